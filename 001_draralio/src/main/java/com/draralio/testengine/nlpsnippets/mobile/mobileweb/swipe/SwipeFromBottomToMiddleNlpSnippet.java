package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeBottomToMiddleSnippet;

/**
 * The screen swipe from bottom to middle for mobile web sessions.
 */
public class SwipeFromBottomToMiddleNlpSnippet extends MobileNativeSwipeBottomToMiddleSnippet {
}
