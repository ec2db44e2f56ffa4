/*
 * Works like the plain text tap, but getTextPointFromText is asked for the test-data2 occurrence
 * of the test-data1 text; the chosen point is tapped, or OcrFailureException is thrown when null
 * comes back.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.draralio.sdk.OCRImage;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;

import java.io.File;
import java.util.List;

public class TapOnTextAtOccurrenceActionNlpSnippet extends ImageActionNlpSnippet {
  @Override
  protected void execute() throws Exception {
    String targetText = getTestData("test-data1");
    // Parsed before OCR runs, so non-numeric test-data2 fails with NumberFormatException without
    // extracting any text.
    int targetOccurrence = Integer.parseInt(getTestData("test-data2"));

    //Get Base Image
    File baseImageFile = init();

    //Create OCR Image wrapper
    OCRImage ocrImage = new OCRImage();
    ocrImage.setOcrImageFile(baseImageFile);

    //List out text points
    List<OCRTextPoint> ocrTextPointList = ocr.extractTextFromImage(ocrImage);
    OCRTextPoint ocrTextPoint = getTextPointFromText(ocrTextPointList, targetText, targetOccurrence);
    if (ocrTextPoint == null) {
      throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_TEXT);
    } else {
      // A width difference over 20 pixels, e.g. 1080 against 1440, selects relative locations,
      // while a smaller gap uses the point directly.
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
