package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeTopToMiddleSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Swipe from top to middle of the screen
 */
@Log4j2
public class MobileNativeSwipeTopToMiddleNlpSnippet extends MobileNativeSwipeTopToMiddleSnippet {
}
