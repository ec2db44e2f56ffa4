/*
 * Adds nothing and inherits all behavior from
 * MobileWebWaitUntilElementsWithTagNameAreDisplayedNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilAllElementsOfTagnameAreDisplayedNlpSnippet extends MobileWebWaitUntilElementsWithTagNameAreDisplayedNlpSnippet {
}
