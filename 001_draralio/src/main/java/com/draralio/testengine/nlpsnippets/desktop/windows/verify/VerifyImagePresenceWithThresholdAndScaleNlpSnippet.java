/*
 * Reads the image from test-data1, a percentage threshold from test-data2 and an integer scale
 * from test-data3, then asks the image service to check the screen.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.verify;

import com.draralio.testengine.nlpsnippets.desktop.windows.ImageActionNlpSnippet;

/**
 * Same as the threshold check, with the integer scale of test-data3.
 */
public class VerifyImagePresenceWithThresholdAndScaleNlpSnippet extends ImageActionNlpSnippet {

  @Override
  protected void execute() throws Exception {
    // For example, "85" becomes 0.85, and a non-number throws NumberFormatException.
    Float threshold = Float.parseFloat(getTestData("test-data2")) / 100;
    Integer scale = Integer.parseInt(getTestData("test-data3"));
    getImageNLPService().verifyImage(getDriver(), getTestData("test-data1"), threshold, scale);
    setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
  }
}
