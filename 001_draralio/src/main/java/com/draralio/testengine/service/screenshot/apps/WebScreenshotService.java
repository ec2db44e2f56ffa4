/*
 * Captures the screenshot for a web test step, choosing between a whole-screen Robot capture and
 * the driver-based capture paths inherited from ScreenshotService. The whole-screen path runs only
 * when the runner environment is a Hybrid lab, the browser is not headless and the execution
 * settings ask for FULL_WINDOW_SCREEN. Its image is written to the local screenshot path through
 * the inherited file saver. Otherwise the screenshot NLP type decides: NONE takes a plain driver
 * screenshot, and any other value takes one with the current page URL drawn on it as overlay text.
 */
package com.draralio.testengine.service.screenshot.apps;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.ScreenshotMode;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.screenshot.tools.RobotScreenshotCaptureService;

import java.awt.image.BufferedImage;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service("WebScreenshotServiceV2")
public class WebScreenshotService extends ScreenshotService {

  @Override
  public void takeScreenShotBasedOnApplication() {
    log.debug("Taking screenshot for Web application");
    if (isFullWindowScreenshotModeEnabled()) {
      takeFullWindowScreenshot();
    } else {
      takeScreenshotBasedOnType();
    }
    log.debug("Completed taking screenshot for Web application");
  }

  private void takeScreenshotBasedOnType() {
    ScreenshotNLPType screenshotNLPType = getScreenshotNLPType();
    // Only NONE skips the overlay, so any NLP type added later falls into the URL overlay branch.
    if (screenshotNLPType == ScreenshotNLPType.NONE) {
      log.debug("Taking screenshot using web driver");
      takeScreenshotUsingWebDriver();
    } else {
      log.debug("Taking screenshot and writing current page url as overlay text");
      takeScreenshotAndDrawCurrentUrlAsOverlayText(screenshotNLPType);
    }
  }

  private void takeFullWindowScreenshot() {
    log.debug("Taking screenshot in full window mode");
    RobotScreenshotCaptureService robotScreenshotCaptureService = new RobotScreenshotCaptureService();
    // The Robot capture returns null after a logged failure, and that null is handed on to the
    // saver unchanged.
    BufferedImage fullWindowScreenShotImage = robotScreenshotCaptureService.takeFullWindowScreenshot();
    screenshotFileSaverService.saveBufferedImageToFile(getLocalScreenShotPath(), fullWindowScreenShotImage);
  }

  private boolean isFullWindowScreenshotModeEnabled(){
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    // Non-Hybrid labs return before the headless or settings lookups run, so their execution
    // settings are never read here.
    if(!ExecutionLabType.Hybrid.equals(environmentEntity.getExecutionLabType())) {
      return false;
    }
    // Checked before the screenshot mode, so a headless browser falls back to the driver
    // screenshot even when FULL_WINDOW_SCREEN is configured.
    if(isHeadlessWebExecution()){
      log.debug("Full window screenshot mode requested but the browser is headless, using web driver screenshot");
      return false;
    }
    ExecutionSettingEntity executionEntity = environmentEntity.getExecutionSettings();
    ScreenshotMode screenshotMode = executionEntity.getScreenshotMode();
    return ScreenshotMode.FULL_WINDOW_SCREEN.equals(screenshotMode);
  }
}
