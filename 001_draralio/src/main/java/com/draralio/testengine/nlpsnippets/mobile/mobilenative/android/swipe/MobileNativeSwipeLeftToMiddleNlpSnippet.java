package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeLeftToMiddleSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Swipe from left to middle of the screen
 */
@Log4j2
public class MobileNativeSwipeLeftToMiddleNlpSnippet extends MobileNativeSwipeLeftToMiddleSnippet {
}
