package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeRightToMiddleSnippet;

/**
 * The screen swipe from right to middle for mobile web sessions.
 */
public class SwipeFromRightToMiddleNlpSnippet extends MobileNativeSwipeRightToMiddleSnippet {
}
