/*
 * Pauses a test step for the number of seconds given in its test data, then reports success with
 * the masked test data. When a driver exists, execute loops until the deadline and calls
 * makeDummyDriverCall on each pass, so the time is spent in driver lookups rather than in a sleep.
 * The driver's implicit timeout is then reset to the step timeout. Without a driver, restStepWait
 * blocks on this object's monitor.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

import com.draralio.testengine.formatters.NumberFormatter;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;

import java.util.Date;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;

@Log4j2
public class AppWaitNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Waited for %s seconds successfully";
  private static final String FAILURE_NOT_A_NUMBER = "Please provide a valid number in test data. Given test data <b>%s</b> is not a number.";

  @Override
  public void execute() throws Exception {
    Integer waitInSeconds = NumberFormatter.getIntegerValue(getTestData(),String.format(FAILURE_NOT_A_NUMBER,getTestDataMaskResult()));
    // Deadline in epoch milliseconds: test data "45" puts it 45000 ms after now.
    Long timeWithWait = System.currentTimeMillis() + (waitInSeconds * 1000);
    Long disableTime = System.currentTimeMillis();

    if (getDriver() != null) {
      while (true) {
        Long curTime = System.currentTimeMillis();
        if (curTime >= timeWithWait) {
          log.info(String.format("Wait time completed,exiting wait"));
          setDriverImplicitTimeout(getTimeout());
          break;
        }

        // With a 90-second wait, every lookup uses timeout 1 except one timeout-5 lookup after 30
        // s and one after 60 s, because disableTime moves forward by 30000 each time.
        if (curTime >= disableTime + (30 * 1000)) { // if greater than 30 seconds
          makeDummyDriverCall(5);
          disableTime += (30 * 1000);
        } else {
          makeDummyDriverCall(1);
        }
      }
    } else {
      log.info(Thread.currentThread().getName() + " started waiting::" + new Date());
      restStepWait(waitInSeconds);
      log.info(Thread.currentThread().getName() + " completed waiting::" + new Date());
    }
    setSuccessMessage(String.format(SUCCESS_MESSAGE,getTestDataMaskResult()));
  }

  /**
   * Each lookup changes the implicit timeout, and any exception it throws is only logged, so a
   * lookup that finds nothing never ends the loop.
   */
  public void makeDummyDriverCall(long implicitTimeout) {
    try {
      setDriverImplicitTimeout(implicitTimeout);
      getDriver().findElement(By.id("testsigmarandomtag54321"));
    } catch (Exception ex) {
      log.info("Ignoring error during wait nlp:" + ex.getMessage());
    }
  }

  private void restStepWait(Integer waitInSeconds) {
    synchronized (this) {
      try {
        // Waits 10 ms short of the request; a zero wait passes -10, which Object.wait rejects with
        // IllegalArgumentException, logged here, so the step returns at once.
        this.wait((waitInSeconds * 1000) - 10);
      } catch (Exception e) {
        log.error(e,e);
      }
    }
  }

}
