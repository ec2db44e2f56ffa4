package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeBottomToTopSnippet;

/**
 * The screen swipe from bottom to top for mobile web sessions.
 */
public class SwipeFromBottomToTopNlpSnippet extends MobileNativeSwipeBottomToTopSnippet {
}
