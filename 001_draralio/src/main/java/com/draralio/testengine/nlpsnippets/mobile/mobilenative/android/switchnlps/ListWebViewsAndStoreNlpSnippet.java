/*
 * Empty Android subclass: every behaviour is inherited unchanged from
 * MobileNativeListWebViewsAndStoreNlpSnippet, so changes belong there.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeListWebViewsAndStoreNlpSnippet;

public class ListWebViewsAndStoreNlpSnippet extends MobileNativeListWebViewsAndStoreNlpSnippet {
}
