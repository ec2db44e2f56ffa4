/*
 * Waits until a located element stops being selected, and turns a missing element or an expired
 * wait into the engine's own exception types. findElement must run first so that getElement() has
 * an element to poll. The step's WebDriverWait then re-checks it until the negated selected
 * condition returns true.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementNotFoundException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;

public class MobileWebWaitUntilElementNotSelectedNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully waited till the given element is not selected.";
    private static final String NOT_FOUND_MESSAGE = "Wait failed: No element matching locator" +
            " <b>\"%s:%s\"</b> was found on the page within the configured" +
            " <b>%s</b> second timeout.";
    private static final String FAILURE_MESSAGE = "Wait failed: Element with locator <b>\"%s:%s\"</b> was found but remained <b>selected</b>, it did not become not-selected within the configured <b>%s</b> second timeout.";

    @Override
    public void execute() throws Exception {
        boolean result;
        try {
            findElement();
            // ExpectedConditions.not turns true as soon as elementToBeSelected turns false. The
            // result is cast to boolean because until returns the condition's generic value.
            result = (boolean) getWebDriverWait().until(webDriver -> ExpectedConditions.not(ExpectedConditions.elementToBeSelected(getElement())).apply(webDriver));
            // A false result fails the step with the same text that a timeout would produce.
            StepAssert.waitSucceeded(result,String.format(FAILURE_MESSAGE,getFindByType(),getElementDefinition(),getTimeout()));
            setSuccessMessage(SUCCESS_MESSAGE);
        }catch (NoSuchElementException e){
            throw new ElementNotFoundException(String.format(NOT_FOUND_MESSAGE, getFindByType(),getElementDefinition(), getTimeout()), e);
        } catch (TimeoutException | ClassCastException e) {
            // A ClassCastException from the cast above is reported as a timeout too. Only the
            // cause of the caught exception is passed on.
            throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getFindByType(),getElementDefinition(), getTimeout()),e.getCause());
        }
    }
}
