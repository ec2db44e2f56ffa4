/*
 * Runs a mobile web alert step by reading the test data and passing the work to a dismiss or
 * accept child snippet, then copying the child's success message, error message and error code
 * onto this step; any other value fails the step.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.INLPSnippet;
import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic.AcceptAlertNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic.DismissAlertNlpSnippet;

import java.lang.reflect.InvocationTargetException;

/**
 * Step Description: Cancel/OK the Mobile Web Alert popup
 */
public class MobileAppAlertCancelMobileWebProxyNlpSnippet extends DriverNlpSnippet {

  protected static final String FAILURE_MESSAGE =
    "Unable to Perform Alert Cancel/OK Action due to invalid selectable test data. "
      + "It accepts only Cancel/OK provided in the list";


  @Override
  public void execute() throws Exception {
    String key = getTestData();
    // Matching is exact and case-sensitive, so "cancel" goes to the default branch; a null value
    // throws NullPointerException from the switch.
    switch (key) {
      case "Cancel" -> {
        DismissAlertNlpSnippet cancel = (DismissAlertNlpSnippet) initializeChildSnippet(DismissAlertNlpSnippet.class);
        cancel.run();
        // Copied after run returns, so this step reports whatever the child recorded.
        setSuccessMessage(cancel.getSuccessMessage());
        setErrorMessage(cancel.getErrorMessage());
        setErrorCode(cancel.getErrorCode());
      }
      case "OK" -> {
        AcceptAlertNlpSnippet ok = (AcceptAlertNlpSnippet) initializeChildSnippet(AcceptAlertNlpSnippet.class);
        ok.run();
        setSuccessMessage(ok.getSuccessMessage());
        setErrorMessage(ok.getErrorMessage());
        setErrorCode(ok.getErrorCode());
      }
      default -> {
        // Stored before throwing so the step keeps the message as the exception propagates.
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
      }
    }
  }

  @Override
  protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
    // Gives the child this step's test data properties map before it runs.
    INLPSnippet snippet = super.initializeChildSnippet(snippetClassName);
    snippet.setTestDataPropertiesEntityMap(testDataPropertiesEntityMap);
    return snippet;
  }
}
