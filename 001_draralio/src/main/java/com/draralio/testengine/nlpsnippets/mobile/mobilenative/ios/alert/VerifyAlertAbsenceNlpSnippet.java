/*
 * Checks that no alert is present by reusing the parent snippet unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert;

public class VerifyAlertAbsenceNlpSnippet extends MobileAppVerifyAlertAbsenceNlpSnippet {
}
