/*
 * Uploads auto-heal JSON payloads to presigned URLs: each method serializes its object and PUTs it
 * through S3StepResultCommunicationClient. Only the case-result upload emits a metric, and only
 * the element upload checks the response status.
 */
package com.draralio.testengine.service.autoheal;

import com.fasterxml.jackson.databind.JsonNode;
import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.stepresult.S3StepResultCommunicationClient;

import java.io.IOException;

import lombok.extern.log4j.Log4j2;

@Log4j2
public final class AutoHealPresignedUploadClient {

  private AutoHealPresignedUploadClient() {
    // Static utility class
  }

  /**
   * Metric attributes are expressions read from healResult. The status is not checked, so a
   * non-2xx response is only logged; serialization or transport errors propagate to the caller.
   */
  @Metric(
    type = MetricEventType.AUTO_HEAL_COUNTER,
    attributes = {
      @CustomAttribute(key = "autoheal.entity", value = "HEALED_CASE_RESULT"),
      @CustomAttribute(key = "autoheal.run.type", value = "#healResult.runType"),
      @CustomAttribute(key = "autoheal.case.result", value = "#healResult.testCaseResult"),
      @CustomAttribute(key = "autoheal.step.count", value = "#healResult.successCount")
    }
  )
  public static void putAutoHealTestCaseResult(String presignedUrl, AutoHealTestCaseResult healResult) throws Exception {
    String json = new ObjectMapperService().writeValueAsString(healResult);
    HttpResponse<JsonNode> response = S3StepResultCommunicationClient.putJson(presignedUrl, json);
    log.info("Auto heal test case result S3 upload response: {}", response);
  }

  /**
   * Same upload path as the case result, with a single healed element as the body; this call emits
   * no metric, and a status outside 2xx throws, so the element is not flagged as healed.
   */
  public static void putAutoHealedElement(String presignedUrl, AutoHealedElement healedElement) throws Exception {
    String json = new ObjectMapperService().writeValueAsString(healedElement);
    HttpResponse<JsonNode> response = S3StepResultCommunicationClient.putJson(presignedUrl, json);
    log.info("Auto healed element S3 upload response: {}", response);
    // Any 2xx passes, e.g. 200 or 204; 403 or 500 throws with the status in the message.
    if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
      throw new IOException("S3 PUT failed with status " + response.getStatusCode());
    }
  }
}
