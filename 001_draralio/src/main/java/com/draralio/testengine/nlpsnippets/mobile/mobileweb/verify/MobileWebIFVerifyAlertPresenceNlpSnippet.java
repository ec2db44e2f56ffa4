package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

/**
 * The alert presence check under the IF step name.
 */
public class MobileWebIFVerifyAlertPresenceNlpSnippet extends VerifyAlertPresentNlpSnippet {
}
