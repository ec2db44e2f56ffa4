/*
 * Adds nothing and inherits all behavior from
 * MobileWebWaitUntilElementsWithClassNameAreDisplayedNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilAllElementsOfClassNameAreDisplayedNlpSnippet extends MobileWebWaitUntilElementsWithClassNameAreDisplayedNlpSnippet {
}
