package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToTopSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Swipe from middle to top of the screen
 */
@Log4j2
public class MobileNativeSwipeMiddleToTopNlpSnippet extends MobileNativeSwipeMiddleToTopSnippet {
}
