/*
 * Adds nothing and inherits all behavior from MobileWebWaitUntilElementHasValueNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilElementHasValueNlpSnippet extends MobileWebWaitUntilElementHasValueNlpSnippet {
}
