/*
 * Polls the Windows screen for a reference image until a deadline. Each pass captures a fresh
 * screenshot, uploads it, and asks the OCR client to find the image named in test-data2, sleeping
 * five seconds after a miss. Timeout seconds come from test-data1, and failing to find the image
 * throws ElementTimeoutException.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.wait;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopImageNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;

import java.io.File;

/**
 * Step to wait until the specified image is present on the screen
 */
public class WaitUntilImageIsPresentNlpSnippet extends DesktopImageNlpSnippet {

  private String SUCCESS_MESSAGE = "Given image is present in the screen";
  private String FAILURE_MESSAGE = "Wait failed: the given image did not appear on the screen within the configured <b>%s</b> second timeout.";

  @Override
  protected void execute()  throws Exception {
    long now = System.currentTimeMillis();
    int givenTimeout = Integer.parseInt(getTestData("test-data1"));
    final String findImageUrl = getTestData("test-data2");
    // The 1000L literal makes the product long, so a large second count does not overflow int.
    long requiredTimeOut = now + givenTimeout * 1000L;
    boolean isFound = false;
    int sleepTime = 5 * 1000;
    // With a 12-second timeout and quick checks, attempts run near 0, 5 and 10 seconds; a timeout
    // of 0 still gets one attempt, and a negative timeout gets none.
    while (now <= requiredTimeOut) {
      File baseImageFile = init(ApplicationType.WINDOWS);
      ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
      FindImageResponse findImageResponse = ocr.findImage(findImageUrl);
      isFound = findImageResponse.getIsFound();
      if(isFound) {
        setSuccessMessage(SUCCESS_MESSAGE);
        break;
      } else {
        Thread.sleep(sleepTime);
      }
      now = System.currentTimeMillis();
    }
    if(!isFound){
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, givenTimeout));
    }
    setSuccessMessage( SUCCESS_MESSAGE);
  }

}
