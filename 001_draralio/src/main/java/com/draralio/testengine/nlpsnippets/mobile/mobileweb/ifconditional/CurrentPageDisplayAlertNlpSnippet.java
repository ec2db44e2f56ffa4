/*
 * Exposes MobileWebVerifyAlertPresenceNlpSnippet under this name, with no added members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

public class CurrentPageDisplayAlertNlpSnippet extends MobileWebVerifyAlertPresenceNlpSnippet {
}
