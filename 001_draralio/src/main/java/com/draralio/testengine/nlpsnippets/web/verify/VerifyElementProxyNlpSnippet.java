/*
 * Looks up the test data as an exact key in a fixed phrase table, builds the mapped verify snippet
 * as a child, runs it and copies its success message. An unknown phrase sets the step's error
 * message and throws.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.INLPSnippet;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import java.util.Map;

/**
 * Verifies the element state the test data names (enabled, checked, visible, not selected...) by
 * running the matching verify snippet as a child.
 */
public class VerifyElementProxyNlpSnippet extends ElementNlpSnippet {
  protected static final String FAILURE_MESSAGE = "Unable to Perform Verify Action due to invalid selectable test data." +
      " It accepts only enable/checked/visible/not selected/etc. provided in the list";

  /**
   * Keys must match the test data exactly, with case and spacing counted, because Map.get does no
   * trimming: "Visible" or " visible" has no entry. Several phrases share one class; for example,
   * "not present" and "not visible" both go to the absence check, and "available", "present" and
   * "visible" share another.
   */
  private static final Map<String, Class<? extends INLPSnippet>> SNIPPETS = Map.ofEntries(
      Map.entry("not present", VerifyElementAbsenceNlpSnippet.class),
      Map.entry("not visible", VerifyElementAbsenceNlpSnippet.class),
      Map.entry("displayed", VerifyElementPresenceNlpSnippet.class),
      Map.entry("not displayed", VerifyElementNotDisplayedNlpSnippet.class),
      Map.entry("available", VerifyElementIsAvailableNlpSnippet.class),
      Map.entry("present", VerifyElementIsAvailableNlpSnippet.class),
      Map.entry("visible", VerifyElementIsAvailableNlpSnippet.class),
      Map.entry("enabled", VerifyElementEnabledNlpSnippet.class),
      Map.entry("disabled", VerifyElementDisabledNlpSnippet.class),
      Map.entry("selected", VerifyElementSelectedNlpSnippet.class),
      Map.entry("not selected", VerifyElementNotSelectedNlpSnippet.class),
      Map.entry("checked", VerifyElementCheckedNlpSnippet.class),
      Map.entry("unchecked", VerifyElementUncheckedNlpSnippet.class));

  @Override
  public void execute() throws Exception {
    Class<? extends INLPSnippet> snippetClass = SNIPPETS.get(getTestData());
    if (snippetClass == null) {
      setErrorMessage(FAILURE_MESSAGE);
      throw new TestEngineException(FAILURE_MESSAGE);
    }
    INLPSnippet child = initializeChildSnippet(snippetClass);
    child.run();
    // The step's success text is whatever message the child left.
    setSuccessMessage(child.getSuccessMessage());
  }
}
