/*
 * Clicks a chosen occurrence of a reference image whose match must meet a caller-given threshold.
 * The test data gives the image, a percentage and an occurrence. The screenshot from init is
 * uploaded and searched, and the result's coordinates are clicked.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click;

import com.draralio.sdk.FindImageResponse;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopImageNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.OcrFailureException;

import java.io.File;

public class ClickOnImageWithThresholdAtOccurrenceNlpSnippet extends DesktopImageNlpSnippet {

  @Override
  protected void execute() throws Exception {
    String findImageUrl = getTestData("test-data1");
    // threshold is given as a percentage
    Float threshold = Float.parseFloat(getTestData("test-data2"))/100;
    // For example, test-data2 "85" has become 0.85 above. test-data3 must be an integer such as
    // "2", or parseInt throws before init runs.
    Integer occurrence = Integer.parseInt(getTestData("test-data3"));

    File baseImageFile = init(ApplicationType.WINDOWS);

    ocr.uploadFile(stepEntityScreenShotUrl, baseImageFile);

    FindImageResponse response = ocr.findImage(findImageUrl, occurrence, threshold);
    // Failing to find the image ends the step here, before any click.
    if (!response.getIsFound()) {
      throw new OcrFailureException(UNABLE_TO_FETCH_COORDINATES_FOR_IMAGE);
    }

    setClickLocations(response);
    performClick();
    setSuccessMessage(String.format(CLICK_SUCCESS_MESSAGE_FOR_IMAGE, clickLocationX, clickLocationY));
  }
}
