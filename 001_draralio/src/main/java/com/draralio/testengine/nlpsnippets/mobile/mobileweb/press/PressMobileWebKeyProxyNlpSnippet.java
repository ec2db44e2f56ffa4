/*
 * Dispatches a press-key step to one of three child snippets chosen by the raw test data value,
 * then copies that child's success message into this snippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.press;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

public class PressMobileWebKeyProxyNlpSnippet extends DriverNlpSnippet {
  protected static final String FAILURE_MESSAGE = "Unable to Perform Press Key Action due to invalid selectable test data. It accepts only space/enter/backspace provided in the list";

  @Override
  public void execute() throws Exception {
    String key = getTestData();
    // Matching is exact and case-sensitive, so "Space" or " enter" fall to the default branch; a
    // null test data value makes the switch throw NullPointerException.
    switch (key) {
      case "space":
        // Each child is created through initializeChildSnippet and run to completion before its
        // success message is read.
        WebPressSpaceNlpSnippet space = (WebPressSpaceNlpSnippet) initializeChildSnippet(WebPressSpaceNlpSnippet.class);
          space.run();
          setSuccessMessage(space.getSuccessMessage());
        break;
      case "enter" :
        WebPressEnterNlpSnippet enter = (WebPressEnterNlpSnippet) initializeChildSnippet(WebPressEnterNlpSnippet.class);
          enter.run();
          setSuccessMessage(enter.getSuccessMessage());
          break;
        case "backspace":
          WebPressBackSpaceNlpSnippet backSpace = (WebPressBackSpaceNlpSnippet) initializeChildSnippet(WebPressBackSpaceNlpSnippet.class);
          backSpace.run();
          setSuccessMessage(backSpace.getSuccessMessage());
          break;
      // Any other value sets the error message and fails the step.
      default:
            setErrorMessage(FAILURE_MESSAGE);
            throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
