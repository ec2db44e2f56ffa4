/*
 * iOS-native binding of the shared switch to native app context action, inherited as is.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToNativeAppNlpSnippet;

public class SwitchToNativeAppContextNlpSnippet extends MobileNativeSwitchToNativeAppNlpSnippet  {

}
