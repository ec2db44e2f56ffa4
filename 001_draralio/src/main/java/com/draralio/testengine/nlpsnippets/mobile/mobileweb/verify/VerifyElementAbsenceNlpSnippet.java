/*
 * Adds nothing; behaves exactly as MobileWebVerifyElementAbsenceNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyElementAbsenceNlpSnippet extends MobileWebVerifyElementAbsenceNlpSnippet {
}
