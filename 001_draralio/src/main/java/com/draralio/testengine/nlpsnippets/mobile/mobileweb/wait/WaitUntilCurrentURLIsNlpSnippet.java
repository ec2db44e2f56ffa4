/*
 * Adds nothing and inherits all behavior from MobileWebWaitUntilCurrentURLIsNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilCurrentURLIsNlpSnippet extends MobileWebWaitUntilCurrentURLIsNlpSnippet {
}
