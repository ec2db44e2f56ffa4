/*
 * Extends MobileWebTakeFullPageScreenshotNlpSnippet and overrides nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class FullPageScreenShotWithURLNlpSnippet extends MobileWebTakeFullPageScreenshotNlpSnippet {
}
