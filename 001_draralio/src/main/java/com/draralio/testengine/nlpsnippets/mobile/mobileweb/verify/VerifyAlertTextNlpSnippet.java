/*
 * Adds nothing; behaves exactly as WebVerifyAlertTextNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyAlertTextNlpSnippet extends WebVerifyAlertTextNlpSnippet {
}
