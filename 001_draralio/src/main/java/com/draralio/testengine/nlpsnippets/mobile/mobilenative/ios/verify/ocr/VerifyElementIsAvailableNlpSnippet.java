package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.ocr;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ImageActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Presence check by image/OCR. Any exception from the lookup, or a result that reports the element
 * as not found, becomes a TestEngineException with the failure message, and that message is also
 * set as the step error.
 */
public class VerifyElementIsAvailableNlpSnippet extends ImageActionNlpSnippet {

    private static final String SUCCESS_MESSAGE = "The element is displayed in this page";
    private static final String FAILURE_MESSAGE = "The element is not displayed in this page";

    @Override
    protected void execute() throws Exception {
        boolean isAvailable = false;
        try {
            findElement();
            isAvailable = getOcrElement().getIsFound();
            StepAssert.assertThat(isAvailable, FAILURE_MESSAGE);
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (Exception e) {
            setErrorMessage(FAILURE_MESSAGE);
            throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
