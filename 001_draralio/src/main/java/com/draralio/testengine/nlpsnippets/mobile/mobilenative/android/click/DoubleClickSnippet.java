/*
 * Adds nothing to its parent and offers the inherited Android double-click-on-element snippet
 * here.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click;

public class DoubleClickSnippet extends AppAndroidDoubleClickOnElementNlpSnippet {}
