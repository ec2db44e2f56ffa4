package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToLeftSnippet;

/**
 * The screen swipe from middle to left for mobile web sessions.
 */
public class SwipeFromMiddleToLeftNlpsnippet extends MobileNativeSwipeMiddleToLeftSnippet {
}
