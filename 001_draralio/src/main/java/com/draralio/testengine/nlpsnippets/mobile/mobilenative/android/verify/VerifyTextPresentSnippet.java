/*
 * Verifies text presence by building a bridge from the driver, the raw test data as the text to
 * find, its masked form for messages, and the advanced-mode flag. The message returned by perform
 * becomes the success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

public class VerifyTextPresentSnippet extends ElementNlpSnippet {
  @Override
  protected void execute() throws Exception {
    setSuccessMessage(verifyTextPresenceBridge().perform());
  }

  // The page-source check and its OCR fallback live in AndroidVerifyTextPresenceBridge.
  private AndroidVerifyTextPresenceBridge verifyTextPresenceBridge() {
    return new AndroidVerifyTextPresenceBridge(getDriver(), getTestData(), getTestDataMaskResult(),
      advancedSmartActionsEnabled);
  }
}
