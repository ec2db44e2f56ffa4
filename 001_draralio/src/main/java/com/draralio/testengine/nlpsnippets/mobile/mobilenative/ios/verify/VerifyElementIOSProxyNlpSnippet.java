/*
 * Routes a verify step to one of six child snippets chosen by the exact test-data string, runs
 * that child and copies its success message onto this step. Matching is literal and
 * case-sensitive, so "Displayed" or "visible " falls to the default branch, which records and
 * throws the failure message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

public class VerifyElementIOSProxyNlpSnippet extends ElementNlpSnippet {
  protected static final String FAILURE_MESSAGE =
    "Unable to Perform Verify Action due to invalid selectable test data. It accepts only enabled/displayed/present/etc. provided in the list";

  @Override
  public void execute() throws Exception {
    String status = getTestData();
    // A null test-data value makes the switch itself throw NullPointerException before any child
    // runs.
    switch (status) {
      case "visible":
      case "displayed":
        // Each branch casts the snippet built by initializeChildSnippet to the requested class; a
        // failure in run propagates, so setSuccessMessage is reached only when the child passes.
        VerifyElementPresenceNlpSnippet present = (VerifyElementPresenceNlpSnippet) initializeChildSnippet(VerifyElementPresenceNlpSnippet.class);
        present.run();
        setSuccessMessage(present.getSuccessMessage());
        break;
      case "not displayed":
        VerifyElementNotDisplayedNlpSnippet notDisplayed = (VerifyElementNotDisplayedNlpSnippet) initializeChildSnippet(VerifyElementNotDisplayedNlpSnippet.class);
        notDisplayed.run();
        setSuccessMessage(notDisplayed.getSuccessMessage());
        break;
      // "not visible" goes to the absence check, not the not-displayed check, so it passes only
      // when the absence snippet does.
      case "not visible":
      case "not present":
        VerifyElementAbsenceNlpSnippet absence = (VerifyElementAbsenceNlpSnippet) initializeChildSnippet(VerifyElementAbsenceNlpSnippet.class);
        absence.run();
        setSuccessMessage(absence.getSuccessMessage());
        break;
      case "present":
        VerifyElementIsAvailableNlpSnippet available = (VerifyElementIsAvailableNlpSnippet) initializeChildSnippet(VerifyElementIsAvailableNlpSnippet.class);
        available.run();
        setSuccessMessage(available.getSuccessMessage());
        break;
      case "enabled":
        VerifyElementEnabledNlpSnippet enabled = (VerifyElementEnabledNlpSnippet) initializeChildSnippet(VerifyElementEnabledNlpSnippet.class);
        enabled.run();
        setSuccessMessage(enabled.getSuccessMessage());
        break;
      case "disabled":
        VerifyElementDisabledNlpSnippet disabled = (VerifyElementDisabledNlpSnippet) initializeChildSnippet(VerifyElementDisabledNlpSnippet.class);
        disabled.run();
        setSuccessMessage(disabled.getSuccessMessage());
        break;
      default:
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
