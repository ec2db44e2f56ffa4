package com.draralio.testengine.nlpsnippets.web.wait;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementNotFoundException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.concurrent.Callable;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;

/**
 * Base of the web wait steps: the wait for an element built from a dynamic locator and the step's
 * test data, and the wait for a state of the step's element.
 */
public abstract class WaitNlpsBaseClass extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited till the given element is %s.";
  private static final String NOT_FOUND_MESSAGE = "Wait failed: No element matching locator <b>\"%s:%s\"</b> was found on the page within the configured <b>%s</b> second timeout.";
  private static final String FAILURE_MESSAGE = "Wait failed: Element with locator <b>\"%s:%s\"</b> was found but did not become <b>%s</b> within the configured <b>%s</b> second timeout.";

  protected void waitUntilVisibilityOfElementWithDynamicLocator(DynamicLocatorTypes type, String successMessage,
                                                                String failureMessage) throws Exception {
    constructUiIdentifierWithDynamicLocator(type);
    StepAssert.waitNotNull(waitUntilElementIsVisible(), failureMessage);
    setSuccessMessage(successMessage);
  }

  /**
   * Runs the wait; a null or false outcome, a timeout or a cast failure fails as an element
   * timeout, a missing element as not found.
   */
  protected void waitUntilState(String state, Callable<Object> wait) throws Exception {
    String failureMessage;
    try {
      Object outcome = wait.call();
      failureMessage = String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), state, getTimeout());
      StepAssert.waitSucceeded(outcome != null && !Boolean.FALSE.equals(outcome), failureMessage);
      setSuccessMessage(String.format(SUCCESS_MESSAGE, state));
    } catch (NoSuchElementException e) {
      throw new ElementNotFoundException(
          String.format(NOT_FOUND_MESSAGE, getFindByType(), getElementDefinition(), getTimeout()), e);
    } catch (TimeoutException | ClassCastException e) {
      throw new ElementTimeoutException(
          String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), state, getTimeout()), e.getCause());
    }
  }
}
