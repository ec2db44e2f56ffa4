/*
 * Taps on-screen text given by the test data: OCR extracts text points from the base image
 * returned by init(), getTextPointFromText picks the one matching the target, and performClick
 * taps its coordinates. A null match throws OcrFailureException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.draralio.sdk.OCRImage;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import java.io.File;
import java.util.List;

public class TapOnTextActionNlpSnippet extends ImageActionNlpSnippet {
  @Override
  protected void execute() throws Exception {
    String targetText = getTestData();

    //Get Base Image
    File baseImageFile = init();

    //Create OCR Image wrapper
    OCRImage ocrImage = new OCRImage();
    ocrImage.setOcrImageFile(baseImageFile);

    //List out text points
    List<OCRTextPoint> ocrTextPointList = ocr.extractTextFromImage(ocrImage);
    OCRTextPoint ocrTextPoint = getTextPointFromText(ocrTextPointList, targetText);
    if (ocrTextPoint == null) {
      throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_TEXT);
    } else {
      // A width gap above 20 pixels, e.g. 1080 against 1440, uses relative locations; within 20
      // pixels the point is used directly.
      if (Math.abs(screenWidth - imageWidth) > 20) {
        setRelativeClickLocations(ocrTextPoint);
      } else {
        setClickLocations(ocrTextPoint);
      }
      performClick();
      this.setSuccessMessage(String.format(CLICK_SUCCESS_MESSAGE_FOR_TEXT, clickLocationX,
              clickLocationY));
    }

  }

}
