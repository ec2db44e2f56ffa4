/*
 * Adds nothing and inherits all behavior from MobileWebWaitUntilElementPropertyChangedNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilElementHasPropertyChangedNlpSnippet extends MobileWebWaitUntilElementPropertyChangedNlpSnippet {
}
