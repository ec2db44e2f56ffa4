/*
 * Desktop wait step that reads a condition name from its test data and passes the wait to the
 * matching web wait snippet. The name is checked for blankness first, then matched exactly against
 * seven strings. Each branch builds a child snippet through initializeChildSnippet, runs it, and
 * copies the child's success message onto this step. Any other name fails the step with
 * InvalidTestDataException.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.wait;

import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;
import com.draralio.testengine.nlpsnippets.web.wait.WaitNlpsBaseClass;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsClickableNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsDisabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsEnabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsSelectedNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsVisibleNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementNotSelectedNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementNotVisibleNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

/**
 * It extends the web wait base class even though it sits in the desktop package, and all seven
 * targets it dispatches to are web wait snippets.
 */
public class WaitUntilElementProxyNlpSnippet extends WaitNlpsBaseClass {

  /**
   * Formatted with the rejected condition text, so test data "hidden" gives a message that names
   * "hidden" as unsupported.
   */
  protected static final String FAILURE_MESSAGE =
    "Wait failed: <b>\"%s\"</b> is not a supported wait condition. Supported conditions are " +
      "visible, not visible, selected, not selected, clickable, enabled and disabled.";

  protected static final String MISSING_CONDITION_MESSAGE
    = "Wait failed: no wait condition was provided for this step. " +
    "Please pick one of the listed wait conditions.";


  @Override
  public void execute() throws Exception {
    String status = getTestData();

    // This check must come before the switch, because switching on a null String throws
    // NullPointerException, and a blank value would otherwise reach the default branch with a less
    // helpful message.
    StepAssert.testDataValid(StringUtils.isNotBlank(status), MISSING_CONDITION_MESSAGE);

    // Matching is exact and case-sensitive, so "Visible" or "visible " with a trailing space falls
    // through to the default branch.
    switch (status) {
      case "visible":
        // The cast throws ClassCastException unless initializeChildSnippet returns an instance of
        // the class it was given.
        WaitUntilElementIsVisibleNlpSnippet waitUntilElementIsVisibleNlpSnippet =
          (WaitUntilElementIsVisibleNlpSnippet) initializeChildSnippet(WaitUntilElementIsVisibleNlpSnippet.class);
        // If the child's run throws, the exception propagates and the setSuccessMessage call below
        // is skipped.
        waitUntilElementIsVisibleNlpSnippet.run();
        setSuccessMessage(waitUntilElementIsVisibleNlpSnippet.getSuccessMessage());
        break;

      case "not visible":
        WaitUntilElementNotVisibleNlpSnippet waitUntilElementNotVisibleNlpSnippet =
          (WaitUntilElementNotVisibleNlpSnippet) initializeChildSnippet(WaitUntilElementNotVisibleNlpSnippet.class);
        waitUntilElementNotVisibleNlpSnippet.run();
        setSuccessMessage(waitUntilElementNotVisibleNlpSnippet.getSuccessMessage());
        break;

      case "selected":
        WaitUntilElementIsSelectedNlpSnippet waitUntilElementIsSelectedNlp =
          (WaitUntilElementIsSelectedNlpSnippet) initializeChildSnippet(WaitUntilElementIsSelectedNlpSnippet.class);
        waitUntilElementIsSelectedNlp.run();
        setSuccessMessage(waitUntilElementIsSelectedNlp.getSuccessMessage());
        break;

      case "not selected":
        WaitUntilElementNotSelectedNlpSnippet waitUntilElementNotSelectedNlp =
          (WaitUntilElementNotSelectedNlpSnippet) initializeChildSnippet(WaitUntilElementNotSelectedNlpSnippet.class);
        waitUntilElementNotSelectedNlp.run();
        setSuccessMessage(waitUntilElementNotSelectedNlp.getSuccessMessage());
        break;

      case "clickable":
        WaitUntilElementIsClickableNlpSnippet waitUntilElementIsClickableNlpSnippet =
          (WaitUntilElementIsClickableNlpSnippet) initializeChildSnippet(WaitUntilElementIsClickableNlpSnippet.class);
        waitUntilElementIsClickableNlpSnippet.run();
        setSuccessMessage(waitUntilElementIsClickableNlpSnippet.getSuccessMessage());
        break;

      case "enabled":
        WaitUntilElementIsEnabledNlpSnippet waitUntilElementIsEnabledNlpSnippet =
          (WaitUntilElementIsEnabledNlpSnippet) initializeChildSnippet(WaitUntilElementIsEnabledNlpSnippet.class);
        waitUntilElementIsEnabledNlpSnippet.run();
        setSuccessMessage(waitUntilElementIsEnabledNlpSnippet.getSuccessMessage());
        break;

      case "disabled":
        WaitUntilElementIsDisabledNlpSnippet waitUntilElementIsDisabledNlpSnippet =
          (WaitUntilElementIsDisabledNlpSnippet) initializeChildSnippet(WaitUntilElementIsDisabledNlpSnippet.class);
        waitUntilElementIsDisabledNlpSnippet.run();
        setSuccessMessage(waitUntilElementIsDisabledNlpSnippet.getSuccessMessage());
        break;

      // Any other non-blank condition, for example "invisible", ends the step as invalid test data
      // rather than as a timeout.
      default:
        throw new InvalidTestDataException(String.format(FAILURE_MESSAGE, status));
    }
  }

}
