/*
 * iOS-native binding of the shared switch-to-context-by-name action, inherited with no changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToContextWithNameNlpSnippet;

public class SwitchToContextWithNameNlpSnippet extends MobileNativeSwitchToContextWithNameNlpSnippet  {

}
