/*
 * Empty Android subclass: all behaviour comes unchanged from
 * MobileNativeSwitchToWebviewByIndexNlpSnippet, so edits belong there.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWebviewByIndexNlpSnippet;

public class SwitchToWebViewByIndexNlpSnippet extends MobileNativeSwitchToWebviewByIndexNlpSnippet {
}
