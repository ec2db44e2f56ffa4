package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe.MobileNativeSwipeRightToLeftSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Swipe from right to left side of the screen
 */
@Log4j2
public class MobileNativeSwipeRightToLeftNlpSnippet extends MobileNativeSwipeRightToLeftSnippet {
}
