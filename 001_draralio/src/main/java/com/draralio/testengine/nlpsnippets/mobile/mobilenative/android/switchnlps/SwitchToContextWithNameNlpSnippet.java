/*
 * Empty Android subclass: all behaviour comes unchanged from
 * MobileNativeSwitchToContextWithNameNlpSnippet, so edits belong there.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToContextWithNameNlpSnippet;

public class SwitchToContextWithNameNlpSnippet extends MobileNativeSwitchToContextWithNameNlpSnippet {}
