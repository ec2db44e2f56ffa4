/*
 * Runs the left-to-right swipe on iOS, sending it through the IosDirectionalSwipe helper when the
 * advanced smart actions flag is on and through the inherited swipe otherwise.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeLeftToRightSnippet;

import io.appium.java_client.ios.IOSDriver;

public class SwipeFromLeftToRightNlpSnippet extends MobileNativeSwipeLeftToRightSnippet {
    private static final String SUCCESS_MESSAGE = "Swiped from left to right successfully";
    @Override
    public void execute() throws Exception {
        // Only an explicit true takes the helper path, so a null flag falls back; the helper's
        // result is appended to the success text.
        if (Boolean.TRUE.equals(advancedSmartActionsEnabled)) {
            setSuccessMessage(SUCCESS_MESSAGE + IosDirectionalSwipe.perform((IOSDriver) getDriver(),
                                                        "leftToRight", 1));
        } else {
            super.execute();
        }
    }
}
