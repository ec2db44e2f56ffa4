/*
 * Adds nothing and inherits all behavior from MobileWebWaitUntilElementIsClickableNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilElementIsClickableNlpSnippet extends MobileWebWaitUntilElementIsClickableNlpSnippet {
}
