/*
 * Ends the app named by the appium:bundleId capability, retrying a terminateApp script until the
 * app's queried state is NOT_RUNNING or a timeout of getTimeout() seconds passes. The same
 * capability gives both the id for queryAppState and the bundleId argument to the script. The
 * success message is set only after terminateAppWithTimeout returns without throwing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.app;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import io.appium.java_client.appmanagement.ApplicationState;
import io.appium.java_client.ios.IOSDriver;

import java.time.Duration;
import java.time.Instant;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class CloseAppNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Closed App successfully";
    private static final String ERROR_MESSAGE = "App is still running after %s seconds timeout.";
    private static final String BUNDLE_ID = "bundleId";
    /**
     * Key of the capability that holds the bundle id on the driver.
     */
    private static final String APPIUM_BUNDLE_ID = "appium:" + BUNDLE_ID;

    @Override
    public void execute() throws Exception {
        terminateAppWithTimeout();
        setSuccessMessage(SUCCESS_MESSAGE);
    }

    public void terminateAppWithTimeout() throws TestEngineException {
        // Requires the appium:bundleId capability to be set, because toString is called on its
        // value.
        String appId = getDriver().getCapabilities().getCapability(APPIUM_BUNDLE_ID).toString();
        // For a timeout of 10 the deadline is now plus 10 seconds, and a failure reads "App is
        // still running after 10 seconds timeout."
        Instant end = Instant.now().plus(Duration.ofSeconds(getTimeout()));
        while (Instant.now().isBefore(end)) {
            try {
                getDriver().executeScript("mobile: terminateApp",
                        getAppPackage());
            } catch (Exception ex) {
                // A failed script call is logged and ignored, so the loop can retry until the
                // deadline.
                log.error("Error while executing terminateApp script in Android. Doing a retry\n\nError: {}", ex.getMessage(), ex);
            }
            log.info("App State: " + getAppState(appId));
            if (!isAppRunning(appId)) {
                log.info("App terminated successfully.");
                return;
            }
        }
        // With a timeout of 0 the loop never runs, and this single state check alone decides
        // whether to throw.
        if (isAppRunning(appId))
            throw new TestEngineException(String.format(ERROR_MESSAGE, getTimeout()));
    }

    private Object getAppPackage() {
        return ImmutableMap.of(BUNDLE_ID, getDriver().getCapabilities().getCapability(APPIUM_BUNDLE_ID));
    }

    /**
     * Any state other than NOT_RUNNING, including running in the background, counts as running.
     */
    private boolean isAppRunning(String appId) {
        return !getAppState(appId).equals(ApplicationState.NOT_RUNNING);
    }

    private ApplicationState getAppState(String appId) {
        return ((IOSDriver) getDriver()).queryAppState(appId);
    }
}
