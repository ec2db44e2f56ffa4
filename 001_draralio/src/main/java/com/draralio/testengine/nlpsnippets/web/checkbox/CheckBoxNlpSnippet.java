/*
 * Finds and scrolls to the step's checkbox, clicks it only when it is not selected yet, then
 * asserts that it is selected. Lookup and element state errors are turned into the engine's own
 * exceptions. The three message methods are protected so subclasses that locate the box from test
 * data can replace them.
 */
package com.draralio.testengine.nlpsnippets.web.checkbox;

import com.draralio.testengine.nlpsnippets.exceptions.ElementNotFoundException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementStateFailureException;
import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.InvalidElementStateException;
import org.openqa.selenium.NoSuchElementException;

/**
 * Checks the step's checkbox: clicks it when it is not selected yet and then asserts that it is.
 * Subclasses that build the locator from test data give their own messages.
 */
public abstract class CheckBoxNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully selected the checkbox \"%s:%s\".";
  private static final String FAILURE_MESSAGE = "Unable to check/select checkbox, Please verify the checkbox <b>\"%s:%s\"</b> is enabled for select/check action.";
  private static final String NOT_FOUND_MESSAGE = "There is no checkbox with locator <b>\"%s:%s\"</b>.";

  protected void check() throws Exception {
    try {
      findElementAndScrollIfRequire();
      // Clicking an already selected box would clear it, so the click is skipped and the step
      // still succeeds.
      if (!getElement().isSelected()) {
        click("ui-identifier", true);
      }
    } catch (NoSuchElementException e) {
      throw new ElementNotFoundException(getElementNotFoundMessage(), e);
    } catch (InvalidElementStateException e) {
      throw new ElementStateFailureException(getSelectFailedMessage(), e);
    }
    // The state is read again after the click, so a click the page ignored fails the step with the
    // select-failed message.
    StepAssert.postActionAssertion(getElement().isSelected(), getSelectFailedMessage());
    setSuccessMessage(getSelectSucceededMessage());
  }

  protected String getSelectSucceededMessage() {
    return String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition());
  }

  protected String getSelectFailedMessage() {
    return String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition());
  }

  protected String getElementNotFoundMessage() {
    return String.format(NOT_FOUND_MESSAGE, getFindByType(), getElementDefinition());
  }
}
