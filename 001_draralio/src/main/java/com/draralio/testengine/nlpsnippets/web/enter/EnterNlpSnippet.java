package com.draralio.testengine.nlpsnippets.web.enter;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.nlpsnippets.exceptions.ElementNotFoundException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementOperationFailureException;
import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;

import org.openqa.selenium.InvalidElementStateException;
import org.openqa.selenium.NoSuchElementException;

/**
 * Base of the steps that type the test data into a field the subclass locates (by label,
 * placeholder, index...): the field is cleared first; subclasses give the messages.
 */
public abstract class EnterNlpSnippet extends ElementActionNlpSnippet {

  @TimeIt(key = "Enter test data")
  protected void enter() throws Exception {
    try {
      findElement();
    } catch (NoSuchElementException e) {
      throw new ElementNotFoundException(getElementNotFoundMessage(), e);
    }
    try {
      getElement().clear();
      getElement().sendKeys(getTestData());
    } catch (InvalidElementStateException e) {
      throw new ElementOperationFailureException(getEnterFailedMessage(), e);
    }
    setSuccessMessage(getSelectSucceededMessage());
  }

  protected abstract String getSelectSucceededMessage();

  protected abstract String getEnterFailedMessage();

  protected abstract String getElementNotFoundMessage();
}
