package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

/**
 * Absence check under the name the verify and IF proxies use; passes when the element is missing or not displayed.
 */
public class VerifyElementAbsentSnippet extends VerifyElementNotDisplayedNlpSnippet {
}
