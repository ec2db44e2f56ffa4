/*
 * Empty Android subclass: all behaviour comes unchanged from
 * MobileNativeSwitchToWindowByIndexNlpSnippet, so edits belong there.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWindowByIndexNlpSnippet;

public class SwitchToWindowByIndexNlpSnippet extends MobileNativeSwitchToWindowByIndexNlpSnippet {
}
