/*
 * Evaluates a three-part expression from test data: a left operand, an operator and a right
 * operand, and asserts that it holds. The operands are trimmed but the operator is not. The
 * ordering and equality operators compare as doubles when both operands look like unsigned
 * decimals, and otherwise compare the strings lexicographically. "contains" is a plain substring
 * test. The failure and success messages show masked operand values rather than the raw ones.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class MobileWebCompareValues extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = " \"%s %s %s\" is evaluated as true";
    private static final String FAILURE_MESSAGE = " \"%s %s %s\" is evaluated as false ";
    private static final String FAILURE_INVALID_OPERATION_MESSAGE = " \"%s\" is invalid operation use any >=/<=/==/contains ";

    @Override
    public void execute() throws Exception {
        // Only the operands are trimmed, so an operator written as " >=" does not match any branch
        // and is reported as invalid.
        String testData1 = getTestData("test-data1").trim();
        String operation = getTestData("test-data2");
        String testData2 = getTestData("test-data3").trim();
        // The result starts false, so a path that never assigns it fails the assertion below.
        Boolean expressionResult = false;

        if (operation.equals(">=")) {
            // The pattern accepts "10" or "2.50" but not "-3", ".5", "1e3" or "1,000", which fall
            // to string comparison; for example "10" >= "9" is numeric and true, while "10a" >=
            // "9" compares '1' with '9' and is false.
            if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$")) {
                expressionResult = Double.parseDouble(testData1) >= Double.parseDouble(testData2);
            } else {
                // compareTo > 0 or equals is the same as compareTo >= 0, an ordering by UTF-16
                // code units that is case-sensitive.
                expressionResult = testData1.compareTo(testData2) > 0 || testData1.equals(testData2);
            }
        } else if (operation.equals(">")) {
            if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$"))
                expressionResult = Double.parseDouble(testData1) > Double.parseDouble(testData2);
            else
                expressionResult = testData1.compareTo(testData2) > 0;
        } else if (operation.equals("<=")) {
            if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$"))
                expressionResult = Double.parseDouble(testData1) <= Double.parseDouble(testData2);
            else
                expressionResult = testData1.compareTo(testData2) < 0 || testData1.equals(testData2);
        } else if (operation.equals("lessthan")) {
            if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$"))
                expressionResult = Double.parseDouble(testData1) < Double.parseDouble(testData2);
            else
                expressionResult = testData1.compareTo(testData2) < 0;
        } else if (operation.equals("==")) {
            // Numeric equality treats "2.0" and "2" as equal, while the string fallback requires
            // an exact, case-sensitive match.
            if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$"))
                expressionResult = Double.parseDouble(testData1) == Double.parseDouble(testData2);
            else
                expressionResult = testData1.equals(testData2);
        } else if (operation.equals("!=")) {
            if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$"))
                expressionResult = Double.parseDouble(testData1) != Double.parseDouble(testData2);
            else
                expressionResult = !testData1.equals(testData2);
        } else if (operation.equals("contains")) {
            // No numeric path here; the test is case-sensitive, and an empty right operand always
            // yields true.
            expressionResult = testData1.contains(testData2);
        } else
            StepAssert.testDataValid(false, String.format(FAILURE_INVALID_OPERATION_MESSAGE, operation));

        // Masked values come from getTestDataMaskResult, so the messages do not echo the raw test
        // data.
        StepAssert.assertThat(Boolean.TRUE.equals(expressionResult), String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), operation, getTestDataMaskResult("test-data3")));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data1"), operation, getTestDataMaskResult("test-data3")));
    }
}
