/*
 * Runs the inherited alert-absence wait under a second step name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

public class WaitUntilAlertAbsentNlpSnippet extends AppWaitUntilAlertAbsentNlpSnippet {
}
