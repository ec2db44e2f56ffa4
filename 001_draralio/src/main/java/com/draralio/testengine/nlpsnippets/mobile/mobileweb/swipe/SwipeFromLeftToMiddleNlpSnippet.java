package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeLeftToMiddleSnippet;

/**
 * The screen swipe from left to middle for mobile web sessions.
 */
public class SwipeFromLeftToMiddleNlpSnippet extends MobileNativeSwipeLeftToMiddleSnippet {
}
