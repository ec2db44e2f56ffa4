/*
 * Adds nothing and inherits all behavior from MobileWebWaitUntilAllImagesAreLoadedNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilAllImagesAreLoadedNlpSnippet extends MobileWebWaitUntilAllImagesAreLoadedNlpSnippet {
}
