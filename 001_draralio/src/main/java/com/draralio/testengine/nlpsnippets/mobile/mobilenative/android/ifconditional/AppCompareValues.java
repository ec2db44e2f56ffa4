/*
 * Evaluates a condition built from three test-data values (a left value, an operator and a right
 * value) and asserts that it holds. Both values are trimmed. When both look like plain decimal
 * numbers they are compared as doubles, otherwise as strings. StepAssert then receives the result,
 * and its messages show the masked values.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class AppCompareValues extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = " \"%s %s %s\" is evaluated as true";
  private static final String FAILURE_MESSAGE = " \"%s %s %s\" is evaluated as false ";
  private static final String FAILURE_INVALID_OPERATION_MESSAGE =
    " \"%s\" is invalid operation use any >=/<=/==/contains ";

  @Override public void execute() throws Exception {
    String testData1 = getTestData("test-data1").trim();
    String operation = getTestData("test-data2");
    String testData2 = getTestData("test-data3").trim();
    Boolean expressionResult = false;

    // The operator is matched exactly and is not trimmed, so " >=" falls to the invalid-operation
    // branch. The accepted operators are >=, >, <=, lessthan, ==, != and contains.
    if (operation.equals(">=")) {
      // The pattern accepts only unsigned digits with an optional fraction, such as 12 or 3.5, so
      // "-5" or ".5" go to string comparison. For example, 10 >= 9 is true as numbers, but "10a"
      // >= "9" is false because '1' sorts before '9'.
      if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$")) {
        expressionResult = Double.parseDouble(testData1) >= Double.parseDouble(testData2);
      } else {
        expressionResult = testData1.compareTo(testData2) > 0 || testData1.equals(testData2);
      }
    } else if (operation.equals(">")) {
      if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$")) {
        expressionResult = Double.parseDouble(testData1) > Double.parseDouble(testData2);
      } else {
        expressionResult = testData1.compareTo(testData2) > 0;
      }
    } else if (operation.equals("<=")) {
      if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$")) {
        expressionResult = Double.parseDouble(testData1) <= Double.parseDouble(testData2);
      } else {
        expressionResult = testData1.compareTo(testData2) < 0 || testData1.equals(testData2);
      }
    } else if (operation.equals("lessthan")) {
      if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$")) {
        expressionResult = Double.parseDouble(testData1) < Double.parseDouble(testData2);
      } else {
        expressionResult = testData1.compareTo(testData2) < 0;
      }
    } else if (operation.equals("==")) {
      if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$")) {
        // Comparing as doubles lets "1.0" == "1" succeed, which the string branch would reject.
        expressionResult = Double.parseDouble(testData1) == Double.parseDouble(testData2);
      } else {
        expressionResult = testData1.equals(testData2);
      }
    } else if (operation.equals("!=")) {
      if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$")) {
        expressionResult = Double.parseDouble(testData1) != Double.parseDouble(testData2);
      } else {
        expressionResult = !testData1.equals(testData2);
      }
    } else if (operation.equals("contains")) {
      // contains has no numeric path: it is a case-sensitive substring test, and an empty right
      // value is always found.
      expressionResult = testData1.contains(testData2);
    } else {
      // If testDataValid returns here, expressionResult is still false, so the assertion below
      // fails.
      StepAssert.testDataValid(false,
        String.format(FAILURE_INVALID_OPERATION_MESSAGE, operation));
    }
    // The failure and success texts use getTestDataMaskResult rather than the trimmed locals, so
    // what is reported can differ from what was compared.
    StepAssert.assertThat(Boolean.TRUE.equals(expressionResult),
      String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), operation,
        getTestDataMaskResult("test-data3")));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data1"), operation,
      getTestDataMaskResult("test-data3")));
  }
}
