/*
 * Swipes from the centre of a located element by an offset along one axis, with the offset and the
 * axis read from two test-data fields. Any failure is logged and rethrown as a TestEngineException
 * with a fixed message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.scroll;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Rectangle;

@Log4j2
public class MobileNativeScrollInsideElementToGivenOffsetNlpSnippet extends ElementNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully scrolled inside an element to the given offset";
  private static final String FAILURE_MESSAGE = "Unable To Scroll inside element to given offset.";

  @Override
  protected void execute() throws Exception {
    try {
      findElement();
      Rectangle rect = getElement().getRect();
      String offSet = getTestData("test-data");
      String direction = getTestData("test-data1");
      String xOffset = "0";
      String yOffset = "0";
      // Only the exact strings "horizontally" or "vertically" pick an axis; any other value leaves
      // both offsets at 0, so the swipe starts and ends on the same point.
      if (direction.equals("horizontally")) {
        xOffset = offSet;
      } else if (direction.equals("vertically")) {
        yOffset = offSet;
      }
      // Example: a rect at x=100, y=200 sized 300x400 with offset "50" vertically swipes from
      // (250,400) to (250,450).
      swipe((rect.x + (rect.width / 2)), (rect.y + rect.height / 2),
          (rect.x + (rect.width / 2)) + Integer.parseInt(xOffset), (rect.y + rect.height / 2) + Integer.parseInt(yOffset));
      setSuccessMessage(SUCCESS_MESSAGE);
    } catch (Exception e) {
      log.error("unable to scroll inside element to given offset", e);
      throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
