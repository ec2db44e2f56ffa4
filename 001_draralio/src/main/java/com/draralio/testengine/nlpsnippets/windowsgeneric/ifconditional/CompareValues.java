/*
 * Evaluates a condition built from three test-data values (left operand, operator, right operand)
 * and asserts that it holds. The report messages use the values from getTestDataMaskResult, not
 * the raw operands.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.ifconditional;

import com.draralio.testengine.nlpsnippets.NonDriverNLPSnippet;
import com.draralio.testengine.utilities.StepAssert;

public class CompareValues extends NonDriverNLPSnippet {

    private static final String SUCCESS_MESSAGE = " \"%s %s %s\" is evaluated as true";
    private static final String FAILURE_MESSAGE = " \"%s %s %s\" is evaluated as false ";
    private static final String FAILURE_INVALID_OPERATION_MESSAGE = " \"%s\" is invalid operation use any >=/<=/==/contains ";

    @Override
    public void execute() throws Exception {
        String testData1 = getTestData("test-data1").trim();
        // The operator is not trimmed, unlike the two operands, so any surrounding spaces reach
        // evaluateExpression as given.
        String operation = getTestData("test-data2");
        String testData2 = getTestData("test-data3").trim();
        boolean expressionResult = false;

        try {
            expressionResult = evaluateExpression(testData1, operation, testData2);
        } catch (IllegalArgumentException e) {
            StepAssert.testDataValid(false, String.format(FAILURE_INVALID_OPERATION_MESSAGE, operation));
        }

        // Fails the step with the operands and operator shown when the expression evaluates false.
        StepAssert.assertThat(Boolean.TRUE.equals(expressionResult), String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), operation, getTestDataMaskResult("test-data3")));

        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data1"), operation, getTestDataMaskResult("test-data3")));
    }
}
