package com.draralio.testengine.nlpsnippets.after;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.nlpsnippets.NonDriverNLPSnippet;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Resolves the result to compare through a chain of fallbacks: last case result in the suite, then
 * the After test parent's result, then the host suite result.
 */
public class IfTestCaseResultNLPSnippet extends NonDriverNLPSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully checked the test case result.";
  private static final String FAILURE_MESSAGE = "Test Case Result Check failed. Expected Result: %s, Obtained Result: %s";
  private static final String ERROR_MESSAGE = "This NLP should be executed inside After test, but it was added to a test case, causing the condition to fail.";

  @Override
  protected void execute() throws Exception {
    // This fails early when every source in the fallback chain is empty.
    StepAssert.assertThat(getObtainedResult() != null,
        String.format(ERROR_MESSAGE));
    String expectedResult = getTestData();
    ResultConstant obtainedResult = getObtainedResult();

    // In a data-driven run (an "iteration" entry is set), the data-driven parent result of the
    // After test parent, when there is one, takes precedence over the chain.
    if (envSettings.containsKey("iteration") && envSettings.get("iteration") != null &&
        TestCaseStateService.getCurrentTestCaseResult().getAfterTestParentResult() != null &&
        TestCaseStateService.getCurrentTestCaseResult().getAfterTestParentResult().getDataDrivenAfterParentResult() != null) {
      obtainedResult = TestCaseStateService.getCurrentTestCaseResult().getAfterTestParentResult().getDataDrivenAfterParentResult();
    }

    if (obtainedResult != null) {
      StepAssert.assertThat(expectedResult.equalsIgnoreCase(obtainedResult.getName()),
          String.format(FAILURE_MESSAGE, expectedResult, obtainedResult));
      setSuccessMessage(SUCCESS_MESSAGE);
    } else {
      setErrorMessage(ERROR_MESSAGE);
    }
  }

  /**
   * The order sets the precedence: a last-case result in the suite wins over the After test
   * parent, which wins over the host suite result. Returns null only when all three are absent.
   */
  private ResultConstant getObtainedResult() {
    TestCaseResult currentTestCaseResult =
        TestCaseStateService.getCurrentTestCaseResult();
    ResultConstant lastCaseResultInSuite = currentTestCaseResult.getLastCaseResultInSuite();
    if (lastCaseResultInSuite != null) {
      return lastCaseResultInSuite;
    } else {
      TestCaseResult afterTestParentResult = currentTestCaseResult.getAfterTestParentResult();
      if (afterTestParentResult != null) {
        return afterTestParentResult.getResult();
      } else {
        return currentTestCaseResult.getAfterSuiteHostSuiteResult();
      }
    }
  }

}
