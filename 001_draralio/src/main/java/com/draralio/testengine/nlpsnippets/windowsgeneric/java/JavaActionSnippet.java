package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.proto.agent.WindowsExecutionRequest;
import com.proto.agent.WindowsExecutionResponse;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Base for the Java (Swing/AWT) application steps: requests go to the
 * WinTestAutomation.Java.Controls namespace; element actions are Element.PerformAction with the
 * action name and a JSON object of the step's values (agentData).
 */
@Log4j2
public abstract class JavaActionSnippet extends WindowsAdvancedActionSnippet {
  protected static final String JAVA_NAMESPACE = "WinTestAutomation.Java.Controls";
  private static final String STORE_SUCCESS_MESSAGE = "Successfully saved value into runtime variable.<br><b>%s=%s</b>";
  private static final ObjectMapper MAPPER = new ObjectMapper();

  @Override
  protected String getNamespace() {
    return JAVA_NAMESPACE;
  }

  @Override
  protected String getClassName() {
    return "Element";
  }

  /**
   * JSON object of the given key/value pairs, e.g. agentData("test-data", "5") gives
   * {"test-data":"5"}; no pairs give {}.
   */
  protected String agentData(String... keyValues) {
    ObjectNode data = MAPPER.createObjectNode();
    for (int i = 0; i + 1 < keyValues.length; i += 2) {
      data.put(keyValues[i], keyValues[i + 1]);
    }
    return data.toString();
  }

  protected WindowsExecutionResponse callJava(String className, String method, List<String> argumentDataTypes,
                                              List<String> argumentValues, boolean withElement) {
    return callJava(className, method, argumentDataTypes, argumentValues, withElement, getTimeout());
  }

  /**
   * Calls className.method in the Java namespace with the given element timeout (seconds);
   * withElement sends the step's element. Fails the step when the agent reports failure.
   */
  protected WindowsExecutionResponse callJava(String className, String method, List<String> argumentDataTypes,
                                              List<String> argumentValues, boolean withElement, long timeoutSeconds) {
    log.debug("Executing {} -> {}.{}", getClass().getSimpleName(), className, method);
    WindowsExecutionRequest request = WindowsExecutionRequest.newBuilder()
      .setNameSpace(getNamespace())
      .setClassName(className)
      .setMethod(method)
      .addAllArgumentDataTypes(argumentDataTypes)
      .addAllArgumentValues(argumentValues)
      .addAllElementDetails(withElement ? buildElementDetails(getCurrentTestStep().getWindowsAdvancedTemplateDetails()) : List.of())
      .setElementTimeout((int) timeoutSeconds)
      .build();
    WindowsExecutionResponse response = getExecutionGrpcClient().execute(request);
    StepAssert.postActionAssertion(response.getSuccess(), response.getMessage());
    return response;
  }

  /**
   * All properties the agent reports for the element, as a JSON object.
   */
  protected JsonNode fetchElementProperties() throws Exception {
    String output = callJava("Element", "PerformAction", List.of("string", "string"),
      List.of("jd.readProperties", agentData()), true).getOutput();
    return output == null || output.isBlank() ? MAPPER.createObjectNode() : MAPPER.readTree(output);
  }

  protected String fetchElementProperty(String name) throws Exception {
    return nodeAsString(fetchElementProperties().get(name));
  }

  /**
   * Text of a scalar node, JSON text of an object or array, null for a missing or null node.
   */
  protected static String nodeAsString(JsonNode node) {
    if (node == null || node.isNull() || node.isMissingNode()) {
      return null;
    }
    return node.isValueNode() ? node.asText() : node.toString();
  }

  protected void storeIntoVariable(String variableName, String value) throws TestEngineException {
    runtimeDataProvider.storeRuntimeVariable(variableName, value);
    resultMetadata.put(variableName, value);
    setSuccessMessage(String.format(STORE_SUCCESS_MESSAGE, variableName, value));
  }

  /**
   * Compares actual with expected by the step's condition phrase (the Mainframe steps' phrases);
   * a null actual counts as empty text.
   */
  protected void assertOperator(String operator, String actual, String expected, String label) {
    String condition = StepAssert.testDataNotNull(operator, "Condition is missing").trim();
    String value = actual == null ? "" : actual;
    String other = expected == null ? "" : expected;
    boolean matched = switch (condition) {
      case "is equal to" -> value.equals(other);
      case "is not equal to" -> !value.equals(other);
      case "contains" -> value.contains(other);
      case "does not contain" -> !value.contains(other);
      case "is equal to (ignoring upper/lower case)" -> value.equalsIgnoreCase(other);
      case "starts with" -> value.startsWith(other);
      case "ends with" -> value.endsWith(other);
      case "matches the text pattern" -> value.matches(other);
      default -> throw new IllegalArgumentException("Unsupported condition: " + operator);
    };
    StepAssert.assertThat(matched, String.format("Expected %s %s \"%s\" but was \"%s\"", label, condition, other, value));
    setSuccessMessage(String.format("The %s \"%s\" %s \"%s\"", label, value, condition, other));
  }
}
