/*
 * Routes a generic verify step to one concrete check, chosen by the step's test data string. Each
 * branch creates a child through initializeChildSnippet, runs it, then copies the child's success
 * message onto this step. A failure thrown by the child's run propagates unchanged. Any value not
 * listed records an error message and throws TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

public class VerifyElementNativeProxyNlpSnippet extends ElementNlpSnippet {
  /**
   * Used both as the step's error message and as the exception text when the test data matches no
   * case.
   */
  protected static final String FAILURE_MESSAGE = "Unable to Perform Verify Action due to invalid selectable test data. It accepts only enable/present/displayed/etc. provided in the list";

  @Override
  public void execute() throws Exception {
    String status = getTestData();

    // Matching is exact and case-sensitive, so "Displayed" or "present " fall to default, and a
    // null test data throws NullPointerException from the string switch.
    switch(status) {
      case "displayed":
      case "visible":
        VerifyElementPresentSnippet verifyElementPresentSnippet =
          (VerifyElementPresentSnippet) this.initializeChildSnippet(VerifyElementPresentSnippet.class);
        verifyElementPresentSnippet.run();
        this.setSuccessMessage(verifyElementPresentSnippet.getSuccessMessage());

        break;
      // "not present" and "not visible" both use the absent check, while "not displayed" goes to a
      // separate snippet.
      case "not present":
      case "not visible":
        VerifyElementAbsentSnippet verifyElementAbsentSnippet =
          (VerifyElementAbsentSnippet) this.initializeChildSnippet(VerifyElementAbsentSnippet.class);
        verifyElementAbsentSnippet.run();
        this.setSuccessMessage(verifyElementAbsentSnippet.getSuccessMessage());

        break;
      // "present" only needs the element to be found, unlike "displayed"/"visible", which also
      // assert visibility.
      case "present":
        VerifyElementIsAvailableNlpSnippet verifyElementIsAvailableNlpSnippet =
          (VerifyElementIsAvailableNlpSnippet) this.initializeChildSnippet(VerifyElementIsAvailableNlpSnippet.class);
        verifyElementIsAvailableNlpSnippet.run();
        this.setSuccessMessage(verifyElementIsAvailableNlpSnippet.getSuccessMessage());

        break;
      case "enabled":
        VerifyEnabledSnippet verifyEnabledSnippet =
          (VerifyEnabledSnippet) this.initializeChildSnippet(VerifyEnabledSnippet.class);
        verifyEnabledSnippet.run();
        this.setSuccessMessage(verifyEnabledSnippet.getSuccessMessage());

        break;
      case "disabled":
        VerifyDisabledSnippet verifyDisabledSnippet =
          (VerifyDisabledSnippet) this.initializeChildSnippet(VerifyDisabledSnippet.class);
        verifyDisabledSnippet.run();
        this.setSuccessMessage(verifyDisabledSnippet.getSuccessMessage());

        break;
      case "not displayed":
        VerifyElementNotDisplayedNlpSnippet verifyElementNotDisplayedNlpSnippet =
          (VerifyElementNotDisplayedNlpSnippet) this.initializeChildSnippet(VerifyElementNotDisplayedNlpSnippet.class);
        verifyElementNotDisplayedNlpSnippet.run();
        this.setSuccessMessage(verifyElementNotDisplayedNlpSnippet.getSuccessMessage());

        break;
      default:
        this.setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
