/*
 * Closes the Android app under test by sending the Appium terminateApp command until the app
 * reports NOT_RUNNING or the timeout runs out. The package name comes from the session's
 * appium:appPackage capability and is used both in the terminate arguments and in the state
 * queries. Errors from a terminate attempt are logged and the attempt is repeated. If the app is
 * still running once the deadline passes, a TestEngineException reports the timeout in seconds,
 * and execute sets its success message only when no exception escapes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.common;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.appmanagement.ApplicationState;

import java.time.Duration;
import java.time.Instant;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeCloseAppNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Closed App successfully";
  private static final String ERROR_MESSAGE = "App is still running after %s seconds timeout.";
  private static final String APP_ID = "appId";
  private static final String APPIUM_APP_PACKAGE = "appium:appPackage";


  @Override
  public void execute() throws Exception {
    terminateAppWithTimeout();
    setSuccessMessage(SUCCESS_MESSAGE);
  }


  public void terminateAppWithTimeout() throws TestEngineException {
     // If the capability is absent, toString throws NullPointerException before any terminate
     // attempt.
     String appId = getDriver().getCapabilities().getCapability(APPIUM_APP_PACKAGE).toString();
     // The deadline is getTimeout() seconds from now; with a timeout of 10, attempts keep going
     // for about 10 seconds, and with 0 or less the loop never runs.
     Instant end = Instant.now().plus(Duration.ofSeconds(getTimeout()));


    // Attempts repeat with no pause between them, each one a terminate followed by two state
    // queries.
    while(Instant.now().isBefore(end)){
      try {
        getDriver().executeScript("mobile: terminateApp", getAppPackage());
      }catch (Exception e){
        log.error("Error while executing terminateApp script in Android. Doing a retry\n\nError: {}", e.getMessage(),  e);
      }
      log.info("App State: " + getAppState(appId));

      // Returning here skips the check after the loop, so success comes from the first NOT_RUNNING
      // reading.
      if(!isAppRunning(appId)) {
        log.info("App terminated successfully.");
        return;
      }
    }
    // The state is checked again after the deadline, so an app that stopped after the last loop
    // check raises no exception.
    if(isAppRunning(appId)){
      throw new TestEngineException(String.format(ERROR_MESSAGE, getTimeout()));
    }

  }


  private Object getAppPackage() {
    // Builds the single-entry argument map keyed "appId" that the terminateApp script expects.
    return ImmutableMap.of(APP_ID, getDriver().getCapabilities().getCapability(APPIUM_APP_PACKAGE));
  }

  private boolean isAppRunning(String appId){
      // Any state other than NOT_RUNNING, including running in the background, counts as still
      // running.
      return !getAppState(appId).equals(ApplicationState.NOT_RUNNING);
  }

  private ApplicationState getAppState(String appId){
    return ((AndroidDriver) getDriver()).queryAppState(appId);
  }
}
