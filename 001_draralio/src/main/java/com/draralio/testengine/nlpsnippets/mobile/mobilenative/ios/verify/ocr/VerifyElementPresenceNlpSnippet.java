/*
 * Exposes the inherited element-availability check under a presence-step class.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.ocr;

public class VerifyElementPresenceNlpSnippet extends VerifyElementIsAvailableNlpSnippet {
}
