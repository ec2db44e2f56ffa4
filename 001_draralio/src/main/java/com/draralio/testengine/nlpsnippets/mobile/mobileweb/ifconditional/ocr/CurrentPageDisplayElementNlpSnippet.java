/*
 * Declares no members and reuses VerifyElementIsAvailableNlpSnippet from the mobile native iOS OCR
 * package unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.ocr.VerifyElementIsAvailableNlpSnippet;

public class CurrentPageDisplayElementNlpSnippet extends VerifyElementIsAvailableNlpSnippet {
}
