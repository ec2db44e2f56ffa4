/*
 * Adds nothing and inherits all behavior from MobileWebWaitUntilAlertAbsentNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilAlertIsAbsentNlpSnippet extends MobileWebWaitUntilAlertAbsentNlpSnippet {
}
