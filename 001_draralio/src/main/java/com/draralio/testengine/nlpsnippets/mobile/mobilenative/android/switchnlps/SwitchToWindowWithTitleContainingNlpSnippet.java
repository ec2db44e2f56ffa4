/*
 * Empty Android subclass: every behaviour comes unchanged from
 * MobileNativeSwitchToWindowWithTitleContainingNlpSnippet, so edits belong there.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToWindowWithTitleContainingNlpSnippet;

public class SwitchToWindowWithTitleContainingNlpSnippet extends MobileNativeSwitchToWindowWithTitleContainingNlpSnippet {}
