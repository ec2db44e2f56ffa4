package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeTopToBottomSnippet;

/**
 * The screen swipe from top to bottom for mobile web sessions.
 */
public class SwipeFromTopToBottomNlpSnippet extends MobileNativeSwipeTopToBottomSnippet {
}
