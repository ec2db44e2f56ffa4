package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeMiddleToRightSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Swipe from middle to right of the screen
 */
@Log4j2
public class MobileNativeSwipeMiddleToRightNlpSnippet extends MobileNativeSwipeMiddleToRightSnippet {
}
