/*
 * Empty Android subclass: all behaviour comes unchanged from
 * MobileNativeSwitchToWindowWithTitleNlpSnippet, so edits belong there.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWindowWithTitleNlpSnippet;

public class SwitchToWindowWithTitleNlpSnippet extends MobileNativeSwitchToWindowWithTitleNlpSnippet {
}
