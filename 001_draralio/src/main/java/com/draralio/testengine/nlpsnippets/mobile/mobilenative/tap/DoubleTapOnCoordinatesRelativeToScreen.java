/*
 * Double-taps a point on the screen given as percentages of its width and height. It checks that
 * the test data contains a comma, then passes the trimmed text to the inherited performAction with
 * a fixed 10 ms hold and 100 ms gap.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.tap;

import com.draralio.testengine.nlpsnippets.mobile.common.DoubleClickOnRelativeCoordinatesNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.Objects;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DoubleTapOnCoordinatesRelativeToScreen extends DoubleClickOnRelativeCoordinatesNlpSnippet {
  /**
   * Hold and gap times are kept as strings because performAction takes them alongside the raw
   * test-data text.
   */
  private static final String DEFAULT_TOUCH_HOLD_TIME_MS = "10";
  private static final String DEFAULT_TOUCH_GAP_MS = "100";
  private static final String TEST_DATA_FORMAT = "Test data format: Percentage of width"
      + " , percentage of height (Ex: 20,40).";
  private static final String FAILURE_NO_SEPARATOR = "Please provide valid test data, given test data <b>\"%s\"</b> is not valid."
      + "<br>" + TEST_DATA_FORMAT;

  @Override
  protected void execute() throws Exception {
    // The only check here is that the data is non-null and has a comma, so "20,40" passes and "20
    // 40" fails. The failure message shows the masked form of the data.
    StepAssert.testDataValid(Objects.nonNull(getTestData()) && getTestData().contains(","),
        String.format(FAILURE_NO_SEPARATOR, getTestDataMaskResult()));
    performAction(getTestData().trim(), DEFAULT_TOUCH_HOLD_TIME_MS, DEFAULT_TOUCH_GAP_MS);
  }
}
