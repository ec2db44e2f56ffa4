/*
 * Runs an agent method defined entirely by the step's template: class, method, namespace,
 * parameter types and element locators all come from the template details, and every test data
 * value is sent as an argument. execute runs the empty base step, captures the argument values,
 * then builds and sends the request. The raw output is kept in returnValue and no success message
 * is set.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.proto.agent.WindowsElementDetails;
import com.proto.agent.WindowsElementProperty;
import com.proto.agent.WindowsExecutionRequest;
import com.proto.agent.WindowsExecutionResponse;
import com.draralio.testengine.entity.KeywordParemeterEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.WindowsAdvancedTemplateDetailsEntity;
import com.draralio.testengine.entity.WindowsElementDetailsEntity;
import com.draralio.testengine.utilities.StepAssert;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class VoidNlpSnippet extends WindowsAdvancedSnippet {
  /**
   * Output of the last call, assigned only after the post-call assertion has run.
   */
  protected Object returnValue;
  /**
   * Test data values in map iteration order; execute fills this before executeCommand reads it, so
   * executeCommand relies on that order.
   */
  protected List<String> paramValues;

  @Override
  protected void execute() throws Exception {
    super.execute();
    // Empty list when no test data map is set, so the request then carries no argument values.
    paramValues = testDataPropertiesEntityMap != null ?
      testDataPropertiesEntityMap.values().stream().map(TestDataPropertiesEntity::getTestDataValue).toList() : List.of();
    executeCommand();
  }

  protected void executeCommand() {
    WindowsAdvancedTemplateDetailsEntity templateDetails = getCurrentTestStep().getWindowsAdvancedTemplateDetails();
    List<WindowsElementDetailsEntity> elementDetails = templateDetails.getElementDetails();
    List<WindowsElementDetails> windowsElementDetails = elementDetails.stream()
      .map(details -> {
        List<WindowsElementProperty> properties = details.getElementProperties().stream()
          .map(property -> WindowsElementProperty.newBuilder()
            .setPropertyType(property.getName())
            .setPropertyValue(property.getValue())
            .build())
          .toList();
        return WindowsElementDetails.newBuilder()
          .addAllElementProperties(properties)
          .build();
      })
      .toList();
    // A template without method parameters yields no argument types, while argument values still
    // come from all test data.
    List<String> argumentDataTypes = Optional.ofNullable(templateDetails.getMethodParams())
      .map(methodParams -> methodParams.getParameterList().stream()
        .map(KeywordParemeterEntity::getData_type)
        .toList())
      .orElse(Collections.emptyList());
    WindowsExecutionRequest request = WindowsExecutionRequest.newBuilder()
      .setClassName(templateDetails.getClassName())
      .setMethod(templateDetails.getMethodName())
      .setNameSpace(templateDetails.getPackageName())
      .addAllArgumentDataTypes(argumentDataTypes)
      .addAllArgumentValues(paramValues)
      .addAllElementDetails(windowsElementDetails)
      .setElementTimeout(getTimeout().intValue())
      .build();
    WindowsExecutionResponse response = getExecutionGrpcClient().execute(request);
    StepAssert.postActionAssertion(response.getSuccess(), response.getMessage());
    returnValue = response.getOutput();
  }
}
