package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import java.io.File;

/**
 * Taps a reference image from test-data1 once the OCR search finds it at the match threshold given
 * in test-data2, and otherwise throws OcrFailureException.
 */
public class TapOnImageWithThresholdActionNlpSnippet extends ImageActionNlpSnippet {
  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData("test-data1");
    // Percent input becomes a fraction, so 80 gives 0.8; non-numeric text throws
    // NumberFormatException before any upload.
    Float threshold = Float.parseFloat(getTestData("test-data2")) / 100;
    File baseImageFile = init();
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
    FindImageResponse findImageResponse = ocr.findImage(findImageUrl, threshold);
    if (findImageResponse.getIsFound()) {
      // A width mismatch over 20 pixels, e.g. 1080 against 1440, selects relative click locations.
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
