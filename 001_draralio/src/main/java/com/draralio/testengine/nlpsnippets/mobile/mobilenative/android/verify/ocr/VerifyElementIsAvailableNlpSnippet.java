package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.ocr;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ImageActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Passes only if findElement and the OCR lookup throw nothing and the OCR result reports the
 * element as found.
 */
public class VerifyElementIsAvailableNlpSnippet extends
		ImageActionNlpSnippet {

	private static final String SUCCESS_MESSAGE = "The element is displayed in this page";
	private static final String FAILURE_MESSAGE = "The element is not displayed in this page";

	@Override
	protected void execute() throws Exception {
		boolean isFound = false;
		try {
		    findElement();
			isFound = getOcrElement().getIsFound();
			StepAssert.assertThat(isFound, FAILURE_MESSAGE);
			setSuccessMessage(SUCCESS_MESSAGE);
		} catch (Exception e) {
			setErrorMessage(FAILURE_MESSAGE);
			throw new TestEngineException(FAILURE_MESSAGE);
		}
		}
}
