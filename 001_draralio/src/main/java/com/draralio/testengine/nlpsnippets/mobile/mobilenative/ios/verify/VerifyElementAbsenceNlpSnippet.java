package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

/**
 * Absence check under the name the verify and IF proxies use; passes when the element is missing or not displayed.
 */
public class VerifyElementAbsenceNlpSnippet extends VerifyElementNotDisplayedNlpSnippet {
}
