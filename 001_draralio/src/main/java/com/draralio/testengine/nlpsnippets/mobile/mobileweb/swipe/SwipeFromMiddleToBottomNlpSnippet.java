package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToBottomSnippet;

/**
 * The screen swipe from middle to bottom for mobile web sessions.
 */
public class SwipeFromMiddleToBottomNlpSnippet extends MobileNativeSwipeMiddleToBottomSnippet {
}
