/*
 * Empty Android subclass: every behaviour comes unchanged from
 * MobileNativeSwitchToWebViewWithNameContainingNlpSnippet, so edits belong there.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWebViewWithNameContainingNlpSnippet;

public class SwitchToWebViewWithNameContainingNlpSnippet extends MobileNativeSwitchToWebViewWithNameContainingNlpSnippet {
}
