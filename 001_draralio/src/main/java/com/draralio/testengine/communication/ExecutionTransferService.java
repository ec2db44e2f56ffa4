/*
 * Sends a switch-session request for the given environment entity to the cloud API, authenticating
 * with a bearer token built from the runner's JWT API key. Failures inside the POST are only
 * logged, so the call returns normally whether or not the server accepted it.
 */
package com.draralio.testengine.communication;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class ExecutionTransferService {

  @TimeIt(key = "Posting switch session request")
  public void postRequest(final EnvironmentEntity testDeviceEntity) {
    log.debug("Posting switch session request {}", testDeviceEntity);
    // The header is built before the try block, so a failure reading the runner's environment
    // settings propagates to the caller instead of being logged.
    final String authHeader = getAuthHeader();
    String url = CloudApiUrlBuilder.getSwitchAgentSessionUrl();

    try {
      TestDeviceRunner.getHttpClient()
          .post(url,
              testDeviceEntity,
              new TypeReference<Object>() {
              }, authHeader);
      log.debug("Successfully posted switch session request");
    } catch (Exception e) {
      log.error("Exception occurred while posting request to generate preSigned urls", e);
    }
  }

  private String getAuthHeader() {
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    return "Bearer " + envSettings.getJwtApiKey();
  }
}
