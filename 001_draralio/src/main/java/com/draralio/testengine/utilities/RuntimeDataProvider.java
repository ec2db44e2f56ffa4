package com.draralio.testengine.utilities;

import com.draralio.sdk.ExecutionHierarchy;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.dto.RuntimeVariableDTO;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Runtime variables of the current run, kept by the cloud API for the environment result (and the
 * driver session, when one is open): reads them and stores new values.
 */
@Log4j2
public class RuntimeDataProvider {

  public String getRuntimeData(String variableName) throws TestEngineException {
    return getRuntimeData(variableName, null);
  }

  /**
   * The value stored under the name, looked up at the given level of the run when one is given.
   */
  public String getRuntimeData(String variableName, ExecutionHierarchy executionHierarchy) throws TestEngineException {
    MultiValueMap<String, String> params = runParams();
    if (executionHierarchy != null) {
      params.add("executionHierarchy", executionHierarchy.name());
    }
    return send(variableName, CloudApiUrlBuilder.runTimeDataURL(variableName, params), null,
        new TypeReference<String>() {});
  }

  /** The value together with whether it was stored encrypted. */
  public RuntimeVariableDTO getRuntimeDataWithStatus(String variableName) throws TestEngineException {
    return send(variableName, CloudApiUrlBuilder.runTimeDataWithStatusURL(variableName, runParams()), null,
        new TypeReference<RuntimeVariableDTO>() {});
  }

  public void storeRuntimeVariable(String variableName, String value) throws TestEngineException {
    MultiValueMap<String, String> params = runParams();
    params.add("name", variableName);
    send(variableName, CloudApiUrlBuilder.runTimeNewDataURL(params), Map.of("value", String.valueOf(value)),
        new TypeReference<String>() {});
    log.debug("Stored runtime variable {}", variableName);
  }

  private MultiValueMap<String, String> runParams() {
    MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
    params.add("environmentResultId", String.valueOf(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentResultId()));
    String sessionId = DriverManager.getDriverSessionId();
    if (sessionId != null) {
      params.add("sessionId", sessionId);
    }
    return params;
  }

  /** A GET without a body, a PUT with one; any answer but 2xx fails with the server's text. */
  private <T> T send(String variableName, String url, Object body, TypeReference<T> type) throws TestEngineException {
    EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
    String auth = "Bearer " + environment.getEnvSettings().getJwtApiKey();
    HttpResponse<T> response;
    try {
      response = body == null ? TestDeviceRunner.getHttpClient().get(url, type, auth)
          : TestDeviceRunner.getHttpClient().put(url, body, type, auth);
    } catch (IOException e) {
      throw new TestEngineException("Runtime variable \"" + variableName + "\" could not be reached: " + e.getMessage(), e);
    }
    if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
      throw new TestEngineException("Runtime variable \"" + variableName + "\" is not available: "
          + response.getResponseText());
    }
    return response.getResponseEntity();
  }
}
