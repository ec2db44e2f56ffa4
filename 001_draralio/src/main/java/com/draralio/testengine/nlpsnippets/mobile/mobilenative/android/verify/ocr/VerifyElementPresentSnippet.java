/*
 * Declares no members; it behaves exactly as VerifyElementIsAvailableNlpSnippet, which it extends.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.ocr;

public class VerifyElementPresentSnippet extends VerifyElementIsAvailableNlpSnippet {


}
