package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeLeftToRightSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Swipe from left to right side of the screen
 */
@Log4j2
public class MobileNativeSwipeLeftToRightNlpSnippet extends MobileNativeSwipeLeftToRightSnippet {
}
