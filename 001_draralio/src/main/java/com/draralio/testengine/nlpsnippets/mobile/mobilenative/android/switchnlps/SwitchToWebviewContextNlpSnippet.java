/*
 * Empty Android subclass that inherits all behaviour from MobileNativeSwitchToWebviewNlpSnippet
 * without change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWebviewNlpSnippet;

public class SwitchToWebviewContextNlpSnippet extends MobileNativeSwitchToWebviewNlpSnippet {

}
