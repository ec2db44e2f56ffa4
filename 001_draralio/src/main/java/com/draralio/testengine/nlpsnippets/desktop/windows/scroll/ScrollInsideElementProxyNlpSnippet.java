/*
 * Picks a scroll-inside-element step from the test data. "top" or "bottom" builds the matching
 * child snippet through initializeChildSnippet, calls its execute directly and copies its success
 * message. Any other value, matched case-sensitively, records FAILURE_MESSAGE and throws
 * TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.scroll;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopActionsNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ScrollInsideElementProxyNlpSnippet extends DesktopActionsNlpSnippet {
  /**
   * Protected, yet ScrollToProxyNlpSnippet declares a private constant of the same name, which
   * hides this one inside that subclass.
   */
  protected static
  final String FAILURE_MESSAGE = "Unable to Perform Scroll Action due to invalid selectable test data. It accepts only top/bottom provided in the list";

  @Override
  public void execute() throws Exception {
    String status = getTestData();
    // A String switch throws NullPointerException when the test data is null, before any case is
    // tried.
    switch (status) {
      case "top":
        ScrollInsideElementToTopNlpSnippet top =
            (ScrollInsideElementToTopNlpSnippet) initializeChildSnippet(ScrollInsideElementToTopNlpSnippet.class);
        top.execute();
        setSuccessMessage(top.getSuccessMessage());
        break;
      case "bottom":
        ScrollInsideElementToBottomNlpSnippet bottom =
            (ScrollInsideElementToBottomNlpSnippet)
            initializeChildSnippet(ScrollInsideElementToBottomNlpSnippet.class);
        bottom.execute();
        setSuccessMessage(bottom.getSuccessMessage());
        break;
      default:
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
