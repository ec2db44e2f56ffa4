/*
 * Scrolls the content of a located element to a given offset along one axis by running JavaScript
 * scrollTo on it. The offset comes from "test-data" and the axis from "test-data1"; the other
 * coordinate stays 0. The success message is set only after the script returns.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.nlpsnippets.exceptions.ElementOperationFailureException;
import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

@Log4j2
public class MobileScrollInsideElementToOffsetNlpSnippet extends ElementActionNlpSnippet {

	private static final String SUCCESS_MESSAGE = "Successfully scrolled the element with the locator \"<b>\\\"%s:%s\\\"</b>" +
			" to the given offset.";
	private static final String FAILURE_MESSAGE = "Unable to scroll the element with the locator \"<b>\\\"%s:%s\\\"</b>" +
			" to the given offset.";
	private static final String INVALID_SELECTION_MESSAGE = "Unable to Perform Scroll Action due to invalid selectable test data. " +
			"It accepts only horizontally/vertically provided in the list";

	@Override
	protected void execute() throws Exception {
		try {
			findElement("ui-identifier");
			WebElement webElement = getElement();
			String offset = getTestData("test-data");
			String operation = getTestData("test-data1");
			// Example: offset "150" with "horizontally" gives scrollTo(150,0), and with
			// "vertically" gives scrollTo(0,150).
			String xCoord = "0";
			String yCoord = "0";
			if (operation.equals("horizontally")) xCoord = offset;
			else if (operation.equals("vertically")) yCoord = offset;
			else throw new InvalidTestDataException(INVALID_SELECTION_MESSAGE);
			JavascriptExecutor js = (JavascriptExecutor) getDriver();
			// The offset text goes into the script unchanged, and the element is passed as
			// arguments[0].
			js.executeScript("arguments[0].scrollTo(" + xCoord + "," + yCoord + ");", webElement);
		} catch (InvalidTestDataException invEx) {
			throw invEx;
		} catch (Exception ex) {
			log.error("unable to scroll the element to the given Offset", ex);
			// Any other failure, including a failed lookup, is wrapped with the locator type and
			// definition filled into the message.
			throw new ElementOperationFailureException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()), ex);
		}
		setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
	}
}
