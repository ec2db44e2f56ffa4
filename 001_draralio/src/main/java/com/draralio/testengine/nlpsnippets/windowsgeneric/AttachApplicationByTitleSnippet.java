/*
 * Calls AttachByTitle on the WindowsApplication class, which this class names by overriding the
 * class name. It sends test-data1 and test-data2 as two string arguments, in that order, matching
 * the two listed types.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import java.util.List;

public class AttachApplicationByTitleSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getClassName() {
    return "WindowsApplication";
  }

  @Override
  protected String getMethodName() {
    return "AttachByTitle";
  }

  @Override
  protected List<String> getArgumentDataTypes() {
    return List.of("string", "string");
  }

  @Override
  protected List<String> extractArgumentValues() {
    return List.of(getTestData("test-data1"), getTestData("test-data2"));
  }
}
