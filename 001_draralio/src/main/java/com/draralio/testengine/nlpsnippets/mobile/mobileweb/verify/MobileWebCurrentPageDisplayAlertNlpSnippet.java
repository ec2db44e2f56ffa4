/*
 * Reuses the mobilenative ios alert VerifyAlertPresenceNlpSnippet as a mobile web snippet without
 * any changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert.VerifyAlertPresenceNlpSnippet;

public class MobileWebCurrentPageDisplayAlertNlpSnippet extends VerifyAlertPresenceNlpSnippet {
}
