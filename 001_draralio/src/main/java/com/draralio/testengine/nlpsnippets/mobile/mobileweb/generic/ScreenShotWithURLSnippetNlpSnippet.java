/*
 * Reuses MobileWebTakeScreenshotWithURLNlpSnippet's log-only execute unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class ScreenShotWithURLSnippetNlpSnippet extends MobileWebTakeScreenshotWithURLNlpSnippet {
}
