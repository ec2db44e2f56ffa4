/*
 * Scrolls the content of a located element to its bottom and resets the horizontal position to 0
 * with JavaScript.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.nlpsnippets.exceptions.ElementOperationFailureException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

@Log4j2
public class MobileWebWebScrollInsideElementToBottomNlpSnippet extends ElementActionNlpSnippet {
	
    private static final String SUCCESS_MESSAGE="Successfully scrolled inside an element to bottom. " ;
	private static final String FAILURE_MESSAGE="unable to scroll inside an element with given locator <b>\"%s:%s\"</b>.";

	@Override
	public void execute() throws Exception {
		// The lookup sits outside the try block, so its exceptions pass through without being
		// wrapped.
		findElement();
		try {
			WebElement webElement=getElement();
			JavascriptExecutor js = (JavascriptExecutor) getDriver();
			// scrollHeight is the full content height, which the browser clamps to the largest
			// reachable scroll position.
			js.executeScript("arguments[0].scrollTo(0,arguments[0].scrollHeight);", webElement);
		} catch (Exception ex) {
			log.error("unable to scroll inside an element", ex);
			throw new ElementOperationFailureException(String.format(FAILURE_MESSAGE,
					getFindByType(), getElementDefinition()), ex);

		}
		setSuccessMessage(SUCCESS_MESSAGE);
	}
}
