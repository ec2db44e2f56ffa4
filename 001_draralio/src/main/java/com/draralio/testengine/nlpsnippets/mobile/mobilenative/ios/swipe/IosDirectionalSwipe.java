/*
 * Wraps DirectionalSwipe.verifiedSwipe for iOS, either by a named direction or by explicit start
 * and end points. It returns the swipe summary prefixed with " | " so callers can append it
 * directly to a success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.smart.v2.ios.swipe.reliableswipe.DirectionalSwipe;

import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

@Log4j2
public final class IosDirectionalSwipe {

    /**
     * The private constructor leaves only the static helpers usable.
     */
    private IosDirectionalSwipe() {
    }

    public static String perform(IOSDriver driver, String direction, int noOfSwipes) {
        return " | " + DirectionalSwipe.verifiedSwipe(driver, direction, noOfSwipes, log).summary();
    }

    public static String perform(IOSDriver driver, int startX, int startY, int endX, int endY, int noOfSwipes) {
        return " | " + DirectionalSwipe.verifiedSwipe(driver, startX, startY, endX, endY, noOfSwipes, log).summary();
    }
}
