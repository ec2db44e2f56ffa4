/*
 * Repeats the parent proxy's Refresh/Back/Forward dispatch, but runs this package's own snippet
 * subclasses as children instead of the web and common ones. It keeps the parent's FAILURE_MESSAGE
 * for unmatched data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.exceptions.TestEngineException;

public class TapButtonInBrowserProxyNlpSnippet extends MobileWebClickOnButtonInTheBrowserProxyNlpSnippet {
  @Override
  public void execute() throws Exception {
    String button = getTestData();
    switch (button) {
      case "Refresh" -> {
        ReLoadCurrentPageNlpSnippet refresh =
          (ReLoadCurrentPageNlpSnippet) initializeChildSnippet(ReLoadCurrentPageNlpSnippet.class);
        refresh.run();
        setSuccessMessage(refresh.getSuccessMessage());
      }
      case "Back" -> {
        NavigateBackNlpSnippet back =
          (NavigateBackNlpSnippet) initializeChildSnippet(NavigateBackNlpSnippet.class);
        back.run();
        setSuccessMessage(back.getSuccessMessage());
      }
      case "Forward" -> {
        NavigateForwardNlpSnippet forward =
          (NavigateForwardNlpSnippet) initializeChildSnippet(NavigateForwardNlpSnippet.class);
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
