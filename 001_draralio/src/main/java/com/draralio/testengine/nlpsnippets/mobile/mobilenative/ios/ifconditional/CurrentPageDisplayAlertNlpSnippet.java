/*
 * Offers the alert-presence check as an IF-condition snippet, with no change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert.VerifyAlertPresenceNlpSnippet;

public class CurrentPageDisplayAlertNlpSnippet extends VerifyAlertPresenceNlpSnippet {
}
