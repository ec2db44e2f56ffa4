/*
 * Obtains an upload URL for an execution's video by posting the result entity type and id to the
 * cloud API, retrying on failure. getUploadUrl drives a loop in which requestUploadUrl makes one
 * authenticated POST and uploadUrlFrom extracts a non-blank URL from the reply; any exception or
 * empty reply counts as a miss. backOffBeforeRetry sleeps between attempts and ends the loop after
 * the last attempt or on interruption.
 */
package com.draralio.testengine.communication;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionVideoUploadUrlEntity;
import com.draralio.testengine.entity.ExecutionVideoUploadUrlRequestEntity;
import com.draralio.testengine.entity.ResultEntityType;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Requests the upload URL for an execution's video recording from the cloud API.
 */
@Service
@Log4j2
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class ExecutionVideoUrlCommunicationService {
  /**
   * Number of retries after the first attempt, so up to three requests are made in total (attempts
   * 0, 1 and 2).
   */
  private static final int RETRY_COUNT = 2;
  /**
   * Base pause in milliseconds, multiplied by the attempt number plus one.
   */
  private static final long WAIT_TIME = 1000L;

  /**
   * Returns the upload URL for the execution's video, or null when none could be minted.
   * Retries a few times with a growing pause between attempts.
   */
  public String getUploadUrl(ResultEntityType resultEntityType, Long resultEntityId) {
    for (int attempt = 0; attempt <= RETRY_COUNT; attempt++) {
      String uploadUrl = requestUploadUrl(resultEntityType, resultEntityId, attempt);
      if (uploadUrl != null) {
        return uploadUrl;
      }
      // A false return ends the loop, which happens after the final attempt or when the thread was
      // interrupted during the pause.
      if (!backOffBeforeRetry(attempt)) {
        break;
      }
    }
    log.error("Exhausted retries minting execution video upload url for {} {}",
        resultEntityType, resultEntityId);
    return null;
  }

  private boolean backOffBeforeRetry(final int attempt) {
    if (attempt >= RETRY_COUNT) {
      return false;
    }
    try {
      // The pause grows linearly: 1000 ms after attempt 0 and 2000 ms after attempt 1, so at most
      // 3000 ms are spent waiting before giving up.
      Thread.sleep(WAIT_TIME * (attempt + 1L));
      return true;
    } catch (InterruptedException ie) {
      // Restores the interrupt flag cleared by sleep so callers can still see the interruption; no
      // further attempts are made.
      Thread.currentThread().interrupt();
      log.warn("Interrupted while waiting to retry the execution video upload url");
      return false;
    }
  }

  private String requestUploadUrl(final ResultEntityType resultEntityType, final Long resultEntityId,
                                  final int attempt) {
    ExecutionVideoUploadUrlRequestEntity request =
        new ExecutionVideoUploadUrlRequestEntity(resultEntityType.name(), resultEntityId);
    try {
      HttpResponse<ExecutionVideoUploadUrlEntity> response = TestDeviceRunner.getHttpClient()
          .post(CloudApiUrlBuilder.getExecutionVideoUploadUrlURI(),
              request,
              new TypeReference<ExecutionVideoUploadUrlEntity>() {
              },
              getAuthHeader());
      return uploadUrlFrom(response, resultEntityType, resultEntityId);
    } catch (Exception e) {
      log.error("Failed to mint execution video upload url for {} {} on attempt {}",
          resultEntityType, resultEntityId, attempt, e);
      return null;
    }
  }

  private String uploadUrlFrom(HttpResponse<ExecutionVideoUploadUrlEntity> response,
                               ResultEntityType resultEntityType, Long resultEntityId) {
    ExecutionVideoUploadUrlEntity body = response.getResponseEntity();
    // A missing body, a null URL and a blank URL are all treated alike as no URL.
    if (body == null || body.getUploadUrl() == null || body.getUploadUrl().isBlank()) {
      log.warn("Execution video upload url response was empty for {} {}, status {}",
          resultEntityType, resultEntityId, response.getStatusCode());
      return null;
    }
    return body.getUploadUrl();
  }

  private String getAuthHeader() {
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    return "Bearer " + envSettings.getJwtApiKey();
  }
}
