/*
 * iOS-native binding of the shared switch-to-webview-by-index action, inherited without any
 * override.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWebviewByIndexNlpSnippet;

public class SwitchToWebViewByIndexNlpSnippet extends MobileNativeSwitchToWebviewByIndexNlpSnippet {

}
