/*
 * Base for Windows steps that send one method call to the agent and check its reply.
 * executeAndAssert builds the request: namespace and class come from the step template when set
 * and non-blank, otherwise from getNamespace and getClassName; the method, argument types and
 * values come from subclass overrides; element locators are copied from the template. After the
 * gRPC call it asserts on the reply's success flag and message, then returns the reply so
 * subclasses can read its output.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.proto.agent.WindowsElementDetails;
import com.proto.agent.WindowsElementProperty;
import com.proto.agent.WindowsExecutionRequest;
import com.proto.agent.WindowsExecutionResponse;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.WindowsAdvancedTemplateDetailsEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.utilities.StepAssert;

import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class WindowsAdvancedActionSnippet extends WindowsAdvancedSnippet {
  /**
   * Defaults used when the template gives no package or class name.
   */
  protected static final String UIA_NAMESPACE = "WinTestAutomation.Actions.UIA";
  protected static final String GENERIC_CLASS = "Generic";
  // Keys of the per-run wa_environment arguments (env settings).
  protected static final String WA_ENV_JAVA_RUNTIME_PATH = "javaRuntimePath";
  protected static final String WA_ENV_HLLAPI_DLL_PATH = "hllapiDllPath";

  protected String getNamespace() {
    return UIA_NAMESPACE;
  }

  protected String getClassName() {
    return GENERIC_CLASS;
  }

  /**
   * A null template or a blank package name falls back to the default, so "  " resolves to the UIA
   * namespace.
   */
  private String resolveNamespace(WindowsAdvancedTemplateDetailsEntity templateDetails) {
    if (templateDetails != null && templateDetails.getPackageName() != null && !templateDetails.getPackageName().isBlank())
      return templateDetails.getPackageName();
    return getNamespace();
  }

  private String resolveClassName(WindowsAdvancedTemplateDetailsEntity templateDetails) {
    if (templateDetails != null && templateDetails.getClassName() != null && !templateDetails.getClassName().isBlank())
      return templateDetails.getClassName();
    return getClassName();
  }

  /**
   * The agent method to call; unlike namespace and class, it is never taken from the template.
   */
  protected abstract String getMethodName();

  /**
   * An empty type list also means no argument values, because extractArgumentValues returns
   * nothing when this list is empty.
   */
  protected List<String> getArgumentDataTypes() {
    return List.of();
  }

  @Override
  protected void execute() throws Exception {
    executeAndAssert();
  }

  protected WindowsExecutionResponse executeAndAssert() throws Exception {
    WindowsAdvancedTemplateDetailsEntity templateDetails = getCurrentTestStep().getWindowsAdvancedTemplateDetails();
    String namespace = resolveNamespace(templateDetails);
    String className = resolveClassName(templateDetails);
    log.debug("Executing {} for WINDOWS_ADVANCED (freehand) -> {}.{}", getClass().getSimpleName(), className, getMethodName());
    List<WindowsElementDetails> windowsElementDetails = buildElementDetails(templateDetails);
    List<String> argumentDataTypes = getArgumentDataTypes();
    List<String> argumentValues = extractArgumentValues();
    WindowsExecutionRequest request = WindowsExecutionRequest.newBuilder()
      .setNameSpace(namespace)
      .setClassName(className)
      .setMethod(getMethodName())
      .addAllArgumentDataTypes(argumentDataTypes)
      .addAllArgumentValues(argumentValues)
      .addAllElementDetails(windowsElementDetails)
      .setElementTimeout(getTimeout().intValue())
      .build();
    WindowsExecutionResponse response = getExecutionGrpcClient().execute(request);
    // Runs on every call; subclasses read the output only after this assertion.
    StepAssert.postActionAssertion(response.getSuccess(), response.getMessage());
    return response;
  }

  // Returns the trimmed value of a per-run Windows wa_environment_args property, or "" if it is not set.
  protected String waEnvironmentArg(String key) {
    EnvironmentEntity env = TestDeviceRunner.getRunnerEnvironmentEntity();
    // A missing environment or settings object gives the same result as an absent key.
    Map<String, String> args = (env == null || env.getEnvSettings() == null)
      ? null : env.getEnvSettings().getWaEnvironmentArgs();
    String value = args == null ? null : args.get(key);
    return value == null ? "" : value.trim();
  }

  protected List<String> extractArgumentValues() {
    // When types exist, every test data value is sent in map order, with no check that the count
    // matches the declared types.
    if (getArgumentDataTypes().isEmpty())
      return List.of();
    return testDataPropertiesEntityMap != null
      ? testDataPropertiesEntityMap.values().stream().map(TestDataPropertiesEntity::getTestDataValue).toList()
      : List.of();
  }

  protected List<WindowsElementDetails> buildElementDetails(
    WindowsAdvancedTemplateDetailsEntity templateDetails ) {
    // A null template or element list sends the request with no element locators.
    if (templateDetails == null || templateDetails.getElementDetails() == null) {
      return List.of();
    }
    return templateDetails.getElementDetails().stream()
      .map(details -> {
        // Each template property becomes a name/value pair, with one WindowsElementDetails per
        // template element in the same order.
        List<WindowsElementProperty> properties = details.getElementProperties().stream()
          .map(property -> WindowsElementProperty.newBuilder()
            .setPropertyType(property.getName())
            .setPropertyValue(property.getValue())
            .build())
          .toList();
        return WindowsElementDetails.newBuilder().addAllElementProperties(properties).build();
      })
      .toList();
  }
}
