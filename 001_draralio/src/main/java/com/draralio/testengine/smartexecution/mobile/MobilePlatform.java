/*
 * Classifies a session purely by the runtime class of its driver, with static checks only.
 */
package com.draralio.testengine.smartexecution.mobile;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import org.openqa.selenium.WebDriver;

/**
 * Tells from the driver itself whether a session is mobile, and on which platform.
 */
public final class MobilePlatform {

    private MobilePlatform() {
    }

    public static boolean isMobile(WebDriver driver) {
        return driver instanceof AndroidDriver || driver instanceof IOSDriver;
    }

    public static boolean isAndroid(WebDriver driver) {
        return driver instanceof AndroidDriver;
    }

    public static boolean isIos(WebDriver driver) {
        return driver instanceof IOSDriver;
    }

    /**
     * Android is tested before iOS. Anything else, including null because instanceof is false for
     * null, is reported as web.
     */
    public static String nameOf(WebDriver driver) {
        if (isAndroid(driver)) return "android";
        if (isIos(driver)) return "ios";
        return "web";
    }
}
