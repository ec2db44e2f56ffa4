package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToTopSnippet;

/**
 * The screen swipe from middle to top for mobile web sessions.
 */
public class SwipeFromMiddleToTopNlpSnippet extends MobileNativeSwipeMiddleToTopSnippet {
}
