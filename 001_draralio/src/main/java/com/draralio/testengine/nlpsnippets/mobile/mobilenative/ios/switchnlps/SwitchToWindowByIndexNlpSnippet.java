/*
 * iOS-native binding of the shared switch-to-window-by-index action, inherited without any
 * override.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWindowByIndexNlpSnippet;

public class SwitchToWindowByIndexNlpSnippet extends MobileNativeSwitchToWindowByIndexNlpSnippet {

}
