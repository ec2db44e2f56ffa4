/*
 * Extends MobileWebCancelAlertNlpSnippet unchanged; the alert proxy runs it for "Cancel".
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class DismissAlertNlpSnippet extends MobileWebCancelAlertNlpSnippet {
}
