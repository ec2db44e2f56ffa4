/*
 * Reuses the app-level property-change wait unchanged for iOS native tests.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

public class WaitUntilElementPropertyChangedNlpSnippet extends AppWaitUntilElementPropertyChangedNlpSnippet{
}
