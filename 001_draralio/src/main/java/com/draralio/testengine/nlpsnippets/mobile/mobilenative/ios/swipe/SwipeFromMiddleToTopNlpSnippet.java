/*
 * Handles the middle-to-top swipe on iOS, either through the IosDirectionalSwipe helper when
 * advanced smart actions are on or by deferring to the parent snippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToTopSnippet;

import io.appium.java_client.ios.IOSDriver;

public class SwipeFromMiddleToTopNlpSnippet extends MobileNativeSwipeMiddleToTopSnippet {
    private static final String SUCCESS_MESSAGE = "Swiped middle to top successfully";
    @Override
    public void execute() throws Exception {
        // A null flag counts as off; when the flag is on, the helper's output is concatenated to
        // the fixed success text.
        if (Boolean.TRUE.equals(advancedSmartActionsEnabled)) {
            setSuccessMessage(SUCCESS_MESSAGE + IosDirectionalSwipe.perform((IOSDriver) getDriver(),
                                                        "middleToTop", 1));
        } else {
            super.execute();
        }
    }
}
