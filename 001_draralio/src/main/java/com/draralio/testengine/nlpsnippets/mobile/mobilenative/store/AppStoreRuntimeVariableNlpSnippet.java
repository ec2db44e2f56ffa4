package com.draralio.testengine.nlpsnippets.mobile.mobilenative.store;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Stores the test data value in the runtime variable named by test-data1.
 */
public class AppStoreRuntimeVariableNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    String variable = getTestData("test-data1");
    String value = getTestData();
    runtimeDataProvider.storeRuntimeVariable(variable, value);
    resultMetadata.put(variable, value);
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), variable));
  }
}
