/*
 * Adds nothing to MobileWebAcceptAlertNlpSnippet and runs its behavior unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class AcceptAlertNlpSnippet extends MobileWebAcceptAlertNlpSnippet {
}
