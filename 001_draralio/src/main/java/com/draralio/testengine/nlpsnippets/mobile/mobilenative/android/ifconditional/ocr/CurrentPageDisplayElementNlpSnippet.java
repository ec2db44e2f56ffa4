/*
 * Adds nothing of its own. All behaviour is inherited unchanged from
 * VerifyElementIsAvailableNlpSnippet and is exposed under the ifconditional.ocr package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional.ocr;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.ocr.VerifyElementIsAvailableNlpSnippet;

public class CurrentPageDisplayElementNlpSnippet extends VerifyElementIsAvailableNlpSnippet {
}
