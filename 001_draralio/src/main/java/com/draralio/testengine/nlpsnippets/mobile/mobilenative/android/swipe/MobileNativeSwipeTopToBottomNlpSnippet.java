package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeTopToBottomSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Swipe from top to bottom of the screen
 */
@Log4j2
public class MobileNativeSwipeTopToBottomNlpSnippet extends MobileNativeSwipeTopToBottomSnippet {
}
