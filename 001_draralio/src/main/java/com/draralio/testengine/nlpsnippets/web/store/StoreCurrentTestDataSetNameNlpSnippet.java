package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.StepTestDataProfileDetails;
import com.draralio.testengine.exceptions.TestEngineException;

/**
 * Stores the test data set name of the test data profile that applies to this step in the runtime
 * variable given by the attribute.
 */
public class StoreCurrentTestDataSetNameNlpSnippet extends TestDataProfileNLPSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully <b>%s</b> is saved into run time variable<br><b>%s</b>";
  private static final String ERROR_MESSAGE = "There is no Test Data set associated with this step to store its test data set name.";

  @Override
  protected void execute() throws Exception {
    StepTestDataProfileDetails details = getApplicableTestDataProfileDetails();
    if (details == null || details.getTestDataSetName() == null) {
      throw new TestEngineException(ERROR_MESSAGE);
    }
    String value = String.valueOf(details.getTestDataSetName());
    runtimeDataProvider.storeRuntimeVariable(getAttribute(), value);
    resultMetadata.put(getAttribute(), value);
    setSuccessMessage(String.format(SUCCESS_MESSAGE, value, getAttribute()));
  }
}
