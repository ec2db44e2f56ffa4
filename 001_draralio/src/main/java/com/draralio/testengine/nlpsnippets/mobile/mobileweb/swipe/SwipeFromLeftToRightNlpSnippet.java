package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeLeftToRightSnippet;

/**
 * The screen swipe from left to right for mobile web sessions.
 */
public class SwipeFromLeftToRightNlpSnippet extends MobileNativeSwipeLeftToRightSnippet {
}
