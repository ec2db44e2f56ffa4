/*
 * Reuses the common two-finger zoom step unchanged for iOS native tests.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.zoom;

public class ZoomUsingTwoFingersNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.ZoomUsingTwoFingersNlpSnippet {
}
