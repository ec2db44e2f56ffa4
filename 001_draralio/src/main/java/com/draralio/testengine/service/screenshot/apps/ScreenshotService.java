package com.draralio.testengine.service.screenshot.apps;

import com.draralio.testengine.constants.ScreenshotStrategy;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.Screenshot;
import com.draralio.testengine.entity.ScreenshotUploadDetails;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.ViewPortRect;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.service.ScreenshotNameResolverService;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.screenshot.tools.JSScreenshotCaptureService;
import com.draralio.testengine.service.screenshot.tools.RobotScreenshotCaptureService;
import com.draralio.testengine.service.screenshot.tools.SeleniumScreenshotCaptureService;
import com.draralio.testengine.service.screenshot.tools.ShutterBugScreenshotCaptureService;
import com.draralio.testengine.service.screenshot.utilities.ImageIOService;
import com.draralio.testengine.service.screenshot.utilities.ScreenshotDrawerService;
import com.draralio.testengine.service.screenshot.utilities.ScreenshotFileSaverService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.StringUtils;

import io.appium.java_client.AppiumDriver;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Alert;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.stereotype.Service;

@Log4j2
@Service("ScreenshotServiceV2")
public abstract class ScreenshotService {
  private static final List<String> SKIP_SCREEN_SHOT_KEYWORDS = Arrays.asList("closeApp", "closeAllWindows");

  /**
   * Suffix inserted before the file extension of the primary screenshot to name its
   * accessibility-testing copy.
   */
  private static final String ACCESSIBILITY_COPY_SUFFIX = "_a11y";

  private final ObjectMapperService objectMapperService = new ObjectMapperService();
  protected final ScreenshotFileSaverService screenshotFileSaverService = new ScreenshotFileSaverService();

  public abstract void takeScreenShotBasedOnApplication();

  /**
   * Upload details are saved before the capture, so the step result names a screenshot even when
   * the capture fails and no file is written.
   */
  public void takeScreenshot() {
    if (this.canSkipScreenshot()) {
      return;
    }
    if (this.isKibbutzCustomScreenshotOptionEnabled()) {
      log.debug("Addon step uses custom screenshot, skipping capture");
      saveScreenshotDetailsInStepResult();
    } else {
      saveScreenshotDetailsInStepResult();
      try {
        this.takeScreenShotBasedOnApplication();
      } catch (Throwable e) {
        log.debug("Screenshot capture failed: {}", e.getMessage());
      }
      // Runs after the capture so the file to copy exists; when the capture failed the copy is
      // skipped because the primary file is missing.
      copyScreenshotForAccessibility();
    }
  }

  /**
   * Fires the capture on a pool thread and returns at once; the step result keeps the future so
   * later code can wait for the file before it uploads.
   */
  public void takeScreenshotAsync() {
    if (this.canSkipScreenshot()) {
      return;
    }
    if (this.isKibbutzCustomScreenshotOptionEnabled()) {
      log.debug("Addon step uses custom screenshot, skipping capture");
      saveScreenshotDetailsInStepResult();
    } else {
      saveScreenshotDetailsInStepResult();
      final String screenshotPath = getLocalScreenShotPath();
      final DriverManager callerDriverManager = DriverManager.getDriverManager();
      // The accessibility copy path is resolved on the calling thread so the async task never reads
      // TestStepStateService itself.
      final String accessibilityCopyPath = getAccessibilityCopyPathForCurrentStep();
      final TestCaseStepResult iterationParentStepResult = getIterationParentStepResult();
      // The capture path, driver manager, accessibility copy path and the step result a Robot
      // fallback amends are all read before the task starts, because step state is per-thread and
      // a pool thread would see different state or none.
      CompletableFuture<Void> future = CompletableFuture.runAsync(() -> {
        try {
          // Installs the caller's driver manager on the worker thread, since the capture reads the
          // driver through DriverManager and the worker has none of its own.
          DriverManager.setDriverManager(callerDriverManager);
          takeScreenshotUsingWebDriverAndSave(screenshotPath, iterationParentStepResult);
          copyScreenshotForAccessibility(screenshotPath, accessibilityCopyPath);
        } catch (Exception e) {
          log.warn("Async screenshot capture failed: {}", e.getMessage(), e);
        } finally {
          // Clears the worker's driver manager so a reused pool thread never keeps a driver from
          // an earlier step.
          DriverManager.setDriverManager(null);
        }
      });
      // The future is attached only when upload details exist; they were set a few lines earlier,
      // so this skips only when the step result is missing.
      TestCaseStepResult currentStepResult = TestStepStateService.getCurrentStepResult();
      if (currentStepResult != null && currentStepResult.getScreenshotUploadDetails() != null) {
        currentStepResult.getScreenshotUploadDetails().setCaptureFuture(future);
      }
    }
  }

  /**
   * Unlike takeScreenshot, a failure in the capture here is not caught and reaches the caller.
   */
  public void takeBeforeActionScreenshot() {
    if (!this.checkScreenShotEligibilityForBeforeAction()) {
      return;
    }
    if (this.isKibbutzCustomScreenshotOptionEnabled()) {
      log.debug("Addon step uses custom screenshot, skipping capture");
      saveScreenshotDetailsInStepResult();
    } else {
      saveScreenshotDetailsInStepResult();
      this.takeScreenShotBasedOnApplication();
      copyScreenshotForAccessibility();
    }
  }

  private Boolean checkScreenShotEligibilityForBeforeAction(){
    TestCaseStepEntity testCaseStepEntity = TestStepStateService.getCurrentStep();

    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    Screenshot screenshotOption = environmentEntity.getExecutionSettings().getScreenshot();
    TestCaseStepResult testCaseStepResult = TestStepStateService.getCurrentStepResult();
    // Screenshot not required
    if (screenshotOption == Screenshot.NONE) {
      log.debug("Screenshot option is NONE, skipping");
      return false;
    }
    // Passed step and screenshot is only for failed steps
    if (screenshotOption == Screenshot.FAILED_STEPS && testCaseStepResult.getResult() != ResultConstant.FAILURE) {
      log.debug("Screenshot enabled only for failed steps, skipping passed step");
      return false;
    }
    // Step level screenshot value selected as NO_SCREENSHOT
    if (screenshotOption == Screenshot.HONOR_STEP_LEVEL_SETTINGS) {
      log.debug("Honoring step-level screenshot setting: {}", testCaseStepEntity.getStepLevelScreenshot());
      switch (testCaseStepEntity.getStepLevelScreenshot()){
        case NO_SCREENSHOT:
          return false;
        case STEP_FAILURE:
          // A RUNNING result also passes here, because a before-action screenshot is taken before
          // the step has an outcome.
          if(testCaseStepResult.getResult() != ResultConstant.FAILURE && testCaseStepResult.getResult() != ResultConstant.RUNNING)
            return false;
      }
    }
    return true;
  }

  protected void takeScreenshotUsingWebDriver() {
    String screenshotPath = getLocalScreenShotPath();
    takeScreenshotUsingWebDriverAndSave(screenshotPath, getIterationParentStepResult());
  }

  protected void takeScreenshotUsingWebDriverAndSave(String screenshotPath, TestCaseStepResult iterationParentStepResult){
    try {
      SeleniumScreenshotCaptureService seleniumScreenshotCaptureService = new SeleniumScreenshotCaptureService();
      byte[] screenshot = seleniumScreenshotCaptureService.takeScreenshot();
      screenshotFileSaverService.saveBytesArrayToFile(screenshotPath, screenshot);
    } catch (Exception e) {
      handleExceptionDuringScreenshot(screenshotPath, e, iterationParentStepResult);
    } catch (Throwable e) {
      log.error("Unexpected error during WebDriver screenshot: {}", e.getMessage(), e);
    }
  }

  /**
   * Only reached after the WebDriver capture fails. The step message is updated only outside
   * Hybrid labs, and only for the iteration parent step found by step id.
   */
  private void handleExceptionDuringScreenshot(String screenshotPath, Exception e, TestCaseStepResult iterationParentStepResult){
    if (isHeadlessWebExecution()) {
      // The Robot fallback captures the display, where a headless browser window never appears,
      // so it is skipped for headless web runs.
      log.debug("WebDriver screenshot failed and the browser is headless, skipping Robot capture: {}",
        e.getMessage(), e);
      return;
    }
    // Fall back to Robot for non-web apps or headful web runs.
    log.debug("WebDriver screenshot failed, falling back to Robot capture: {}", e.getMessage(), e);
    try {
      RobotScreenshotCaptureService robotScreenshotCaptureService = new RobotScreenshotCaptureService();
      BufferedImage screenshot = robotScreenshotCaptureService.takeScreenShot();
      screenshotFileSaverService.saveBufferedImageToFile(screenshotPath, screenshot);
      if(iterationParentStepResult!=null) {
        // Clears the screenshot name and upload details so no upload is tried for a Robot image,
        // which was saved locally only.
        iterationParentStepResult.setScreenshotName("");
        iterationParentStepResult.setScreenshotUploadDetails(null);
        String message = iterationParentStepResult.getMessage() + " <b> </b>. ";
        // The error reason is added only when Robot returned no image.
        if (screenshot == null) {
          message+=getScreenshotErrorMessage(e);
        }
        iterationParentStepResult.setMessage(message);
      }
    } catch (Exception ex) {
      log.error("Robot fallback screenshot also failed: {}", ex.getMessage(), ex);
    }
  }

  /**
   * The step result a Robot fallback amends: the iteration parent step's result found by step id,
   * or null in Hybrid labs, where it is left as it is.
   */
  private TestCaseStepResult getIterationParentStepResult() {
    TestCaseStepEntity testCaseStepEntity = TestStepStateService.getCurrentStep();
    ExecutionLabType executionLabType = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionLabType();
    if(executionLabType!=ExecutionLabType.Hybrid) {
      return TestStepStateService.getStepResultByStepId(testCaseStepEntity.getId());
    }
    return null;
  }

  /**
   * A run is a headless web run when the environment has the headless option on and the
   * application type is web-based.
   */
  protected boolean isHeadlessWebExecution() {
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    if (environmentEntity == null || !Boolean.TRUE.equals(environmentEntity.getIsHeadless())) {
      return false;
    }
    ApplicationType applicationType = environmentEntity.getApplicationType();
    return applicationType != null && applicationType.isWeb();
  }

  private static final List<String> CONNECTION_ERROR_KEYWORDS = Arrays.asList(
    "socket", "connection", "ended by the other party", "hang up", "timed out");

  /**
   * Waits at most one second for an alert. Any failure, including a timeout or a missing driver,
   * counts as no alert.
   */
  protected Boolean isAlertPresent() {
    try {
      RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
      WebDriverWait wait = new WebDriverWait(driver, Duration.ofSeconds(1));
      Alert alert = wait.until(ExpectedConditions.alertIsPresent());
      return alert != null;
    } catch (Exception e) {
      log.debug("Alert check failed (treating as no alert): {}", e.getMessage());
      return false;
    }
  }

  /**
   * The order matters: a lost session is reported before connection errors, and the alert probe,
   * which can wait for up to a second, runs only when neither matched.
   */
  protected String getScreenshotErrorMessage(Exception e) {
    log.debug("Screenshot failed: {}", e.getMessage());
    String msg = e.getMessage() != null ? e.getMessage() : "";
    if (msg.contains("Unable to find the session")) {
      return "Screenshot capture failed due to session inactive";
    }
    if (CONNECTION_ERROR_KEYWORDS.stream().anyMatch(msg.toLowerCase()::contains)) {
      return "Screenshot capture failed due to " + msg;
    }
    if (isAlertPresent()) {
      return "Screenshot capture failed due to alert present on screen";
    }
    return "Screenshot capture failed due to " + msg;
  }

  /**
   * Each NLP type selects its own capture tool. Any other type leaves the image null, and then
   * nothing is drawn or saved.
   */
  protected void takeScreenshotAndDrawCurrentUrlAsOverlayText(ScreenshotNLPType screenshotNLPType) {
    log.debug("Capturing screenshot with URL overlay text");
    BufferedImage screenshot = null;
    if (screenshotNLPType == ScreenshotNLPType.URL) {
      SeleniumScreenshotCaptureService seleniumScreenshotCaptureService = new SeleniumScreenshotCaptureService();
      byte[] screenshotBytes = seleniumScreenshotCaptureService.takeScreenshot();
      screenshot = new ImageIOService().convertBytesToBufferedImage(screenshotBytes);
    }
    if (screenshotNLPType == ScreenshotNLPType.FULL_PAGE_URL) {
      ShutterBugScreenshotCaptureService shutterBugScreenshotCaptureService = new ShutterBugScreenshotCaptureService();
      screenshot = shutterBugScreenshotCaptureService.takeFullPageScreenShot();
    }
    if (screenshotNLPType == ScreenshotNLPType.JS_FULL_PAGE) {
      JSScreenshotCaptureService jsScreenshotCaptureService = new JSScreenshotCaptureService();
      screenshot = jsScreenshotCaptureService.takeFullPageScreenShotWithJS();
    }
    if (screenshot != null) {
      String url = DriverManager.getRemoteWebDriver().getCurrentUrl();
      ScreenshotDrawerService screenshotDrawerService = new ScreenshotDrawerService();
      // The URL text is drawn at offset (20, 25) in pixels on the captured image before it is
      // saved.
      screenshotDrawerService.drawTextOverlayOnImage(screenshot, url, 20, 25);
      screenshotFileSaverService.saveBufferedImageToFile(getLocalScreenShotPath(), screenshot);
    }
  }

  /**
   * The checks run in order and the first match decides. Accessibility testing wins over every
   * other rule, and an explicit screenshot action wins over the environment and step-level
   * settings.
   */
  private Boolean canSkipScreenshot(){
    TestCaseStepEntity testCaseStepEntity = TestStepStateService.getCurrentStep();

    // Accessibility testing on the step requires the screenshot to be taken, so never skip it.
    if (testCaseStepEntity.getAccessibilityTestingDetailsEntity() != null &&
      Boolean.TRUE.equals(testCaseStepEntity.getAccessibilityTestingDetailsEntity().getAccessibilityEnabled())) {
      log.debug("Accessibility testing enabled, screenshot required");
      return false;
    }

    // Highlighted steps with the before-action strategy are skipped here, since their screenshot
    // comes from takeBeforeActionScreenshot.
    if(Boolean.TRUE.equals(testCaseStepEntity.getHighlightElement())
        && testCaseStepEntity.getScreenshotStrategy().equals(ScreenshotStrategy.BEFORE_ACTION)) {
      return true;
    }

    // Screenshot storage url is blank or empty cannot take screenshot
    if (StringUtils.isEmpty(testCaseStepEntity.getScreenshotPath())) {
      log.debug("Screenshot storage URL is empty, skipping");
      return true;
    }

    // If NLP explicitly requires screenshot (URL, FULL_PAGE_URL, JS_FULL_PAGE)
    ScreenshotNLPType screenshotNLPType = getScreenshotNLPType();
    if (screenshotNLPType != ScreenshotNLPType.NONE) {
      log.debug("NLP explicitly requires screenshot, not skipping");
      return false;
    }

    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    Screenshot screenshotOption = environmentEntity.getExecutionSettings().getScreenshot();

    // Screenshot not required
    if (screenshotOption == Screenshot.NONE) {
      log.debug("Screenshot option is NONE, skipping");
      return true;
    }

    TestCaseStepResult testCaseStepResult = TestStepStateService.getCurrentStepResult();
    // Passed step and screenshot is only for failed steps
    if (screenshotOption == Screenshot.FAILED_STEPS && testCaseStepResult.getResult() != ResultConstant.FAILURE) {
      log.debug("Screenshot enabled only for failed steps, skipping passed step");
      return true;
    }
    // Step level screenshot value selected as NO_SCREENSHOT
    if (screenshotOption == Screenshot.HONOR_STEP_LEVEL_SETTINGS) {
      log.debug("Honoring step-level screenshot setting: {}", testCaseStepEntity.getStepLevelScreenshot());
      // Unlike the before-action check, only FAILURE passes STEP_FAILURE here, because at this
      // point the step has finished.
      switch (testCaseStepEntity.getStepLevelScreenshot()) {
        case NO_SCREENSHOT:
          return true;
        case STEP_FAILURE:
          if (testCaseStepResult.getResult() != ResultConstant.FAILURE) {
            return true;
          }
      }

    }

    String nlpAction  = testCaseStepEntity.getAction();
    if(SKIP_SCREEN_SHOT_KEYWORDS.contains(nlpAction)) {
      // screenshot not required for close App or close all windows steps
      log.debug("Step action is close/quit, skipping screenshot");
      return true;
    }

    // Screenshot should be taken
    return false;
  }

  protected ScreenshotNLPType getScreenshotNLPType() {
    String nlpAction  = TestStepStateService.getCurrentStep().getAction();
    return ScreenshotNLPType.getScreenshotNLPTypeByAction(nlpAction);
  }

  private boolean isKibbutzCustomScreenshotOptionEnabled(){
    KibbutzPluginNlpEntity pluginEntity = TestStepStateService.getCurrentStep().getKibbutzPluginNlpEntity();
    return pluginEntity != null && pluginEntity.getUseCustomScreenshot();
  }

  /**
   * Uses the driver's "appium:viewportRect" capability when present. Otherwise it builds one from
   * the window size and position, with no top value set.
   */
  protected void setViewPortRectForMobileNative() {
    TestCaseStepResult testCaseStepResult = TestStepStateService.getCurrentStepResult();
    if(!testCaseStepResult.getVisualEnabled()) {
      log.debug("Visual testing not enabled, skipping ViewPortRect");
      return;
    }
    AppiumDriver driver =  (AppiumDriver)DriverManager.getRemoteWebDriver();
    // The cast is unchecked; objectMapperService converts the raw capability map, and a null map
    // gives a null rect.
    Map<String, Integer> viewPortRectCapability = (Map<String, Integer>) driver.getCapabilities().getCapability("appium:viewportRect");
    ViewPortRect viewPortRect = objectMapperService.convertValue(viewPortRectCapability, ViewPortRect.class);

    if (viewPortRect == null) {
      viewPortRect = new ViewPortRect();
      WebDriver.Window window = driver.manage().window();
      viewPortRect.setHeight((long) window.getSize().getHeight());
      viewPortRect.setWidth((long) window.getSize().getWidth());
      viewPortRect.setLeft((long) window.getPosition().x);
    }

    StepResultMetadataEntity metadata = testCaseStepResult.getMetadata();
    metadata.setViewPortRect(viewPortRect);
    testCaseStepResult.setMetadata(metadata);
    log.debug("Set ViewPortRect in step result metadata: {}", viewPortRect);
  }

  private void saveScreenshotDetailsInStepResult(){
    TestCaseStepResult currentStepResult = TestStepStateService.getCurrentStepResult();
    ScreenshotUploadDetails screenshotUploadDetails = buildScreenshotUploadDetails();
    currentStepResult.setScreenshotUploadDetails(screenshotUploadDetails);
    currentStepResult.setScreenshotName(screenshotUploadDetails.getFileName());
    registerAccessibilityScreenshotCopyPath(currentStepResult, screenshotUploadDetails.getLocalPath());
  }

  /**
   * Records the local path of the accessibility-testing copy (same image, {@code _a11y} suffix) on the
   * step's accessibility details. No-op unless step-level accessibility testing is enabled.
   */
  private void registerAccessibilityScreenshotCopyPath(TestCaseStepResult stepResult, String primaryLocalPath) {
    // A null step result or null path makes this a no-op. Copying later needs both paths.
    if (stepResult == null || primaryLocalPath == null) {
      return;
    }
    if (!stepResult.considerStepLevelAccessibilityTesting()) {
      return;
    }
    stepResult.getAccessibilityTestingDetailsEntity()
      .setLocalScreenshotPath(getAccessibilityScreenshotCopyPath(primaryLocalPath));
  }

  /**
   * Returns the accessibility copy path registered for the current step, or null when step-level
   * accessibility testing is not enabled.
   */
  private String getAccessibilityCopyPathForCurrentStep() {
    TestCaseStepResult stepResult = TestStepStateService.getCurrentStepResult();
    return stepResult != null && stepResult.considerStepLevelAccessibilityTesting()
      ? stepResult.getAccessibilityTestingDetailsEntity().getLocalScreenshotPath()
      : null;
  }

  /**
   * Builds the {@code _a11y} copy path from the primary local path, inserting the suffix before the
   * file extension when there is one.
   */
  protected static String getAccessibilityScreenshotCopyPath(String primaryLocalPath) {
    int extensionIndex = primaryLocalPath.lastIndexOf('.');
    if (extensionIndex < 0) {
      return primaryLocalPath + ACCESSIBILITY_COPY_SUFFIX;
    }
    return primaryLocalPath.substring(0, extensionIndex)
      + ACCESSIBILITY_COPY_SUFFIX
      + primaryLocalPath.substring(extensionIndex);
  }

  protected void copyScreenshotForAccessibility() {
    TestCaseStepResult stepResult = TestStepStateService.getCurrentStepResult();
    if (stepResult == null || !stepResult.considerStepLevelAccessibilityTesting()) {
      return;
    }
    ScreenshotUploadDetails uploadDetails = stepResult.getScreenshotUploadDetails();
    copyScreenshotForAccessibility(
      uploadDetails == null ? null : uploadDetails.getLocalPath(),
      stepResult.getAccessibilityTestingDetailsEntity().getLocalScreenshotPath());
  }

  /**
   * Null paths or a missing primary file are skipped quietly. An existing copy is overwritten, and
   * copy errors are only logged.
   */
  protected static void copyScreenshotForAccessibility(String primaryLocalPath, String accessibilityLocalPath) {
    if (primaryLocalPath == null || accessibilityLocalPath == null) {
      return;
    }
    try {
      Path primary = Path.of(primaryLocalPath);
      if (!Files.exists(primary)) {
        log.debug("Screenshot missing at {}, skipping accessibility copy", primaryLocalPath);
        return;
      }
      Files.copy(primary, Path.of(accessibilityLocalPath), StandardCopyOption.REPLACE_EXISTING);
    } catch (Exception e) {
      log.warn("Failed to copy screenshot {} for accessibility testing", primaryLocalPath, e);
    }
  }

  private ScreenshotUploadDetails buildScreenshotUploadDetails(){
    ScreenshotUploadDetails screenshotUploadDetails = new ScreenshotUploadDetails();
    screenshotUploadDetails.setUploadUrl(getScreenshotStorageUrl());
    TestCaseStepEntity testCaseStepEntity = TestStepStateService.getCurrentStep();
    screenshotUploadDetails.setLocalPath(getLocalScreenShotPath());
    // The file name uses the same resolver as getLocalScreenShotPath, so the recorded name matches
    // the local file.
    screenshotUploadDetails.setFileName(new ScreenshotNameResolverService().getScreenshotFileName(testCaseStepEntity));
    screenshotUploadDetails.setStepResultUuid(TestStepStateService.getCurrentStepResult().getUuid());
    screenshotUploadDetails.setParentStepResultUuid(
      new ScreenshotNameResolverService().getIterationParentStepResultUUID(testCaseStepEntity));
    screenshotUploadDetails.setTenantId(
      TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId());
    screenshotUploadDetails.setTestCaseResultId(TestCaseStateService.getCurrentTestCaseResult().getId());
    return screenshotUploadDetails;
  }

  /**
   * When retryCount is above zero, the URL comes from the retry list at that count, so the list
   * must contain that index.
   */
  private String getScreenshotStorageUrl(){
    TestCaseStepEntity testCaseStepEntity = TestStepStateService.getCurrentStep();
    Integer retryCount = testCaseStepEntity.getRetryCount();
    if(retryCount>0){
      return testCaseStepEntity.getTestStepRetryScreenShots().get(retryCount);
    }
    return testCaseStepEntity.getScreenshotPath();
  }

  /**
   * The folder, tenant id and file name are joined with no separator, so the folder setting must
   * end with its own separator. For example, "/tmp/" + "t1" + "x.png" gives "/tmp/t1x.png" unless
   * the name starts with one.
   */
  protected String getLocalScreenShotPath() {
      EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
      String screenshotLocalFolderPath = environmentEntity.getEnvSettings().getScreenshotLocalPath();
      String tenantId = environmentEntity.getEnvSettings().getTenantId();
      String fileName = new ScreenshotNameResolverService().getScreenshotFileName(TestStepStateService.getCurrentStep());
      return screenshotLocalFolderPath + tenantId + fileName;
  }
}
