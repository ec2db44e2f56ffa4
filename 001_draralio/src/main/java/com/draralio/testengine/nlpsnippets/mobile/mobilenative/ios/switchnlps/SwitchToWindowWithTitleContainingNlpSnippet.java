/*
 * iOS-native binding of the shared switch to window with title containing action, inherited
 * unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWindowWithTitleContainingNlpSnippet;

public class SwitchToWindowWithTitleContainingNlpSnippet extends MobileNativeSwitchToWindowWithTitleContainingNlpSnippet {
}
