/*
 * Alias of MobileAppSendKeysNlpSnippet, using its iOS enter step unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter;

public class SendKeysNlpSnippet extends MobileAppSendKeysNlpSnippet {}
