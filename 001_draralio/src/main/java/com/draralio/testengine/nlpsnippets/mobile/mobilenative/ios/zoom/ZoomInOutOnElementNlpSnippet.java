/*
 * Reuses the common element zoom step unchanged for iOS native tests.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.zoom;

public class ZoomInOutOnElementNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.ZoomInOutOnElementNlpSnippet {
}
