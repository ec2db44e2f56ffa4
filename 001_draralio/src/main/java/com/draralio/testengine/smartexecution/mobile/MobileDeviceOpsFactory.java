/*
 * Picks the platform-specific device and state adapters for a session by testing the concrete
 * driver class, Android first, then iOS.
 */
package com.draralio.testengine.smartexecution.mobile;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class MobileDeviceOpsFactory {

    /**
     * Each call builds a new adapter bound to the given driver. Any non-Appium driver gets an
     * IllegalArgumentException naming its class; a null driver fails both instanceof tests and
     * then throws NullPointerException from getClass.
     */
    public MobileDeviceOps forDriver(WebDriver driver) {
        if (driver instanceof AndroidDriver androidDriver) return new AndroidDeviceOps(androidDriver);
        if (driver instanceof IOSDriver iosDriver) return new IosDeviceOps(iosDriver);
        throw new IllegalArgumentException(
                "A mobile action needs an Appium driver, not a " + driver.getClass().getSimpleName());
    }

    /**
     * Same dispatch as forDriver, but for the state and diagnostics adapters, with its own error
     * message.
     */
    public MobileStateOps stateFor(WebDriver driver) {
        if (driver instanceof AndroidDriver androidDriver) return new AndroidStateOps(androidDriver);
        if (driver instanceof IOSDriver iosDriver) return new IosStateOps(iosDriver);
        throw new IllegalArgumentException(
                "Mobile diagnostics need an Appium driver, not a " + driver.getClass().getSimpleName());
    }
}
