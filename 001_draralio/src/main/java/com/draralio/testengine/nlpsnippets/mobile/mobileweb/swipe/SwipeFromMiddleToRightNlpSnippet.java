package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToRightSnippet;

/**
 * The screen swipe from middle to right for mobile web sessions.
 */
public class SwipeFromMiddleToRightNlpSnippet extends MobileNativeSwipeMiddleToRightSnippet {
}
