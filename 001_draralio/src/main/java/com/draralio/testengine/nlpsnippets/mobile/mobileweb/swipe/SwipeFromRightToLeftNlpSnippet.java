package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeRightToLeftSnippet;

/**
 * The screen swipe from right to left for mobile web sessions.
 */
public class SwipeFromRightToLeftNlpSnippet extends MobileNativeSwipeRightToLeftSnippet {
}
