/*
 * Checks, as a step run after a test case, that the parent case's result matches the step's test
 * data. It reads the after-test parent result from TestCaseStateService and fails through
 * StepAssert when that parent is missing. It then compares the result name with the test data,
 * ignoring case.
 */
package com.draralio.testengine.nlpsnippets.after;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.nlpsnippets.NonDriverNLPSnippet;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.utilities.StepAssert;

public class IfTestCaseIterationResultNLPSnippet extends NonDriverNLPSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully checked the test case result.";
  private static final String FAILURE_MESSAGE = "Test Iteration Result Check failed. Expected Result: %s, Obtained Result: %s";
  private static final String ERROR_MESSAGE = "This NLP should be executed inside After test, but it was added to a test case, causing the condition to fail.";

  @Override
  protected void execute() throws Exception {
    TestCaseResult afterTestParentResult =
        TestCaseStateService.getCurrentTestCaseResult().getAfterTestParentResult();

    // A missing parent means the step sits in an ordinary test case, so the step fails here before
    // afterTestParentResult is dereferenced.
    StepAssert.assertThat(afterTestParentResult != null, ERROR_MESSAGE);

    String expectedResult = getTestData();
    ResultConstant obtainedResult = afterTestParentResult.getResult();

    // getTestData() must be non-null, since equalsIgnoreCase is called on it. Case is ignored, so
    // test data "failed" matches a name "FAILED".
    if (obtainedResult != null) {
      StepAssert.assertThat(
          expectedResult.equalsIgnoreCase(obtainedResult.getName()),
          String.format(FAILURE_MESSAGE, expectedResult, obtainedResult.getName()));
      setSuccessMessage(SUCCESS_MESSAGE);
    } else {
      // A parent that has no result yet triggers no assertion; only the error message is recorded.
      setErrorMessage(ERROR_MESSAGE);
    }
  }

}
