package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import java.io.File;

/**
 * Taps where a reference image named by the test data appears on screen: init() yields the base
 * image, which is uploaded before the OCR service searches it, and performClick taps the chosen
 * point; a miss throws OcrFailureException.
 */
public class TapOnImageActionNlpSnippet extends ImageActionNlpSnippet {
  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData();
    File baseImageFile = init();
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
    FindImageResponse findImageResponse = ocr.findImage(findImageUrl);
    if (findImageResponse.getIsFound()) {
        // Widths 1080 and 1440 differ by 360, over 20, so relative locations are used; 1080 and
        // 1090 use the direct ones.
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
