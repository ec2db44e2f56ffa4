/*
 * Checks the alert's text by reusing the parent snippet with no changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert;

public class VerifyAlertTextNlpSnippet extends MobileAppVerifyAlertTextNlpSnippet {
}
