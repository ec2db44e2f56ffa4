/*
 * Adds nothing; behaves exactly as WebVerifyElementIsAvailableNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyElementIsAvailableNlpSnippet extends WebVerifyElementIsAvailableNlpSnippet {
}
