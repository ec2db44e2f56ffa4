/*
 * Publishes a test case result as JSON to a message queue through a publisher built by provider
 * name. It falls back to the HTTP client when no publisher builder is present or when any step of
 * building, publishing or confirming the message throws. postTestCaseResult serialises the result,
 * derives group and deduplication ids, attaches attributes drawn from the runner's environment
 * settings and the Log4j ThreadContext, then blocks on the publish future. A non-200 response is
 * turned into an exception so the same catch block routes it to the fallback, and a failing
 * fallback is rethrown to the caller.
 */
package com.draralio.testengine.communication.client;

import com.draralio.atlas.messaging.publisher.MessagePublisher;
import com.draralio.atlas.messaging.publisher.MessagePublisherBuilder;
import com.draralio.atlas.messaging.publisher.request.MessageAttribute;
import com.draralio.atlas.messaging.publisher.request.MessageRequest;
import com.draralio.atlas.messaging.publisher.response.MessageResponse;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.config.CommunicationConfig;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.logging.log4j.ThreadContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class AsyncTestCaseResultCommunicationClient implements TestCaseResultCommunicationClient {
  private final CommunicationConfig communicationConfig;
  private final MessagePublisherBuilder messagePublisherBuilder;
  private final ObjectMapperService objectMapperService;
  private final HttpTestCaseResultCommunicationClient httpTestCaseResultCommunicationClient;

  @Override
  @TimeIt(key = "(API) Update test case result using async messaging system")
  public void postTestCaseResult(TestCaseResult testCaseResult) {
    log.info("Posting testcase result using async {} ", testCaseResult);
    // With no builder the whole publish path is skipped and the HTTP client handles the result
    // directly.
    if (messagePublisherBuilder == null) {
      log.info("Couldn't get messaging configuration, retrying with HTTP client");
      retryPostTestCaseResultWithHttpClient(testCaseResult);
      return;
    }
    try {
      String payload = objectMapperService.convertToJson(testCaseResult);
      String messageGroupId = getMessageGroupId(testCaseResult);
      String messageDeduplicationId = getMessageDeduplicationId(testCaseResult);
      MessageRequest messageRequest = buildSendMessageRequest(payload, messageGroupId, messageDeduplicationId);
      String providerName = communicationConfig.getTestCaseResultMessagingProviderName();
      MessagePublisher publisher = messagePublisherBuilder.build(providerName);
      CompletableFuture<MessageResponse> completableFuture = publisher.publish(messageRequest);
      // Blocks the calling thread until the publisher's future completes; a non-200 status or a
      // failed future surfaces here as an exception.
      handleMessageResponse(completableFuture);
    } catch (Exception e) {
      log.error("Publishing the message to messaging queue failed due to {} : ", e.getMessage(), e);
      retryPostTestCaseResultWithHttpClient(testCaseResult);
    }
    // Also logged after a fallback, so on its own it does not mean the queue accepted the message.
    log.info("Done posting testcase result to messaging queue {} ", testCaseResult);
  }

  private MessageRequest buildSendMessageRequest(String messageBody, String messageGroupId, String deduplicationId) {
    return MessageRequest.builder()
      .messageBody(messageBody)
      .messageGroupId(messageGroupId)
      .messageDeduplicationId(deduplicationId)
      .messageAttributes(getMessageAttributes()).build();
  }

  private void handleMessageResponse(CompletableFuture<MessageResponse> completableFuture)
    throws ExecutionException, InterruptedException {
    log.debug("Send message response {}", completableFuture);
    // get() waits without a timeout, and only exactly 200 counts as success, so a 201 or 202 reply
    // also throws.
    if (HttpStatus.OK.value() == completableFuture.get().getStatusCode()) {
      log.info("Published message");
      return;
    }
    log.error("Couldn't publish message");
    throw new RuntimeException("Couldn't publish message");
  }

  private Map<String, MessageAttribute> getMessageAttributes() {
    log.debug("Building message attributes");
    Map<String, MessageAttribute> messageAttributes = new HashMap<>();
    // Tenant, current user and publish time are always set; the remaining five attributes come
    // from the calling thread's ThreadContext and are added only when present there.
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    String tenantId = envSettings.getTenantId();
    messageAttributes.put("X-TENANT-ID", buildMessageAttribute(tenantId));
    String currentUserId = String.valueOf(envSettings.getCurrentUserId());
    messageAttributes.put("X-CURRENT-USER", buildMessageAttribute(currentUserId));
    // Wall-clock milliseconds at the moment the attributes are built, before the publish call.
    String currentTime = String.valueOf(System.currentTimeMillis());
    messageAttributes.put("X-PUBLISHED-AT", buildMessageAttribute(currentTime));
    String tenantSchema = ThreadContext.get("X-Tenant-Schema");
    if (tenantSchema != null) {
      messageAttributes.put("X-TENANT-SCHEMA", buildMessageAttribute(tenantSchema));
    }
    String requestId = ThreadContext.get("X-Request-Id");
    if (requestId != null) {
      messageAttributes.put("X-REQUEST-ID", buildMessageAttribute(requestId));
    }
    String agentVersion = ThreadContext.get("X-Agent-Version");
    if (agentVersion != null) {
      messageAttributes.put("X-AGENT-VERSION", buildMessageAttribute(agentVersion));
    }
    String agentType = ThreadContext.get("X-Agent-Type");
    if (agentType != null) {
      messageAttributes.put("X-AGENT-TYPE", buildMessageAttribute(agentType));
    }
    String agentHostName = ThreadContext.get("X-Agent-Hostname");
    if (agentHostName != null) {
      messageAttributes.put("X-AGENT-HOSTNAME", buildMessageAttribute(agentHostName));
    }
    return messageAttributes;
  }

  private MessageAttribute buildMessageAttribute(String value) {
    return MessageAttribute.builder().dataType("String").value(value).build();
  }


  /**
   * For tenant t1 and result id 42 this gives t1_42_ followed by System.nanoTime(), so each call
   * produces a new group id even for the same result.
   */
  private String getMessageGroupId(TestCaseResult testCaseResult) {
    return TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId()
      + "_" + testCaseResult.getId() + "_" + System.nanoTime();
  }

  /**
   * Also ends in System.nanoTime(), so two posts of the same result never share this id.
   */
  private String getMessageDeduplicationId(TestCaseResult testCaseResult) {
    return "DeDuplicateId_" + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId()
      + "_" + testCaseResult.getId() + "_" + testCaseResult.getEnvRunId() + "_" + System.nanoTime();
  }


  /**
   * A failed fallback is logged with its cause and rethrown, so the caller sees the result was not
   * sent.
   */
  private void retryPostTestCaseResultWithHttpClient(TestCaseResult testCaseResult) {
    log.debug("Posting TestCaseResult using HttpClient on async message failure {}", testCaseResult);
    try {
      // The HTTP client hands the PUT to a background task, so only errors raised before that
      // hand-off, such as reading settings or building the URL, reach the catch below.
      httpTestCaseResultCommunicationClient.postTestCaseResult(testCaseResult);
    } catch (Exception e) {
      log.error("Failed to post TestCaseResult using HttpClient on async message failure {}", testCaseResult, e);
      throw e;
    }
    log.debug("Completed posting TestCaseResult using HttpClient on async message failure {}", testCaseResult);
  }
}
