/*
 * Runs a command with every test data value except the last one as its parameters. It then stores
 * the returned value in the runtime variable that the last test data value names. The same value
 * also goes into the result metadata and the success message, under the same name.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.entity.TestDataPropertiesEntity;

import java.util.List;

public class StoreProxyNlpSnippet extends VoidNlpSnippet {
  private static final String SUCCESS_MESSAGE =
      "Successfully saved value into %s runtime variable. <br><b>%s=%s</b";

  @Override
  protected void execute() throws Exception {
    List<String> paramTempValues = testDataPropertiesEntityMap != null
        ? testDataPropertiesEntityMap.values().stream()
        .map(TestDataPropertiesEntity::getTestDataValue)
        .toList()
        : List.of();
    // The last test data entry names the runtime variable, so it is not passed as a parameter
    this.paramValues = paramTempValues.subList(0, paramTempValues.size() - 1);
    executeCommand();
    int size = testDataPropertiesEntityMap.size();
    // The key is built from the map size; for example, three entries give test-data3, which is the
    // variable name when the keys run from test-data1 to test-data3.
    String testData2 = getTestData("test-data" + size);
    runtimeDataProvider.storeRuntimeVariable(testData2, this.returnValue
        .toString());
    resultMetadata.put(testData2, this.returnValue);

    setSuccessMessage(String.format(SUCCESS_MESSAGE, testData2, testData2, this.returnValue
        .toString()));
  }
}
