/*
 * Image-presence check that also passes a match threshold and an integer scale to findImage, both
 * parsed from the second and third test data values.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.io.File;

public class VerifyImagePresenceWithThresholdAndScaleActionNlpSnippet extends ImageActionNlpSnippet {
  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData("test-data1");
    // The percentage is divided by 100, so "90" gives 0.9.
    Float threshold = Float.parseFloat(getTestData("test-data2"))/100;
    // Must be a whole-number string: "1.5" throws NumberFormatException, and both parses run
    // before init, so bad input fails before any upload.
    Integer scale = Integer.parseInt(getTestData("test-data3"));
    File baseImageFile = init();
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
    FindImageResponse response = ocr.findImage(findImageUrl, threshold, scale);
    StepAssert.assertThat(response.getIsFound(), VERIFY_FAILURE_MESSAGE);
    setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
  }
}
