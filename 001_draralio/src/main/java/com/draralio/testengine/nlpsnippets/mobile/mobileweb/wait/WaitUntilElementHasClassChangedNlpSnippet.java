/*
 * Adds nothing and inherits the class-change wait from
 * MobileWebWaitUntilElementsClassChangedNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilElementHasClassChangedNlpSnippet extends MobileWebWaitUntilElementsClassChangedNlpSnippet {
}
