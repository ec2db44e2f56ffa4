package com.draralio.testengine.nlpsnippets.mobile.mobilenative.scroll;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;

@Log4j2
public class MobileNativeScrollWindowToGivenOffsetNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully scrolled to given offset.";
  private static final String FAILURE_MESSAGE = "Unable To Scroll to given offset.";

  @Override
  protected void execute() throws Exception {
    try {
      // The swipe starts from the centre of the screen
      Dimension size = getDriver().manage().window().getSize();
      int startX = (int) (size.width * 0.5);
      int startY = (int) (size.height * 0.5);
      String direction = getTestData("test-data1");
      String offSet = getTestData("test-data");
      String xOffset = "0";
      String yOffset = "0";
      // Only the exact strings "horizontally" and "vertically" set an offset. Any other direction
      // moves by 0 and 0. For example, "vertically" with "300" ends the swipe 300 below the centre.
      if (direction.equals("horizontally")) xOffset = offSet;
      else if (direction.equals("vertically")) yOffset = offSet;
      swipe(startX, startY, startX + Integer.parseInt(xOffset), startY + Integer.parseInt(yOffset));
      setSuccessMessage(SUCCESS_MESSAGE);
    } catch (Exception e) {
      // Any failure, such as a non-numeric offset or a null direction, is logged and replaced by
      // the generic failure message without the cause.
      log.error("unable to scroll to given offset", e);
      throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
