/*
 * Captures an Android screenshot by first setting the mobile-native viewport rectangle and then
 * capturing through the web driver, both with helpers inherited from ScreenshotService.
 */
package com.draralio.testengine.service.screenshot.apps;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service("AndroidScreenshotServiceV2")
@Log4j2
public class AndroidScreenshotService extends ScreenshotService {

  @Override
  public void takeScreenShotBasedOnApplication() {
    log.debug("Taking screenshot for android");
    setViewPortRectForMobileNative();
    takeScreenshotUsingWebDriver();
    log.debug("Completed taking screenshot for android");
  }
}
