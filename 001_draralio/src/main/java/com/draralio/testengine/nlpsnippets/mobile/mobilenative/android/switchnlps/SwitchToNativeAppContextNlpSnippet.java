/*
 * Empty Android subclass: all behaviour comes unchanged from
 * MobileNativeSwitchToNativeAppNlpSnippet, so edits belong there.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToNativeAppNlpSnippet;

public class SwitchToNativeAppContextNlpSnippet extends MobileNativeSwitchToNativeAppNlpSnippet {}
