package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToNativeAppNlpSnippet;

/**
 * The native switch-to-native-app step for mobile web sessions.
 */
public class MobileWebNativeSwitchToNativeAppNlpSnippet extends MobileNativeSwitchToNativeAppNlpSnippet {
}
