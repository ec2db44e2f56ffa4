/*
 * Runs the inherited element-value wait under a second step name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

public class WaitUntilElementHasValueNlpSnippet extends AppWaitUntilElementHasValueNlpSnippet {
}
