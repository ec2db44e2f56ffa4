/*
 * If-condition variant that reuses the alert-absence verify step unchanged.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyAlertAbsenceNlpSnippet;

public class AlertNotPresentNlpSnippet extends VerifyAlertAbsenceNlpSnippet {
}
