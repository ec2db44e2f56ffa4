/*
 * Brings the app under test to the foreground and times it. The driver type decides the
 * activateApp argument: Android passes the appium:appPackage capability as appId, and iOS passes
 * appium:bundleId as bundleId. A missing capability only logs, and any other driver type does
 * nothing, yet the step still reports success.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.app;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class NativeLaunchSnippet extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Launch app executed successfully";

    @Override
    public void execute() throws Exception {
        long startTime = System.currentTimeMillis();

        if(getDriver() instanceof AndroidDriver) {
            Object appPackage = getDriver().getCapabilities().getCapability("appium:appPackage");
            if(appPackage != null)
                getDriver().executeScript("mobile: activateApp", new Object[]{ImmutableMap.of("appId", appPackage)});
            else {
                log.info("appPackage is null... So skipping launch App");
            }
        } else if(getDriver() instanceof IOSDriver) {
            Object bundleId = getDriver().getCapabilities().getCapability("appium:bundleId");
            if(bundleId != null)
                getDriver().executeScript("mobile: activateApp", new Object[]{ImmutableMap.of("bundleId", bundleId)});
            else {
                log.info("bundleId is null... So skipping launch App");
            }
        }

        // The time is measured even when launch was skipped, so a skipped launch still records a
        // near-zero mobileAppLaunchTime.
        long appLaunchTime = System.currentTimeMillis() - startTime;
        log.info("Mobile app launch time: {}ms", appLaunchTime);
        // When resultMetadata is null the timing is only logged.
        if (resultMetadata != null) {
            resultMetadata.put("mobileAppLaunchTime", appLaunchTime);
            log.debug("Stored app launch time in result metadata: {}ms", appLaunchTime);
        }

        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
