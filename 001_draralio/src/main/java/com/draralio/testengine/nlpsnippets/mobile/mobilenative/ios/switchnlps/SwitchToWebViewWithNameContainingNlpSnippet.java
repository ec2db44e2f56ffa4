/*
 * iOS-native binding of the shared switch to webview with name containing action, inherited
 * unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWebViewWithNameContainingNlpSnippet;

public class SwitchToWebViewWithNameContainingNlpSnippet extends MobileNativeSwitchToWebViewWithNameContainingNlpSnippet  {

}
