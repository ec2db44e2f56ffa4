/*
 * Reuses the common mobile screen zoom step unchanged for iOS native tests.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.zoom;

public class ZoomINOutOnScreenNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.ZoomINOutOnScreenNlpSnippet {
}
