package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeListWebViewsAndStoreNlpSnippet;

/**
 * iOS-native binding of the shared {@code List WebViews and Store} action.
 * All logic lives in {@link MobileNativeListWebViewsAndStoreNlpSnippet}.
 */
public class ListWebViewsAndStoreNlpSnippet extends MobileNativeListWebViewsAndStoreNlpSnippet {
}
