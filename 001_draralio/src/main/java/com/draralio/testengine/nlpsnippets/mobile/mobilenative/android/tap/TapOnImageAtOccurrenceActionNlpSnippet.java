package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import java.io.File;

/**
 * Works like the plain image tap, but asks the OCR search for the occurrence of the reference
 * image given in test-data2, then taps that match or throws OcrFailureException.
 */
public class TapOnImageAtOccurrenceActionNlpSnippet extends ImageActionNlpSnippet {
  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData("test-data1");
    // Parsed before init and upload, so non-numeric test-data2 fails with NumberFormatException
    // before any upload happens.
    Integer occurrence = Integer.parseInt(getTestData("test-data2"));
    File baseImageFile = init();
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
    FindImageResponse findImageResponse = ocr.findImage(findImageUrl, occurrence);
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
    }
    else throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
  }
}
