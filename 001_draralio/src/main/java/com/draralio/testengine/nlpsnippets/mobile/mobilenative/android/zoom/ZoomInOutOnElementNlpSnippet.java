/*
 * Exposes the shared mobile snippet unchanged under the Android zoom package, adding no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.zoom;

public class ZoomInOutOnElementNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.ZoomInOutOnElementNlpSnippet {
}
