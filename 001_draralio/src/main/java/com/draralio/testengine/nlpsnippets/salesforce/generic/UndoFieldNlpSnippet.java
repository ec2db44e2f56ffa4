/*
 * Clicks the undo control of an element through the base class's click on the undo identifier. On
 * failure it picks one of two error messages by exception type.
 */
package com.draralio.testengine.nlpsnippets.salesforce.generic;

import com.draralio.testengine.nlpsnippets.salesforce.ElementActionNlpSnippet;

import java.util.NoSuchElementException;

public class UndoFieldNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully clicked on undo option";
  private static final String FAILURE_MESSAGE = "Undo action is not applicable on selected element";
  private static final String FAILURE_MESSAGE_NO_ELEMENT_FOUND = "Undo button not found for selected element.";

  @Override
  protected void execute() throws Exception {
    click("undo", true);
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // Only java.util.NoSuchElementException and its subclasses get the not-found message; every
    // other exception gets FAILURE_MESSAGE.
    if(e instanceof NoSuchElementException) {
      setErrorMessage(FAILURE_MESSAGE_NO_ELEMENT_FOUND);
    } else {
      setErrorMessage(FAILURE_MESSAGE);
    }
  }
}
