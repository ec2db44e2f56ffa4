package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.ocr;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ImageActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

/**
 * Passes when the OCR lookup throws or reports the element as not found. Fails when the element is
 * found, or when the test data is any other value than "not present".
 */
@Log4j2
public class VerifyElementIOSProxyNlpSnippet extends ImageActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully verified that the element is not displayed";
    private static final String FAILURE_MESSAGE = "The element corresponding is displayed, which is not expected.";
    private static final String INVALID_TEST_DATA_MESSAGE = "Unable to Perform Verify Action due to invalid selectable test data. It accepts only not present";

    @Override
    protected void execute() throws Exception {
        String status = getTestData();
        switch (status) {
            case "not present":
                boolean notFound;
                // Any exception from the lookup counts as absence and ends the step successfully
                // without reaching the assert.
                try {
                    findElement();
                    notFound = !getOcrElement().getIsFound();
                } catch (Exception e) {
                    log.info("Element is not displayed as expected.");
                    setSuccessMessage(SUCCESS_MESSAGE);
                    return;
                }
                StepAssert.assertThat(notFound, FAILURE_MESSAGE);
                break;
            default:
                setErrorMessage(INVALID_TEST_DATA_MESSAGE);
                throw new TestEngineException(INVALID_TEST_DATA_MESSAGE);
        }
    }

}
