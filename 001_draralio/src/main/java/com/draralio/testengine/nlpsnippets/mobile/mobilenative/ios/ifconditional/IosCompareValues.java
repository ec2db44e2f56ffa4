/*
 * Checks a three-part condition taken from the step's test data: a left operand, an operator, and
 * a right operand. Both operands are trimmed and the operator is matched exactly. When both
 * operands are plain unsigned decimals, they are compared as doubles. Otherwise they are compared
 * as strings. The result is passed to StepAssert, and a success message is built from the masked
 * operands.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.nlpsnippets.NlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.Map;

import org.openqa.selenium.WebDriver;

public class IosCompareValues extends NlpSnippet {
    /**
     * The three %s slots are, in order, the left operand, the operator and the right operand. Both
     * operands are shown in masked form.
     */
    private static final String SUCCESS_MESSAGE = " \"%s %s %s\" is evaluated as true";
    private static final String FAILURE_MESSAGE = " \"%s %s %s\" is evaluated as false ";
    private static final String FAILURE_INVALID_OPERATION_MESSAGE = " \"%s\" is invalid operation use any >=/<=/==/contains ";

    @Override
    public void execute() throws Exception {
        String testData1 = getTestData("test-data1").trim();
        // The operator is not trimmed, unlike the operands, so " >=" matches none of the branches
        // and lands in the invalid-operation path.
        String operation = getTestData("test-data2");
        String testData2 = getTestData("test-data3").trim();
        // Stays false unless a branch assigns it, so an unmatched operator can only produce a
        // false result.
        Boolean expressionResult = false;
        if (operation.equals(">=")) {
            // The pattern accepts only digits with an optional fractional part, with no sign or
            // exponent. So "-1" or "1e3" falls back to string comparison. For example, "10" >= "9"
            // is true here but would be false lexically, since '1' sorts before '9'.
            if (testData1.matches("^[0-9]+([.][0-9]+)?$") && testData2.matches("^[0-9]+([.][0-9]+)?$")) {
                expressionResult = Double.parseDouble(testData1) >= Double.parseDouble(testData2);
            } else {
                // compareTo > 0 or equality is the same as compareTo >= 0. Mixed input such as
                // "10" vs "9a" is ordered character by character.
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
                // Numeric equality treats "1.50" and "1.5" as equal, while the string branch below
                // would not.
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
            // A substring test on the trimmed operands, with no numeric path. An empty right
            // operand is contained in any left operand.
            expressionResult = testData1.contains(testData2);
        } else {
            StepAssert.testDataValid(false, String.format(FAILURE_INVALID_OPERATION_MESSAGE, operation));
        }
        // The failure text uses getTestDataMaskResult for both operands rather than the trimmed
        // values compared above.
        StepAssert.assertThat(Boolean.TRUE.equals(expressionResult), String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), operation, getTestDataMaskResult("test-data3")));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data1"), operation, getTestDataMaskResult("test-data3")));
    }

    /**
     * The comparison reads only test data, so the driver and map injection hooks are left empty.
     */
    @Override
    public void setDriver(WebDriver webDriver) {
    }

    @Override
    public void setElementPropertiesEntityMap(Map<String, ElementPropertiesEntity> map) {
    }

    @Override
    public void setAttributesMap(Map<String, AttributePropertiesEntity> map) {
    }

    @Override
    public void setAdditionalSfDataEntityMap(Map<String, TestDataPropertiesEntity> map) {
    }

    @Override
    public void setIsProxySnippet(boolean isProxySnippet) {
        // The only hook that keeps its argument, storing it in the inherited isProxySnippet field.
        this.isProxySnippet = isProxySnippet;
    }
}
