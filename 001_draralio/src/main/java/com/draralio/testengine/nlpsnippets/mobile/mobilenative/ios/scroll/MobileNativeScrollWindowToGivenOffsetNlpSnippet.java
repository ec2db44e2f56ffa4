/*
 * Exposes the shared native window-scroll-to-offset step under the iOS scroll package, with no
 * changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.scroll;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeScrollWindowToGivenOffsetNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.scroll.MobileNativeScrollWindowToGivenOffsetNlpSnippet {
}
