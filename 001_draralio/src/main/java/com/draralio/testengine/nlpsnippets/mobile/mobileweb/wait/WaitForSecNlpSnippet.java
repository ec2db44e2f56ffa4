/*
 * Pauses a step for a whole number of seconds parsed from test data. With a driver, it loops on
 * findElement calls for an id it does not expect to find, so each call blocks for the implicit
 * timeout. Every 30 seconds, one call uses a 5-second timeout in place of 1 second. At the end,
 * the implicit timeout is reset to the step timeout. Without a driver, the thread waits on this
 * object's monitor.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.formatters.NumberFormatter;
import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;

import java.util.Date;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;

@Log4j2
public class WaitForSecNlpSnippet extends DriverNlpSnippet {

    private static final String SUCCESS_MESSAGE     = "Waited for %s seconds successfully";
    private static final String FAILURE_NOT_A_NUMBER    = "Please provide a valid number in test data. Given test data <b>%s</b> is not a number.";

    @Override
    public void execute() throws Exception {
        // Non-numeric test data fails here, and the masked value is shown in the message.
        Integer waitInSeconds = NumberFormatter.getIntegerValue(getTestData(),
        String.format(FAILURE_NOT_A_NUMBER,getTestDataMaskResult()));
        // For 10 seconds the deadline is now + 10000 ms. The loop may overrun it by up to one
        // call's implicit timeout.
        Long timeWithWait = System.currentTimeMillis()+waitInSeconds*1000;
        Long sleepStartTime = System.currentTimeMillis();
        if(getDriver()!=null) {
            while (true) {
                Long curTime = System.currentTimeMillis();
                if (curTime >= timeWithWait) {
                    log.info(String.format("Wait time completed,exiting wait"));
                    // Resets the implicit timeout, which makeDummyDriverCall lowered, back to the
                    // step value.
                    setDriverImplicitTimeout(getTimeout());
                    break;
                }
                else if (curTime >= sleepStartTime + 30 * 1000) {
                    makeDummyDriverCall(5L);
                    sleepStartTime += 30 * 1000;
                    continue;
                } else {
                    makeDummyDriverCall(1L);
                }
            }
        }else{
            log.info(Thread.currentThread().getName()+" started waiting::"+new Date());
            restStepWait(waitInSeconds);
            log.info(Thread.currentThread().getName()+" completed waiting::"+new Date());
        }
        setSuccessMessage(String.format(SUCCESS_MESSAGE,getTestDataMaskResult()));
    }

    /**
     * Sets the implicit timeout and then looks up an element expected to be absent, so the call
     * blocks for about that many seconds. Every exception is logged and ignored.
     */
    public void makeDummyDriverCall(long implicitTimeout){
        try {
            setDriverImplicitTimeout(implicitTimeout);
            getDriver().findElement(By.id("testsigmarandomtag54321"));
        }catch (Exception ex){
            log.info("Ignoring error during wait nlp:"+ex.getMessage());
        }
    }

    private void restStepWait(Integer waitInSeconds){
        synchronized (this) {
            try {
                // Waits 10 ms less than requested, for example 4990 ms for 5 seconds. With 0,
                // wait(-10) throws IllegalArgumentException, which is logged, and the step returns
                // at once.
                this.wait(waitInSeconds * 1000 - 10);
            } catch (Exception e) {
                log.error(e,e);
            }
        }
    }
}
