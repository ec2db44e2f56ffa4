/*
 * Offers the alert-absence check as an IF-condition snippet, with no change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert.VerifyAlertAbsenceNlpSnippet;

public class AlertNotPresentNlpSnippet extends VerifyAlertAbsenceNlpSnippet {
}
