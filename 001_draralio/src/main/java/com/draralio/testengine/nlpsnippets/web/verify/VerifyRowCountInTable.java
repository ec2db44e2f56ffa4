/*
 * Checks that a table located by the step has exactly the row count given as test data. execute
 * finds the table, scrolling when required, counts what the inherited getRows returns and asserts
 * equality, reporting both numbers on a mismatch.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.TableNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.WebElement;

public class VerifyRowCountInTable extends TableNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Given expected row count equals the actual row count";
    private static final String FAILURE_MESSAGE = "Step failed. Given expected row count : %d, Actual row count : %d";

    @Override
    protected void execute() throws Exception {
        findElementAndScrollIfRequire();
        WebElement table = getElement();
        // Test data must be a plain integer such as "5"; "5 rows" throws NumberFormatException
        // before the rows are counted.
        int expectedRowCount = Integer.parseInt(getTestData("test-data"));
        int rowCount = getRows(table).size();
        StepAssert.assertThat(expectedRowCount == rowCount, String.format(FAILURE_MESSAGE, expectedRowCount, rowCount));
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
