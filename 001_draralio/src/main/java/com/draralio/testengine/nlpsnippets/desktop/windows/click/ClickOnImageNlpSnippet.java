package com.draralio.testengine.nlpsnippets.desktop.windows.click;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopImageNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;

import java.io.File;

public class ClickOnImageNlpSnippet extends DesktopImageNlpSnippet {

  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData();

    File baseImageFile = init(ApplicationType.WINDOWS);
    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);
    FindImageResponse response = ocr.findImage(findImageUrl);
    // A miss stops the step with OcrFailureException, so no click is made and no success message
    // is set.
    if (!response.getIsFound()) {
      throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
    }

    setClickLocations(response);
    performClick();
    setSuccessMessage(String.format(CLICK_SUCCESS_MESSAGE_FOR_IMAGE, clickLocationX, clickLocationY));
  }
}
