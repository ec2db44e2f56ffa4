/*
 * Reuses the app-level tag-name displayed wait unchanged for iOS native tests.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

public class WaitUntilElementsWithTagNameAreDisplayedNlpSnippet extends AppWaitUntilElementsWithTagNameAreDisplayedNlpSnippet{
}
