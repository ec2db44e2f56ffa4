package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.ocr;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

/**
 * Verifies absence: succeeds when the lookup throws, or when it returns with the found flag false.
 * Test data other than "not present" fails the step.
 */
@Log4j2
public class VerifyElementNativeProxyNlpSnippet
  extends ImageActionNlpSnippet {

  private static final String SUCCESS_MESSAGE =
    "Successfully verified that the element is not displayed";
  private static final String FAILURE_MESSAGE =
    "The element corresponding is displayed, which is not expected.";
  private static final String INVALID_TEST_DATA_MESSAGE =
    "Unable to Perform Verify Action due to invalid selectable test data. It accepts only not present";

  @Override
  protected void execute() throws Exception {
    boolean isFound = false;
    String status = getTestData();
    // Only test data "not present" is handled; any other value, including different case, fails
    // the step.
    switch (status) {
      case "not present":
        try {
          findElement();
          isFound = getOcrElement().getIsFound();
        } catch (Exception e) {
          log.info("Element is not displayed as expected.");
          setSuccessMessage(SUCCESS_MESSAGE);
          return;
        }
        // Reached only when the lookup returned; fails if the OCR result says the element was
        // found.
        StepAssert
          .assertThat(isFound ? false : true, FAILURE_MESSAGE);
        break;
      default:
        setErrorMessage(INVALID_TEST_DATA_MESSAGE);
        throw new TestEngineException(INVALID_TEST_DATA_MESSAGE);
    }
  }
}
