/*
 * Clicks on text read from a Windows screenshot. init captures the screen and extractTextFromImage
 * returns its text points. getTextPointFromText picks the point matching the test data, and its
 * coordinates feed setClickLocations and performClick.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click;

import com.draralio.sdk.OCRImage;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopImageNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;

import java.io.File;
import java.util.List;

public class ClickOnTextNlpSnippet extends DesktopImageNlpSnippet {

  @Override
  protected void execute() throws Exception {
    String targetText = getTestData();

    File baseImageFile = init(ApplicationType.WINDOWS);

    OCRImage ocrImage = new OCRImage();
    ocrImage.setOcrImageFile(baseImageFile);

    List<OCRTextPoint> ocrTextPointList = ocr.extractTextFromImage(ocrImage);
    OCRTextPoint ocrTextPoint = getTextPointFromText(ocrTextPointList, targetText);
    // A null point means the text was not in the OCR output, so the step fails before any click.
    if (ocrTextPoint == null) {
      throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_TEXT);
    }

    setClickLocations(ocrTextPoint);
    performClick();
    setSuccessMessage(String.format(CLICK_SUCCESS_MESSAGE_FOR_TEXT, clickLocationX, clickLocationY));
  }
}
