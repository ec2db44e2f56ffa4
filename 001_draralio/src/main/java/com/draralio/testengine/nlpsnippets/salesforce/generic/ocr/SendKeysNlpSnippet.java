/*
 * Types the step's test data at a spot found by image lookup. It locates the element and calls
 * moveCursorToElement, then sends the keys through a Selenium Actions chain.
 */
package com.draralio.testengine.nlpsnippets.salesforce.generic.ocr;

import com.draralio.testengine.nlpsnippets.salesforce.ImageActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.interactions.Actions;

@Log4j2
public class SendKeysNlpSnippet extends ImageActionNlpSnippet {

    private static final String SUCCESS_MESSAGE  = "Successfully entered data \"%s\"";
    private static final String FAILURE_MESSAGE  = "Successfully entered data \"%s\"";

    @Override
    protected void execute() throws Exception {
        try {
            findElement();
        } catch(Exception ex) {
            throw ex;
        }
        Actions actions = new Actions(getDriver());
        moveCursorToElement();
        // With no target element, Actions.sendKeys types into whatever has focus. The cursor move
        // just above must therefore come first.
        actions.sendKeys(getTestData()).build().perform();
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestData()));
    }
}
