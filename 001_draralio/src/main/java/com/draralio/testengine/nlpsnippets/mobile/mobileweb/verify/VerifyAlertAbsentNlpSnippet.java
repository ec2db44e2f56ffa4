/*
 * Adds nothing; behaves exactly as MobileWebVerifyAlertAbsenceNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyAlertAbsentNlpSnippet extends MobileWebVerifyAlertAbsenceNlpSnippet {
}
