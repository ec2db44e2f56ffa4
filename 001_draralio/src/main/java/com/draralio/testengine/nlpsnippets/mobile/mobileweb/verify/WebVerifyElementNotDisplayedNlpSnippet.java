package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

/**
 * Passes when the element is missing or not displayed (the mobile web absence check).
 */
public class WebVerifyElementNotDisplayedNlpSnippet extends MobileWebVerifyElementAbsenceNlpSnippet {
}
