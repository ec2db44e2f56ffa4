package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeTopToMiddleSnippet;

/**
 * The screen swipe from top to middle for mobile web sessions.
 */
public class SwipeFromTopToMiddleNlpSnippet extends MobileNativeSwipeTopToMiddleSnippet {
}
