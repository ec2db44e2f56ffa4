/*
 * Runs on a pool thread to deliver one step's accessibility data. It copies the logging thread
 * context in, then either reports the step as not executed to the callback URL, or uploads the
 * screenshot and page source to their pre-signed URLs. Only a page source upload answered with
 * status 200 goes on to ask AccessibilityTestingCommunicationService to trigger the accessibility
 * request. That request is passed the capabilities and scale factor captured when the task was
 * built. Exceptions are caught and logged rather than rethrown to the pool.
 */
package com.draralio.testengine.service.accessibility_testing.tasks;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingCallBackRequest;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.enums.AccessibilityTestingStatus;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ThreadContextService;
import com.draralio.testengine.service.accessibility_testing.AccessibilityTestingCommunicationService;
import com.draralio.testengine.service.screenshot.uploader.ScreenshotUploadTask;

import java.io.IOException;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.EntityBuilder;
import org.apache.http.entity.ContentType;
import org.openqa.selenium.Capabilities;

@Log4j2
public class AccessibilityTestingCommunicationTask implements Runnable {

  private final TestCaseStepResult testCaseStepResult;

  private final Capabilities capabilities;

  /**
   * Rounded-up iOS viewport-to-window height ratio, or 1 on other platforms, computed before the
   * task was queued.
   */
  private final Long scaleFactor;

  public AccessibilityTestingCommunicationTask(TestCaseStepResult testCaseStepResult,
      Capabilities capabilities, Long scaleFactor) {
    this.testCaseStepResult = testCaseStepResult;
    this.capabilities = capabilities;
    this.scaleFactor = scaleFactor;
  }

  @Override
  public void run() {
    try {
      populateThreadContextData();
      // A step that did not run has nothing to upload, so the service is told NOT_EXECUTED
      // instead.
      if (testCaseStepResult.getResult() == ResultConstant.NOT_EXECUTED) {
        log.debug("Screenshot is null, step not executed so skipping page source upload.");
        handleNotExecutedCases();
      } else {
        // Screenshot upload catches its own failures, so the page source upload still runs after
        // it.
        uploadScreenshot();
        uploadPageSource();
      }
    } catch (Exception e) {
      log.error("Error uploading step result page", e);
    } finally {
      // Clearing in finally keeps this step's context from carrying over into the next task run on
      // the same pooled thread.
      clearThreadContextData();
    }
  }

  public void uploadPageSource() {
    try {
      log.debug("Uploading PageSource to s3 for accessibility testing service");
      AccessibilityTestingDetailsEntity accessibilityTestingDetails =
          testCaseStepResult.getAccessibilityTestingDetailsEntity();
      if (accessibilityTestingDetails.getPageSource() != null) {
        // The page source is sent as a plain-text body with a PUT to its pre-signed upload URL.
        HttpEntity httpEntity =
            EntityBuilder.create().setText(accessibilityTestingDetails.getPageSource())
                .setContentType(ContentType.TEXT_PLAIN).build();
        HttpClient httpClient = TestDeviceRunner.getHttpClient();
        HttpResponse<Void> response = httpClient.put(
            accessibilityTestingDetails.getPageSourcePreSignedUploadUrl(),
            new TypeReference<Void>() {
            }, null, httpEntity
        );
        log.debug("Uploading page source....");
        // Any status other than 200 is only logged, so no accessibility request is triggered and
        // no callback is sent for this step.
        if (response.getStatusCode() == 200) {
          log.debug("Page source uploaded successfully");
          new AccessibilityTestingCommunicationService()
              .checkAndTriggerAccessibilityRequest(accessibilityTestingDetails, capabilities,
                  scaleFactor);
        }
        log.debug("Page source upload response {}", response);
      } else {
        // A missing page source is reported as not executed, the same as a step that never ran.
        handleNotExecutedCases();
      }
    } catch (Exception e) {
      // This also catches failures from the not-executed callback and from triggering the
      // accessibility request.
      log.error("Page source upload request failed", e);
    }
  }

  private void uploadScreenshot() {
    log.debug("Uploading screenshot to s3  for accessibility testing service");
    AccessibilityTestingDetailsEntity accessibilityTestingDetails =
        testCaseStepResult.getAccessibilityTestingDetailsEntity();
    String localScreenshotPath = accessibilityTestingDetails.getLocalScreenshotPath();
    // Without a local copy the screenshot is skipped, but the page source upload still proceeds.
    if (localScreenshotPath == null) {
      log.warn("No accessibility screenshot copy available for step result {}, skipping screenshot upload",
          testCaseStepResult.getUuid());
      return;
    }
    try {
      new ScreenshotUploadTask().uploadFile(
          accessibilityTestingDetails.getScreenshotPresignedUploadUrl(),
          localScreenshotPath);
    } catch (Exception e) {
      log.error("Failed to upload accessibility screenshot for step result {}",
          testCaseStepResult.getUuid(), e);
    }
  }

  /**
   * An IOException from the PUT goes to the caller, where run or uploadPageSource logs it.
   */
  private void handleNotExecutedCases() throws IOException {
    AccessibilityTestingDetailsEntity accessibilityTestingDetails =
        testCaseStepResult.getAccessibilityTestingDetailsEntity();
    AccessibilityTestingCallBackRequest accessibilityTestingCallBackRequest =
        new AccessibilityTestingCallBackRequest();
    accessibilityTestingCallBackRequest.setStatus(AccessibilityTestingStatus.NOT_EXECUTED);
    accessibilityTestingCallBackRequest.getData().getRequest()
        .setCallbackInfo(accessibilityTestingDetails.getCallbackInfo());
    // The auth header is the Bearer value the trigger service stored in the callback metadata.
    TestDeviceRunner.getHttpClient().put(
        accessibilityTestingDetails.getCallbackInfo().getCallbackUrl(),
        accessibilityTestingCallBackRequest, new TypeReference<Void>() {
        }, getAuthHeader()
    );
  }

  private String getAuthHeader() {
    // Returns null if the metadata has no Authorization entry.
    return (String) testCaseStepResult.getAccessibilityTestingDetailsEntity().getCallbackInfo()
        .getMetadata().get("Authorization");
  }

  private void populateThreadContextData() {
    // The same map lookup is repeated in clearThreadContextData when the task finishes.
    Map<String, String> threadContextMap = ThreadContextService.getThreadContextMapForNewThread();
    ThreadContextService.populateThreadContextData(threadContextMap);
  }

  private void clearThreadContextData() {
    Map<String, String> threadContextMap = ThreadContextService.getThreadContextMapForNewThread();
    ThreadContextService.clearThreadContextData(threadContextMap);
  }
}
