/*
 * Checks that the image named by the test data appears on the current screen. init supplies a base
 * image file, which is uploaded to the step screenshot URL. The inherited ocr client then searches
 * for the image, and the step asserts the response's found flag.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.io.File;

public class VerifyImagePresenceActionNlpSnippet extends ImageActionNlpSnippet {

  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData();
    File baseImageFile = init();
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
    FindImageResponse response = ocr.findImage(findImageUrl);
    StepAssert.assertThat(response.getIsFound(), VERIFY_FAILURE_MESSAGE);
    setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
  }
}
