/*
 * Scrolls the whole page window to an offset along one axis with JavaScript window.scrollTo. It
 * reads the offset from "test-data" and the axis from "test-data1", and the other coordinate stays
 * 0.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;

@Log4j2
public class MobileScrollWindowToOffsetNlpSnippet extends DriverNlpSnippet {

	private static final String SUCCESS_MESSAGE = "Successfully scrolled window to the given offset.";
	private static final String FAILURE_MESSAGE = "Unable to scroll window to the given offset.";
	private static final String INVALID_SELECTION_MESSAGE = "Unable to Perform Scroll Action due to invalid selectable test data. " +
			"It accepts only horizontally/vertically provided in the list";

	@Override
	protected void execute() throws Exception {
		try {
			String offset = getTestData("test-data");
            String operation = getTestData("test-data1");
            String xCoord = "0";
            String yCoord = "0";
            // Example: offset "300" with "vertically" runs window.scrollTo(0,300).
            if (operation.equals("horizontally")) xCoord = offset;
            else if (operation.equals("vertically")) yCoord = offset;
            else {
				// The catch below also handles this exception, so the error message ends up as
				// FAILURE_MESSAGE and the thrown exception carries that same text.
				setErrorMessage(INVALID_SELECTION_MESSAGE);
				throw new TestEngineException(FAILURE_MESSAGE);
			}
			JavascriptExecutor js = (JavascriptExecutor) getDriver();
			// No element argument is passed, so the scroll applies to the page rather than to any
			// inner container.
			js.executeScript("window.scrollTo(" + xCoord + "," + yCoord + ");");
		} catch (Exception ex) {
			log.error("unable to scroll the window to the given Offset", ex);
			setErrorMessage(FAILURE_MESSAGE);
			throw new TestEngineException(FAILURE_MESSAGE);
		}
		setSuccessMessage(SUCCESS_MESSAGE);
		setSuccessMessage(String.format("Successfully scrolled window to given Offset."));
	}
}
