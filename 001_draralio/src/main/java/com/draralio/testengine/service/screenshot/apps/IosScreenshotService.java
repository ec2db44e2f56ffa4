/*
 * Captures an iOS screenshot by first setting the mobile-native viewport rectangle and then
 * capturing through the inherited web driver helper.
 */
package com.draralio.testengine.service.screenshot.apps;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service("IosScreenshotServiceV2")
@Log4j2
public class IosScreenshotService extends ScreenshotService {

  @Override
  public void takeScreenShotBasedOnApplication() {
    log.debug("Taking screenshot for iOS");
    setViewPortRectForMobileNative();
    takeScreenshotUsingWebDriver();
    log.debug("Completed taking screenshot for iOS");
  }
}
