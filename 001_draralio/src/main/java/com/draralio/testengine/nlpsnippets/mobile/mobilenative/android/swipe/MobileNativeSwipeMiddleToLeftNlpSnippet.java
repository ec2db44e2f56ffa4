package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToLeftSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Swipe from middle to left side of the screen
 */
@Log4j2
public class MobileNativeSwipeMiddleToLeftNlpSnippet extends MobileNativeSwipeMiddleToLeftSnippet {
}
