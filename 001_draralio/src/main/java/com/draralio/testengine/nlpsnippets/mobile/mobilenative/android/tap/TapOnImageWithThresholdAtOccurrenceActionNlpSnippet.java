package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import java.io.File;

/**
 * Combines the threshold and occurrence variants: the OCR search looks for the test-data3
 * occurrence of the test-data1 image at the test-data2 threshold, then taps it or throws
 * OcrFailureException.
 */
public class TapOnImageWithThresholdAtOccurrenceActionNlpSnippet extends ImageActionNlpSnippet {
  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData("test-data1");
    // Both values are parsed before init, so bad input fails before any upload; a threshold of 75
    // becomes 0.75.
    Float threshold = Float.parseFloat(getTestData("test-data2")) / 100;
    Integer occurrence = Integer.parseInt(getTestData("test-data3"));
    File baseImageFile = init();
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
    // The argument order is occurrence first, then threshold.
    FindImageResponse findImageResponse = ocr.findImage(findImageUrl, occurrence, threshold);
    if (findImageResponse.getIsFound()) {
      // A mismatch over 20 pixels selects relative locations.
      if (Math.abs(screenWidth - imageWidth) > 20) {
        setRelativeClickLocations(findImageResponse);
      } else {
        setClickLocations(findImageResponse);
      }
      performClick();
      this.setSuccessMessage(
              String.format(CLICK_SUCCESS_MESSAGE_FOR_IMAGE, clickLocationX, clickLocationY));
    } else throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
  }
}
