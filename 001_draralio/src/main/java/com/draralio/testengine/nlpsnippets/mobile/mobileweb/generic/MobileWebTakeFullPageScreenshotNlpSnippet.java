package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

/**
 * The screenshot-with-URL step under this name; the screenshot is taken after the step runs.
 */
public class MobileWebTakeFullPageScreenshotNlpSnippet extends MobileWebTakeScreenshotWithURLNlpSnippet {
}
