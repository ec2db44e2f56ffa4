/*
 * Sends the test data "up to", "down to" and "to" alike to ScrollToElementNlpSnippet. The child is
 * started with run() rather than execute(), and its success message is copied. Any other value
 * records this class's own FAILURE_MESSAGE and throws TestEngineException. It extends the
 * inside-element proxy but replaces its execute entirely.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.scroll;

import com.draralio.testengine.exceptions.TestEngineException;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ScrollToProxyNlpSnippet extends ScrollInsideElementProxyNlpSnippet {
  private static final
  String FAILURE_MESSAGE = "Unable to Perform Scroll Action due to invalid selectable test data. It accepts only up to/down to/to provided in the list";

  @Override
  public void execute() throws Exception {
    String status = getTestData();
    switch (status) {
      case "up to":
      case "down to":
      case "to":
        ScrollToElementNlpSnippet to =
            (ScrollToElementNlpSnippet) initializeChildSnippet(ScrollToElementNlpSnippet.class);
        to.run();
        setSuccessMessage(to.getSuccessMessage());
        break;
      default:
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
