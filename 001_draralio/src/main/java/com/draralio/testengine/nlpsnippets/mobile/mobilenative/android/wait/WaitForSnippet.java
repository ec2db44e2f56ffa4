/*
 * Declares no members; every step runs the inherited AppWaitNlpSnippet timed wait.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

public class WaitForSnippet extends AppWaitNlpSnippet {

}
