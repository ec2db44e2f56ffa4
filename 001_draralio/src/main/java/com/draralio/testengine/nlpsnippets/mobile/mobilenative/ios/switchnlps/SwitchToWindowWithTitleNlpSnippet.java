/*
 * iOS-native binding of the shared switch-to-window-with-title action, inherited with no changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWindowWithTitleNlpSnippet;

public class SwitchToWindowWithTitleNlpSnippet  extends MobileNativeSwitchToWindowWithTitleNlpSnippet{

}
