/*
 * Reuses the shared mobile two-finger zoom snippet for Android unchanged, with no added members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.zoom;

public class ZoomUsingTwoFingersNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.ZoomUsingTwoFingersNlpSnippet {
}
