/*
 * Adds nothing and inherits all behavior from MobileWebWaitUntilAlertPresentNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilAlertIsPresentNlpSnippet extends MobileWebWaitUntilAlertPresentNlpSnippet {
}
