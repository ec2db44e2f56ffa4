/*
 * Prepares accessibility testing for one executed test step and hands the upload work to a
 * background pool. initiateAccessibilityTesting runs the body, which does three things in order.
 * It first rewrites the step result's callback metadata with auth, step, test case and page
 * details. It then lets AccessibilityDataLoadService inject attributes into the page source, and
 * finally queues an AccessibilityTestingCommunicationTask on the ACCESSIBILITY_TESTING_UPLOADS
 * pool. Capabilities, the current URL and the iOS scale factor are read from the driver on the
 * calling thread, so the queued task gets fixed values.
 */
package com.draralio.testengine.service.accessibility_testing;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.accessibility_testing.tasks.AccessibilityTestingCommunicationTask;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.thread.ThreadPoolManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import lombok.extern.slf4j.Slf4j;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.remote.RemoteWebDriver;

@Slf4j
public class AccessibilityTestingTriggerService {

  protected static TestCaseResult getCurrentTestCaseResult() {
    return TestCaseStateService.getCurrentTestCaseResult();
  }

  @TimeIt(key = "Initiate accessibility testing, if configured")
  public static void initiateAccessibilityTesting(TestCaseStepResult testStepResult,
      TestCaseStepEntity testCaseStepEntity) {
    initiateAccessibilityTestingBody(testStepResult, testCaseStepEntity);
  }

  private static Map<String, String> getCallBackInfo(
      AccessibilityTestingDetailsEntity accessibilityTestingDetails,
      TestCaseStepEntity testCaseStepEntity, Long id) {
    log.debug("constructing call back info needed for accessibility testing service");
    // Metadata already on the callback info is kept and extended; when it is present, that same
    // map is modified and returned.
    Map<String, String> existingMetadata =
        accessibilityTestingDetails.getCallbackInfo().getMetadata();
    if (existingMetadata == null) {
      existingMetadata = new HashMap<>();
    }
    Map<String, String> newMetadata = new HashMap<>();
    newMetadata.put("Authorization",
        "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings()
            .getAccessibilityApiKey());
    newMetadata.put("Content-Type", "application/json");
    // The action text is sent with its placeholders resolved to element names by
    // replaceUiIdentifiers.
    newMetadata.put("testStepAction", replaceUiIdentifiers(testCaseStepEntity));
    newMetadata.put("stepNumber", testCaseStepEntity.getStepNumber());
    newMetadata.put("testStepId", String.valueOf(id));
    newMetadata.put("testCaseName", getCurrentTestCaseResult().getTestCaseName());
    newMetadata.put("pageUrl", getCurrentPageURl());
    // Merging after building the new map means each of these fixed keys overwrites a same-named
    // key already in the metadata, while other existing keys survive.
    existingMetadata.putAll(newMetadata);
    return existingMetadata;
  }

  private static String getCurrentPageURl() {
    ApplicationType applicationType =
        TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
    if (ApplicationType.WebApplication.equals(applicationType) ||
        ApplicationType.Salesforce.equals(applicationType)) {
      return DriverManager.getRemoteWebDriver().getCurrentUrl();
    }
    // Other application types have no browser URL, so the pageUrl entry is stored as null.
    return null;
  }

  public static String replaceUiIdentifiers(TestCaseStepEntity testCaseStepEntity) {
    Map<String, ElementPropertiesEntity> uiIDentifierMap =
        testCaseStepEntity.getUiIdentifiersMap();
    String action = testCaseStepEntity.getAction();
    if (uiIDentifierMap == null || uiIDentifierMap.isEmpty()) {
      return action;
    }
    // Trace: key " submit " builds placeholder "#{submit}", and with identifier name "Submit
    // button" the action "Click #{submit}" becomes "Click Submit button"; String.replace swaps
    // every occurrence.
    for (Entry<String, ElementPropertiesEntity> entry : uiIDentifierMap.entrySet()) {
      String placeholder = "#{" + entry.getKey().trim() + "}";
      String value = entry.getValue().getUiIdentifierName();
      // Entries without a name are skipped, leaving their placeholder untouched in the action.
      if (value == null) {
        continue;
      }
      action = action.replace(placeholder, value);
    }
    return action;
  }

  // On iOS, ratio of the viewport height to the window height; 1 on other platforms
  private static Long getScaleFactor(Capabilities capabilities) {
    String platformName = String.valueOf(capabilities.getCapability("platformName")).toLowerCase();
    if (!platformName.equalsIgnoreCase(Platform.iOS.getOs())) {
      return 1L;
    }
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    Dimension screenSize = driver.manage().window().getSize();
    int height = screenSize.getHeight();
    Map<String, Long> res = (Map<String, Long>) driver
        .executeScript("mobile: viewportRect");
    int actualHeight = res.get("height").intValue();
    double scale = actualHeight / (double) height;
    // Rounded up, not to nearest: viewport 1792 over window 896 gives 2.0 and returns 2, but 1800
    // over 896 gives about 2.01 and returns 3.
    return (long) Math.ceil(scale);
  }

  static final void initiateAccessibilityTestingBody(TestCaseStepResult testStepResult,
      TestCaseStepEntity testCaseStepEntity) {
    AccessibilityTestingDetailsEntity accessibilityTestingDetails =
        testStepResult.getAccessibilityTestingDetailsEntity();
    // Metadata must be set before the task is queued, because the task reads its Authorization
    // entry for the not-executed callback.
    accessibilityTestingDetails.getCallbackInfo()
        .setMetadata(getCallBackInfo(accessibilityTestingDetails, testCaseStepEntity,
            testStepResult.getTestCaseStepId()));
    Capabilities capabilities = DriverManager.getRemoteWebDriver().getCapabilities();
    String poolName = "ACCESSIBILITY_TESTING_UPLOADS";
    AccessibilityDataLoadService.injectCustomAttributesInPageSource(capabilities,
        testStepResult.getAccessibilityTestingDetailsEntity());
    // Submission returns at once; uploads and callbacks run on the pool thread, and their failures
    // are only logged there.
    ThreadPoolManager.execute(poolName,
        new AccessibilityTestingCommunicationTask(testStepResult, capabilities,
            getScaleFactor(capabilities)));
  }
}
