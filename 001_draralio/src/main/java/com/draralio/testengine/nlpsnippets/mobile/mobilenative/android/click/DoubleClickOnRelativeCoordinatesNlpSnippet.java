/*
 * Adds nothing to the common relative-coordinates double-click snippet and offers it in this
 * Android package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click;

public class DoubleClickOnRelativeCoordinatesNlpSnippet
    extends com.draralio.testengine.nlpsnippets.mobile.common.DoubleClickOnRelativeCoordinatesNlpSnippet {}
