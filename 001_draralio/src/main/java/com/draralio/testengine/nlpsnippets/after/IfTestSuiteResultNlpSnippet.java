/*
 * Checks that an after-suite's host result matches the step's test data, ignoring case.
 * getObtainedResult picks the source from the suite's after-suite config and asserts that the
 * chosen result is present. For RUN_AFTER_SUITE it uses the host suite result, and for
 * RUN_AFTER_EACH_CASE it uses the current case's host case result. execute then compares the
 * result name with the test data and sets the success message when they match.
 */
package com.draralio.testengine.nlpsnippets.after;

import com.draralio.testengine.entity.AfterSuiteConfigEntity;
import com.draralio.testengine.entity.AfterSuiteRunType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.nlpsnippets.NonDriverNLPSnippet;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestSuiteStateService;
import com.draralio.testengine.utilities.StepAssert;

public class IfTestSuiteResultNlpSnippet extends NonDriverNLPSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully Checked the Test Suite Result";
  private static final String FAILURE_MESSAGE = "Test Suite Result Check failed. Expected Result: %s, Obtained Result: %s";
  private static final String ERROR_MESSAGE = "AfterSuite's %s is not available while Running NLP.";

  @Override
  protected void execute() throws Exception {
    ResultConstant obtainedResult = getObtainedResult();
    String expectedResult = getTestData();

    // obtainedResult is null only when the run type is neither of the two handled values. In that
    // case nothing is compared and no success message is set.
    if (obtainedResult != null) {
      StepAssert.assertThat(expectedResult.equalsIgnoreCase(obtainedResult.getName()),
          String.format(FAILURE_MESSAGE, expectedResult, obtainedResult));
      setSuccessMessage(SUCCESS_MESSAGE);
    }
  }

  /**
   * Asserts that the config exists before reading its run type, so a missing config fails the step
   * with the "config" variant of the error message.
   */
  private ResultConstant getObtainedResult() {
    ResultConstant result = null;
    AfterSuiteConfigEntity afterTestSuiteConfig = TestSuiteStateService.getTestSuiteEntity().getAfterTestSuiteConfig();
    StepAssert.assertThat(afterTestSuiteConfig != null, String.format(ERROR_MESSAGE, "config"));
    AfterSuiteRunType afterSuiteRunType = afterTestSuiteConfig.getAfterSuiteRunType();
    if (afterSuiteRunType == AfterSuiteRunType.RUN_AFTER_SUITE) {
      result = TestSuiteStateService.getTestSuiteEntity().getAfterSuiteHostSuiteResult();
      StepAssert.assertThat(result != null, String.format(ERROR_MESSAGE, "Host TestSuite Result"));
    } else if (afterSuiteRunType == AfterSuiteRunType.RUN_AFTER_EACH_CASE) {
      result = TestCaseStateService.getCurrentTestCaseResult().getAfterSuiteHostCaseResult();
      StepAssert.assertThat(result != null, String.format(ERROR_MESSAGE, "Host TestCase Result"));
    }
    // Stays null for any other run type, including a null one.
    return result;
  }
}
