/*
 * Swipes from the middle to the left on iOS, choosing the IosDirectionalSwipe helper or the
 * inherited implementation according to the advanced smart actions flag.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToLeftSnippet;

import io.appium.java_client.ios.IOSDriver;

public class SwipeFromMiddleToLeftNlpSnippet extends MobileNativeSwipeMiddleToLeftSnippet {
    private static final String SUCCESS_MESSAGE = "Swiped middle to left element successfully";
    @Override
    public void execute() throws Exception {
        // Boolean.TRUE.equals keeps a null flag from throwing and treats it as off; on the helper
        // path, its return value ends the success message.
        if (Boolean.TRUE.equals(advancedSmartActionsEnabled)) {
            setSuccessMessage(SUCCESS_MESSAGE + IosDirectionalSwipe.perform((IOSDriver) getDriver(),
                                                        "middleToLeft", 1));
        } else {
            super.execute();
        }
    }
}
