package com.draralio.testengine.nlpsnippets.mobile.common;

/**
 * The two-finger element zoom under this step name.
 */
public class ZoomUsingTwoFingersNlpSnippet extends ZoomInOutOnElementNlpSnippet {
}
