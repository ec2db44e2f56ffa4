/*
 * Captures a screenshot for a Windows UFT step and saves it to the local screenshot path. If the
 * current step result carries a UFT element, the element's own snapshot is used. Otherwise the
 * whole screen is captured with Robot.
 */
package com.draralio.testengine.service.screenshot.apps;

import com.draralio.testengine.service.screenshot.tools.RobotScreenshotCaptureService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.awt.image.BufferedImage;
import java.lang.reflect.Method;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service("WindowsUftScreenshotServiceV2")
public class WindowsUftScreenshotService extends ScreenshotService {

  @Override
  public void takeScreenShotBasedOnApplication() {
    try {
      Object uftElement = TestStepStateService.getCurrentStepResult().getUftElement();
      BufferedImage fullWindowScreenShotImage  = null;
      if(uftElement != null) {
        // Found by reflection, so the element needs a public no-argument getSnapshot returning a
        // BufferedImage. If it does not, the step throws, the catch logs the error and nothing is
        // saved.
        Method method = uftElement.getClass().getMethod("getSnapshot");
        fullWindowScreenShotImage = (BufferedImage) method.invoke(uftElement);
      } else {
        RobotScreenshotCaptureService robotScreenshotCaptureService = new RobotScreenshotCaptureService();
        fullWindowScreenShotImage = robotScreenshotCaptureService.takeFullWindowScreenshot();
      }
      screenshotFileSaverService.saveBufferedImageToFile(getLocalScreenShotPath(), fullWindowScreenShotImage);
    } catch (Exception e) {
      log.error("Exception while taking screenshot : {}", e.getMessage(), e);
    }
  }
}
