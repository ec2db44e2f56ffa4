/*
 * Adds nothing to MobileNativeClickSnippet and offers its tap-based click under this name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click;

public class ClickSnippet extends MobileNativeClickSnippet {}
