/*
 * Picks the screenshot service bean that matches the application type of the current run.
 * getScreenshotService reads that type from TestDeviceRunner's static runner environment entity.
 * It then fetches the matching ScreenshotService subclass from the application context that
 * TestDeviceRunner holds. Both the environment entity and the context must be set before this is
 * called.
 */
package com.draralio.testengine.service.screenshot;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.screenshot.apps.AndroidScreenshotService;
import com.draralio.testengine.service.screenshot.apps.DesktopScreenshotService;
import com.draralio.testengine.service.screenshot.apps.IosScreenshotService;
import com.draralio.testengine.service.screenshot.apps.MobileWebScreenshotService;
import com.draralio.testengine.service.screenshot.apps.ScreenshotService;
import com.draralio.testengine.service.screenshot.apps.WebScreenshotService;
import com.draralio.testengine.service.screenshot.apps.WindowsUftScreenshotService;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service("ScreenshotServiceFactoryV2")
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class ScreenshotServiceFactory {
  public ScreenshotService getScreenshotService() {
    ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
    ScreenshotService screenshotService;
    // Some types share a bean: Salesforce and WebApplication both get WebScreenshotService, and
    // WINDOWS and WINDOWS_ADVANCED both get DesktopScreenshotService. A null application type
    // makes this enum switch throw NullPointerException.
    switch (applicationType) {
      case Salesforce:
      case WebApplication:
        screenshotService = TestDeviceRunner.getApplicationContext().getBean(WebScreenshotService.class);
        break;
      case MobileWeb:
        screenshotService = TestDeviceRunner.getApplicationContext().getBean(MobileWebScreenshotService.class);
        break;
      case AndroidNative:
        screenshotService = TestDeviceRunner.getApplicationContext().getBean(AndroidScreenshotService.class);
        break;
      case IOSNative:
        screenshotService = TestDeviceRunner.getApplicationContext().getBean(IosScreenshotService.class);
        break;
      case WINDOWS:
      case WINDOWS_ADVANCED:
        screenshotService = TestDeviceRunner.getApplicationContext().getBean(DesktopScreenshotService.class);
        break;
      case WINDOWS_UFT:
        screenshotService = TestDeviceRunner.getApplicationContext().getBean(WindowsUftScreenshotService.class);
        break;
      // Any other application type yields null, so callers must check the result before using it.
      default:
        screenshotService = null;
        break;
    }
    return screenshotService;
  }
}
