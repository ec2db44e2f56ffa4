/*
 * Declares no members; inherits MobileAppWaitUntilElementPropertyChangedNlpSnippet behavior
 * unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

public class WaitUntilElementHasPropertyChangedSnippet extends MobileAppWaitUntilElementPropertyChangedNlpSnippet {

}
