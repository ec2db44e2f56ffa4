/*
 * Dispatches a store step to one of three child snippets, chosen by the selected test-data label.
 * The chosen child stores the current test data profile name, data set index or data set name. It
 * is run, and its success message is copied onto this step. Any other label sets the error message
 * and throws TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.exceptions.TestEngineException;

public class StoreTestDataProxyNlpSnippet extends TestDataProfileNLPSnippet {

  protected static final String FAILURE_MESSAGE = "Unable to Perform Store Action due to invalid selectable test data. It accepts only Name/SetIndex/SetName/etc. provided in the list";

  @Override
  public void execute() throws Exception {
    String status = getTestData();

    // Matching is exact and case-sensitive against the display labels, and a null selection makes
    // the string switch throw NullPointerException.
    switch (status) {
      case "Test Data Profile Name":
        // The child returned by initializeChildSnippet is cast to the requested class and run. Its
        // success message is read only after run returns.
        StoreCurrentTestDataProfileNameNlpSnippet profileNameSnippet = (StoreCurrentTestDataProfileNameNlpSnippet) initializeChildSnippet(StoreCurrentTestDataProfileNameNlpSnippet.class);
        profileNameSnippet.run();
        setSuccessMessage(profileNameSnippet.getSuccessMessage());
        break;
      case "Test Data Set Index":
        StoreCurrentTestDatasetIndexNlpSnippet datasetIndexSnippet = (StoreCurrentTestDatasetIndexNlpSnippet) initializeChildSnippet(StoreCurrentTestDatasetIndexNlpSnippet.class);
        datasetIndexSnippet.run();
        setSuccessMessage(datasetIndexSnippet.getSuccessMessage());
        break;
      case "Test Data Set Name":
        StoreCurrentTestDataSetNameNlpSnippet datasetNameSnippet = (StoreCurrentTestDataSetNameNlpSnippet) initializeChildSnippet(StoreCurrentTestDataSetNameNlpSnippet.class);
        datasetNameSnippet.run();
        setSuccessMessage(datasetNameSnippet.getSuccessMessage());
        break;
      default:
        // The error message is recorded on this step before the exception is thrown, so the step
        // carries the reason as well as the failure.
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
    }


  }
}
