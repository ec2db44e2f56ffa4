/*
 * With advanced smart actions on, performs one verified bottomToMiddle swipe through
 * IosDirectionalSwipe and appends its summary to the success message. Otherwise it defers to the
 * shared mobile bottom-to-middle swipe.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeBottomToMiddleSnippet;

import io.appium.java_client.ios.IOSDriver;

public class SwipeFromBottomToMiddleNlpSnippet extends MobileNativeSwipeBottomToMiddleSnippet {

    private static final String SUCCESS_MESSAGE = "Swiped from bottom to middle successfully.";

    @Override
    public void execute() throws Exception {
        // Boolean.TRUE.equals treats a null flag as off. The IOSDriver cast throws
        // ClassCastException on a non-iOS session.
        if (Boolean.TRUE.equals(advancedSmartActionsEnabled)) {
            setSuccessMessage(SUCCESS_MESSAGE + IosDirectionalSwipe.perform((IOSDriver) getDriver(), "bottomToMiddle", 1));
        } else {
            super.execute();
        }
    }
}
