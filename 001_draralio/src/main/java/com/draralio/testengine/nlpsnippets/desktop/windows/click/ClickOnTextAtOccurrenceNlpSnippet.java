/*
 * Clicks a given occurrence of text on a Windows screen. The init screenshot is wrapped in an
 * OCRImage and passed to extractTextFromImage. getTextPointFromText then picks the text point for
 * the target text and occurrence, and that point is clicked.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click;

import com.draralio.sdk.OCRImage;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopImageNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;

import java.io.File;
import java.util.List;

public class ClickOnTextAtOccurrenceNlpSnippet extends DesktopImageNlpSnippet {

  @Override
  protected void execute() throws Exception {
    String targetText = getTestData("test-data1");
    int targetOccurrence = Integer.parseInt(getTestData("test-data2"));

    File baseImageFile = init(ApplicationType.WINDOWS);

    // Unlike the image snippets, nothing is uploaded here; the screenshot file goes straight into
    // the OCR request.
    OCRImage ocrImage = new OCRImage();
    ocrImage.setOcrImageFile(baseImageFile);

    List<OCRTextPoint> ocrTextPointList = ocr.extractTextFromImage(ocrImage);
    OCRTextPoint ocrTextPoint = getTextPointFromText(ocrTextPointList, targetText, targetOccurrence);
    // A null point from getTextPointFromText means no match, which ends the step with
    // OcrFailureException.
    if (ocrTextPoint == null) {
      throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_TEXT);
    }

    setClickLocations(ocrTextPoint);
    performClick();
    setSuccessMessage(String.format(CLICK_SUCCESS_MESSAGE_FOR_TEXT, clickLocationX, clickLocationY));
  }
}
