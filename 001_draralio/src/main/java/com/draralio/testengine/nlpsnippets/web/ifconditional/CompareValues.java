/*
 * Conditional step that compares two operands with an operator read from the test data. It reads
 * three entries: test-data1 and test-data3 are the operands and test-data2 is the operator. An
 * operator that evaluateExpression rejects is reported as invalid test data. A false result is
 * asserted as a failure, and the message shows the masked operands.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.nlpsnippets.NonDriverNLPSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class CompareValues extends NonDriverNLPSnippet {
  private static final String SUCCESS_MESSAGE = " \"%s %s %s\" is evaluated as true";
  private static final String FAILURE_MESSAGE = " \"%s %s %s\" is evaluated as false ";
  private static final String FAILURE_INVALID_OPERATION_MESSAGE = " \"%s\" is invalid operation use any >=/<=/==/contains ";


  @Override
  public void execute() throws Exception {
    // Both operands are trimmed, but the operator is not, so surrounding spaces stay part of it.
    var testData1 = getTestData("test-data1").trim();
    var operation = getTestData("test-data2");
    var testData2 = getTestData("test-data3").trim();
    var expressionResult = false;
    try {
      expressionResult =
          evaluateExpression(testData1, operation, testData2);
    } catch (IllegalArgumentException e) {
      // An IllegalArgumentException from evaluateExpression is treated as an unknown operator, and
      // expressionResult keeps its false default.
      StepAssert.testDataValid(false,
          String.format(FAILURE_INVALID_OPERATION_MESSAGE, operation));
    }
    StepAssert.assertThat(Boolean.TRUE.equals(expressionResult),
        String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), operation,
            getTestDataMaskResult("test-data3")));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data1"), operation,
        getTestDataMaskResult("test-data3")));
  }

}
