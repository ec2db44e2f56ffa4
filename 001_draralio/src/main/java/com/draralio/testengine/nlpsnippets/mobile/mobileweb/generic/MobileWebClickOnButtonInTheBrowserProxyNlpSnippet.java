/*
 * Maps the step's test data to one browser navigation action and hands it to a child snippet.
 * "Refresh" goes to the web ReLoadCurrentPageNlpSnippet, and "Back" and "Forward" go to the common
 * navigate snippets. Only the child's success message is copied back; its error message and code
 * are not. Values that match none of these fail with FAILURE_MESSAGE.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileWebClickOnButtonInTheBrowserProxyNlpSnippet extends DriverNlpSnippet {
  /**
   * Protected so that subclasses such as TapButtonInBrowserProxyNlpSnippet can report the same
   * text. Matching is exact and case-sensitive, so "refresh" fails.
   */
  protected static final String FAILURE_MESSAGE =
      "Unable to Click on Button in the Browser due to invalid selectable test data. "
          + "It accepts only Refresh/Forward/Back provided in the list";

  @Override
  public void execute() throws Exception {
    String button = getTestData();
    switch (button) {
      case "Refresh" -> {
        // Fully qualified because this package declares its own ReLoadCurrentPageNlpSnippet,
        // NavigateBackNlpSnippet and NavigateForwardNlpSnippet with the same simple names.
        com.draralio.testengine.nlpsnippets.web.generic.ReLoadCurrentPageNlpSnippet refresh =
            (com.draralio.testengine.nlpsnippets.web.generic.ReLoadCurrentPageNlpSnippet) initializeChildSnippet(
                com.draralio.testengine.nlpsnippets.web.generic.ReLoadCurrentPageNlpSnippet.class);
        refresh.run();
        setSuccessMessage(refresh.getSuccessMessage());
      }
      case "Back" -> {
        com.draralio.testengine.nlpsnippets.common.NavigateBackNlpSnippet back =
            (com.draralio.testengine.nlpsnippets.common.NavigateBackNlpSnippet) initializeChildSnippet(
                com.draralio.testengine.nlpsnippets.common.NavigateBackNlpSnippet.class);
        back.run();
        setSuccessMessage(back.getSuccessMessage());
      }
      case "Forward" -> {
        com.draralio.testengine.nlpsnippets.common.NavigateForwardNlpSnippet forward =
            (com.draralio.testengine.nlpsnippets.common.NavigateForwardNlpSnippet) initializeChildSnippet(
                com.draralio.testengine.nlpsnippets.common.NavigateForwardNlpSnippet.class);
        forward.run();
        setSuccessMessage(forward.getSuccessMessage());
      }
      default -> {
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
      }
    }
  }
}
