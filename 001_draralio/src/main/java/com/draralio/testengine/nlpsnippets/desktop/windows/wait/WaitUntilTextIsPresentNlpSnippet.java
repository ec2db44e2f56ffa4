/*
 * Polls the Windows screen until OCR finds the text given in test-data2, or until the test-data1
 * timeout in seconds runs out. Each pass captures a new screenshot, extracts its text points, and
 * searches them for the text, sleeping five seconds after a miss. If no match is found, the step
 * throws ElementTimeoutException naming the text and the timeout.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.wait;

import com.draralio.sdk.OCRImage;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopImageNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import java.io.File;
import java.util.List;

/**
 * Step to wait until the specified text is present on the screen
 */
public class WaitUntilTextIsPresentNlpSnippet extends DesktopImageNlpSnippet {

  private String SUCCESS_MESSAGE = "The text \"<b>%s</b>\" is present in the screen";
  private String FAILURE_MESSAGE = "Wait failed: the text \"<b>%s</b>\" did not appear on the screen within the configured <b>%s</b> second timeout.";

  @Override
  protected void execute()  throws Exception {
    long now = System.currentTimeMillis();
    int givenTimeout = Integer.parseInt(getTestData("test-data1"));
    final String text = getTestData("test-data2");
    // The long multiplication keeps large timeouts from overflowing int; non-numeric test-data1
    // has already thrown NumberFormatException.
    long requiredTimeOut = now + givenTimeout * 1000L;

    OCRTextPoint point = null;
    int sleepTime = 5 * 1000;
    // Because the check is now <= deadline, a timeout of 0 still runs one attempt and a negative
    // timeout runs none.
    while (now <= requiredTimeOut) {
      File baseImageFile = init(ApplicationType.WINDOWS);
      OCRImage ocrImage = new OCRImage();
      ocrImage.setOcrImageFile(baseImageFile);
      List<OCRTextPoint> textPoints = ocr.extractTextFromImage(ocrImage);
      // A null point counts as a miss and leads to another capture after the sleep.
      point = getTextPointFromText(textPoints , text);
      if(point != null) {
        setSuccessMessage(String.format(SUCCESS_MESSAGE, text));
        break;
      } else {
        Thread.sleep(sleepTime);
      }
      now = System.currentTimeMillis();
    }
    if(point == null){
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, text , givenTimeout));
    }
    setSuccessMessage( String.format(SUCCESS_MESSAGE , text));
  }

}
