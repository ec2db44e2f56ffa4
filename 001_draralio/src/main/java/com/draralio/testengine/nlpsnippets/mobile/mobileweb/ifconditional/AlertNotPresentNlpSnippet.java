/*
 * Exposes VerifyAlertAbsentNlpSnippet under this name; it declares no members of its own.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyAlertAbsentNlpSnippet;

public class AlertNotPresentNlpSnippet extends VerifyAlertAbsentNlpSnippet {
}
