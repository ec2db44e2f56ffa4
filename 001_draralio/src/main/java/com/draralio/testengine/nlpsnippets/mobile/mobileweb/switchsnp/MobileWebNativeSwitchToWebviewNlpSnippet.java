package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWebviewNlpSnippet;

/**
 * The native switch-to-webview step for mobile web sessions.
 */
public class MobileWebNativeSwitchToWebviewNlpSnippet extends MobileNativeSwitchToWebviewNlpSnippet {
}
