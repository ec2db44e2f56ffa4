/*
 * Captures a desktop application screenshot directly through the inherited web driver helper,
 * without setting a mobile viewport rectangle first.
 */
package com.draralio.testengine.service.screenshot.apps;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service("DesktopScreenshotServiceV2")
@Log4j2
public class DesktopScreenshotService extends ScreenshotService {

  @Override
  public void takeScreenShotBasedOnApplication() {
    log.debug("Taking screenshot for desktop application");
    takeScreenshotUsingWebDriver();
    log.debug("Completed taking screenshot for desktop application");
  }
}
