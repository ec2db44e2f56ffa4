/*
 * Adds nothing; behaves exactly as VerifyElementIsEditableSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyElementEditableSnippet extends VerifyElementIsEditableSnippet {
}
