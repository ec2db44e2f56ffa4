package com.draralio.testengine.nlpsnippets.desktop.windows.verify;

import com.draralio.testengine.nlpsnippets.desktop.windows.ImageActionNlpSnippet;

/**
 * Verifies the image of test-data1 is on the screen with the match threshold of test-data2, given
 * as a percentage.
 */
public class VerifyImagePresenceWithThresholdNlpSnippet extends ImageActionNlpSnippet {

  @Override
  protected void execute() throws Exception {
    Float threshold = Float.parseFloat(getTestData("test-data2")) / 100;
    getImageNLPService().verifyImage(getDriver(), getTestData("test-data1"), threshold);
    setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
  }
}
