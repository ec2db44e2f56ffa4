/*
 * Runs the inherited alert-presence wait under a second step name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

public class WaitUntilAlertPresentNlpSnippet extends AppWaitUntilAlertPresentNlpSnippet {
}
