/*
 * Runs the right-to-left swipe on iOS, routing it to the IosDirectionalSwipe helper when advanced
 * smart actions are enabled and to the inherited swipe otherwise.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeRightToLeftSnippet;

import io.appium.java_client.ios.IOSDriver;

public class SwipeFromRightToLeftNlpSnippet extends MobileNativeSwipeRightToLeftSnippet {
    private static final String SUCCESS_MESSAGE = "Swiped from right to left successfully";
    @Override
    public void execute() throws Exception {
        // The driver is cast to IOSDriver for the helper, so this branch assumes an iOS session;
        // the helper's result is appended to the message.
        if (Boolean.TRUE.equals(advancedSmartActionsEnabled)) {
            setSuccessMessage(SUCCESS_MESSAGE + IosDirectionalSwipe.perform((IOSDriver) getDriver(),
                                                        "rightToLeft", 1));
        } else {
            super.execute();
        }
    }
}
