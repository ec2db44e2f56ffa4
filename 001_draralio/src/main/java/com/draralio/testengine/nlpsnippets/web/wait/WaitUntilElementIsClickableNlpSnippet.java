/*
 * Waits until an element, located by the find-by type and element definition, becomes clickable,
 * then records a success message. A null result fails through StepAssert.waitNotNull with the
 * failure text. A NoSuchElementException becomes an ElementNotFoundException, and a
 * TimeoutException or ClassCastException becomes an ElementTimeoutException. Every message is
 * filled with the locator type, its definition and the timeout, and this class does not override
 * handleException.
 */
package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementNotFoundException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;

/**
 * The type Wait until element is clickable nlp snippet.
 */
public class WaitUntilElementIsClickableNlpSnippet extends WaitNlpsBaseClass {

  private static final String SUCCESS_MESSAGE = "Successfully waited till the given element is clickable.";
  private static final String NOT_FOUND_MESSAGE = "Wait failed: No element matching locator <b>\"%s:%s\"</b> was found on the page within the configured <b>%s</b> second timeout.";
  private static final String FAILURE_MESSAGE = "Wait failed: Element with locator <b>\"%s:%s\"</b> was found but did not become <b>clickable</b> within the configured <b>%s</b> second timeout.";


  @Override
  public void execute() throws Exception {
    try {
      WebElement visibleElement = waitUntilElementIsClickable();
      // A null element fails the step here with the not-clickable text, before the success message
      // is set.
      StepAssert.waitNotNull(visibleElement,
          String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()));
      // The success message is set only after the element passes the not-null check.
      setSuccessMessage(SUCCESS_MESSAGE);

    } catch (NoSuchElementException e) {
      // Here the whole NoSuchElementException is kept as the cause, unlike the timeout branch
      // below.
      throw new ElementNotFoundException(
          String.format(NOT_FOUND_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()),
          e);
    } catch (TimeoutException | ClassCastException e) {
      // ClassCastException shares this branch, so it is also reported as an element that did not
      // become clickable, with only its cause attached.
      throw new ElementTimeoutException(
          String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()), e.getCause());
    }
  }
}
