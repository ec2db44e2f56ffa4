package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeRightToMiddleSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Swipe from right to middle of the screen
 */
@Log4j2
public class MobileNativeSwipeRightToMiddleNlpSnippet extends MobileNativeSwipeRightToMiddleSnippet {
}
