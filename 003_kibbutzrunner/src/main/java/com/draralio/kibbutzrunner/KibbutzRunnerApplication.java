package com.draralio.kibbutzrunner;

import com.draralio.kibbutzrunner.enums.KibbutzClassType;
import com.draralio.kibbutzrunner.enums.KibbutzNLPParameterType;
import com.draralio.kibbutzrunner.request.ElementPropertiesRequest;
import com.draralio.kibbutzrunner.request.KibbutzPluginNlpParameterRequest;
import com.draralio.kibbutzrunner.request.RunRequest;
import com.draralio.kibbutzrunner.request.TestDataPropertiesRequest;
import com.draralio.kibbutzrunner.request.hook.TestPlanHookDataRequest;
import com.draralio.sdk.Element;
import com.draralio.sdk.ExecutionHierarchy;
import com.draralio.sdk.RuntimeDataProvider;
import com.draralio.sdk.TestCaseResult;
import com.draralio.sdk.TestData;
import com.draralio.sdk.annotation.CICDCredentials;
import com.draralio.sdk.annotation.JunitReport;
import com.draralio.sdk.annotation.RunResult;
import com.draralio.sdk.annotation.RunTimeDataProvider;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The add-on runner program, started by the engine as
 * {@code java -cp kibbutz-runner.jar:<add-on jar> com.draralio.kibbutzrunner.KibbutzRunnerApplication} with the run
 * request JSON in the environment variable TS_RUN_REQUEST (or as the one argument).
 * It loads the add-on class the request names, gives its fields their values (parameters by field
 * name as TestData or Element, and the fields marked RunResult, CICDCredentials, JunitReport and
 * RunTimeDataProvider from the cloud API at TS_APP_SERVER_URL), runs execute() (generate() for a
 * test data function) and always writes a JSON object to the request's output file: "result"
 * (SUCCESS or FAILED for an NLP, the name execute() returned for a hook), "success" and "error"
 * (the add-on's successMessage and errorMessage fields, or the failure), "value" (test data
 * function) and "integrationId" (when CI/CD credentials were given).
 */
public class KibbutzRunnerApplication {
  private static final ObjectMapper MAPPER = new ObjectMapper()
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

  private final RunRequest request;
  private final Map<String, String> output = new LinkedHashMap<>();

  KibbutzRunnerApplication(RunRequest request) {
    this.request = request;
  }

  public static void main(String[] args) throws IOException {
    RunRequest request = MAPPER.readValue(args.length > 0 ? args[0] : System.getenv("TS_RUN_REQUEST"), RunRequest.class);
    KibbutzRunnerApplication application = new KibbutzRunnerApplication(request);
    try {
      application.run();
    } catch (Throwable e) {
      Throwable cause = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
      cause.printStackTrace();
      application.output.put("result", "FAILED");
      application.output.put("error", cause.getMessage() != null ? cause.getMessage() : cause.toString());
    } finally {
      MAPPER.writeValue(new File(request.getOutputFilePath()), application.output);
    }
  }

  void run() throws Exception {
    Class<?> addonClass = Class.forName(request.getPluginDetails().getFullyQualifiedName());
    Object addon = addonClass.getDeclaredConstructor().newInstance();
    KibbutzClassType type = request.getClassType();
    if (type == KibbutzClassType.TEST_DATA_FUNCTION) {
      if (request.getTestDataFunctionArguments() != null) {
        for (Map.Entry<String, String> argument : request.getTestDataFunctionArguments().entrySet()) {
          setField(addon, argument.getKey(), new TestData(argument.getValue()));
        }
      }
      Object value = invoke(addon, "generate");
      output.put("value", value instanceof TestData testData ? String.valueOf(testData.getValue()) : String.valueOf(value));
      return;
    }
    if (type == KibbutzClassType.NLP) {
      setNlpParameters(addon);
    } else if (request.getTestPlanHookDataRequest() != null) {
      for (TestPlanHookDataRequest data : request.getTestPlanHookDataRequest()) {
        setField(addon, data.getParameter().getName(), new TestData(data.getValue()));
      }
    }
    setAnnotatedFields(addon);
    Object returned = invoke(addon, "execute");
    String result = returned.toString();
    output.put("result", type == KibbutzClassType.NLP ? ("SUCCESS".equals(result) ? "SUCCESS" : "FAILED") : result);
    putMessage(addon, "successMessage", "success");
    putMessage(addon, "errorMessage", "error");
  }

  private void setNlpParameters(Object addon) throws IllegalAccessException {
    List<KibbutzPluginNlpParameterRequest> parameters = request.getPluginDetails().getParameters();
    if (parameters == null) {
      return;
    }
    for (KibbutzPluginNlpParameterRequest parameter : parameters) {
      if (parameter.getType() == KibbutzNLPParameterType.ELEMENT && request.getElementsDetailsMap() != null) {
        ElementPropertiesRequest properties = request.getElementsDetailsMap().get(parameter.getReference());
        Element element = new Element();
        if (properties != null) {
          element.setDefinition(properties.getUiIdentifierDefinition());
          element.setFindByType(String.valueOf(properties.getFindByType()));
        }
        setField(addon, parameter.getName(), element);
      } else if (parameter.getType() == KibbutzNLPParameterType.TEST_DATA && request.getTestDataMap() != null) {
        TestDataPropertiesRequest testData = request.getTestDataMap().get(parameter.getReference());
        setField(addon, parameter.getName(), new TestData(testData == null ? null : testData.getTestDataValue()));
      }
    }
  }

  private void setAnnotatedFields(Object addon) throws Exception {
    for (Field field : addon.getClass().getDeclaredFields()) {
      Object value = null;
      if (field.isAnnotationPresent(RunResult.class)) {
        String resultType = request.getClassType() == KibbutzClassType.TEST_PLAN_HOOK ? "HOOK" : "NLP";
        value = MAPPER.readValue(get("/execution_results/" + request.getTestPlanResultId() + "/addon?resultType=" + resultType),
            new TypeReference<List<TestCaseResult>>() {
            });
      } else if (field.isAnnotationPresent(CICDCredentials.class)) {
        com.draralio.sdk.runners.CICDCredentials credentials = MAPPER.readValue(
            get("/cicd_credentials/" + request.getTestPlanResultId()), com.draralio.sdk.runners.CICDCredentials.class);
        if (credentials.getCicdIntegrationId() != null) {
          output.put("integrationId", String.valueOf(credentials.getCicdIntegrationId()));
        }
        value = credentials;
      } else if (field.isAnnotationPresent(JunitReport.class)) {
        Path report = Path.of(request.getOutputFilePath()).resolveSibling("junit-report-" + request.getTestPlanResultId() + ".xml");
        java.nio.file.Files.writeString(report, get("/junit_reports/" + request.getTestPlanResultId()));
        value = report.toFile();
      } else if (field.isAnnotationPresent(RunTimeDataProvider.class)) {
        value = new CloudRuntimeDataProvider();
      }
      if (value != null) {
        field.setAccessible(true);
        field.set(addon, value);
      }
    }
  }

  /** Body of a GET on the cloud API's /api/agents path; throws on any status other than 200. */
  private String get(String path) throws IOException, InterruptedException {
    HttpRequest httpRequest = HttpRequest.newBuilder(URI.create(System.getProperty("TS_APP_SERVER_URL") + "/api/agents" + path))
        .header("Authorization", String.valueOf(request.getAuthHeader())).GET().build();
    HttpResponse<String> response = HttpClient.newHttpClient().send(httpRequest, HttpResponse.BodyHandlers.ofString());
    if (response.statusCode() != 200) {
      throw new IOException("GET " + path + " answered " + response.statusCode());
    }
    return response.body();
  }

  /** Runtime variables of the environment run, read from the cloud API. */
  private class CloudRuntimeDataProvider implements RuntimeDataProvider {
    public String getRuntimeData(String variableName) throws Exception {
      return get("/run_time_data/" + URLEncoder.encode(variableName, StandardCharsets.UTF_8).replace("+", "%20")
          + "?environmentResultId=" + request.getEnvironmentResultId());
    }

    public String getRuntimeData(String variableName, ExecutionHierarchy executionHierarchy) throws Exception {
      return get("/run_time_data/" + URLEncoder.encode(variableName, StandardCharsets.UTF_8).replace("+", "%20")
          + "?environmentResultId=" + request.getEnvironmentResultId() + "&hierarchy=" + executionHierarchy);
    }
  }

  private static Object invoke(Object addon, String methodName) throws Exception {
    Method method = addon.getClass().getDeclaredMethod(methodName);
    method.setAccessible(true);
    return method.invoke(addon);
  }

  private void putMessage(Object addon, String fieldName, String key) throws IllegalAccessException {
    Field field = findField(addon.getClass(), fieldName);
    if (field != null && field.get(addon) != null) {
      output.put(key, String.valueOf(field.get(addon)));
    }
  }

  /** Sets the field of that name on the class or a superclass; throws when there is none. */
  private static void setField(Object addon, String name, Object value) throws IllegalAccessException {
    Field field = findField(addon.getClass(), name);
    if (field == null) {
      throw new IllegalArgumentException("Add-on " + addon.getClass().getName() + " has no field \"" + name + "\"");
    }
    field.set(addon, value);
  }

  private static Field findField(Class<?> type, String name) {
    for (Class<?> current = type; current != null; current = current.getSuperclass()) {
      try {
        Field field = current.getDeclaredField(name);
        field.setAccessible(true);
        return field;
      } catch (NoSuchFieldException e) {
        // look in the superclass
      }
    }
    return null;
  }
}
