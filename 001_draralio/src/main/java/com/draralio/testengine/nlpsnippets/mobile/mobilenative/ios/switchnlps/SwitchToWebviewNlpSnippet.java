/*
 * iOS-native binding that inherits the shared switch to webview action with no additions.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWebviewNlpSnippet;

public class SwitchToWebviewNlpSnippet extends MobileNativeSwitchToWebviewNlpSnippet {

}
