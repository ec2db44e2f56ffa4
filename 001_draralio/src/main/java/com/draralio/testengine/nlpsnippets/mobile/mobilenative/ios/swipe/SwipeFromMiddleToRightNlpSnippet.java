/*
 * Swipes from the middle to the right on iOS, using the IosDirectionalSwipe helper under advanced
 * smart actions and the inherited swipe otherwise.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToRightSnippet;

import io.appium.java_client.ios.IOSDriver;

public class SwipeFromMiddleToRightNlpSnippet extends MobileNativeSwipeMiddleToRightSnippet {
    private static final String SUCCESS_MESSAGE = "Swiped middle to right element successfully";
    @Override
    public void execute() throws Exception {
        // Only an explicit true enables the helper, which is given the driver cast to IOSDriver;
        // whatever it returns is appended to the success text.
        if (Boolean.TRUE.equals(advancedSmartActionsEnabled)) {
            setSuccessMessage(SUCCESS_MESSAGE + IosDirectionalSwipe.perform((IOSDriver) getDriver(),
                                                        "middleToRight", 1));
        } else {
            super.execute();
        }
    }
}
