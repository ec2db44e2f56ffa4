/*
 * Image-presence check like the default variant, but findImage also gets a match threshold taken
 * from the second test data value.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.io.File;

public class VerifyImagePresenceWithThresholdActionNlpSnippet extends ImageActionNlpSnippet {
  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData("test-data1");
    // The second value is a percentage: "85" becomes 0.85. A non-numeric value throws
    // NumberFormatException before init or any upload runs.
    Float threshold = Float.parseFloat(getTestData("test-data2"))/100;
    File baseImageFile = init();
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
    FindImageResponse response = ocr.findImage(findImageUrl, threshold);
    StepAssert.assertThat(response.getIsFound(), VERIFY_FAILURE_MESSAGE);
    setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
  }
}
