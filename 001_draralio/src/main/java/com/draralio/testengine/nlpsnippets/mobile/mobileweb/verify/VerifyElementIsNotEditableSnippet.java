/*
 * Adds nothing; behaves exactly as MobileWebVerifyElementIsNotEditableSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyElementIsNotEditableSnippet extends MobileWebVerifyElementIsNotEditableSnippet {
}
