/*
 * iOS-native binding that inherits the shared list web views action unchanged, adding only a
 * Lombok Log4j2 logger.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeListWebViewsNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ListWebViewsNlpSnippet extends MobileNativeListWebViewsNlpSnippet {
}
