/*
 * Clicks a reference image located with a caller-given match threshold. The percentage test data
 * is scaled to a fraction, the init screenshot is uploaded and searched, and the found point is
 * clicked.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopImageNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;

import java.io.File;

public class ClickOnImageWithThresholdNlpSnippet extends DesktopImageNlpSnippet {
  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData("test-data1");

    // threshold is given as a percentage
    Float threshold = Float.parseFloat(getTestData("test-data2"));
    // Scales the percentage to a fraction, so 90 becomes 0.9. A non-numeric value has already
    // failed in parseFloat.
    threshold = threshold / 100;

    File baseImageFile = init(ApplicationType.WINDOWS);
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);

    FindImageResponse response = ocr.findImage(findImageUrl, threshold);
    // A miss throws OcrFailureException, so no click is attempted.
    if (!response.getIsFound()) {
      throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
    }

    setClickLocations(response);
    performClick();
    setSuccessMessage(String.format(CLICK_SUCCESS_MESSAGE_FOR_IMAGE, clickLocationX, clickLocationY));
  }
}
