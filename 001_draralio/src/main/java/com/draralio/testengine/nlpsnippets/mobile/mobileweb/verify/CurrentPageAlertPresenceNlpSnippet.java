/*
 * Reuses the web VerifyAlertPresenceNlpSnippet for mobile web under a new name, adding nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.web.verify.VerifyAlertPresenceNlpSnippet;

public class CurrentPageAlertPresenceNlpSnippet extends VerifyAlertPresenceNlpSnippet {
}
