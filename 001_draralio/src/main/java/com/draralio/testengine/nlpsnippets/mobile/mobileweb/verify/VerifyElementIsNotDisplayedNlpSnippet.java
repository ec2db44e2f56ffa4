/*
 * Adds nothing; behaves exactly as WebVerifyElementNotDisplayedNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyElementIsNotDisplayedNlpSnippet extends WebVerifyElementNotDisplayedNlpSnippet {
}
