/*
 * Captures a mobile web screenshot, choosing between a plain web driver capture and one with the
 * current page URL drawn as overlay text.
 */
package com.draralio.testengine.service.screenshot.apps;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service("MobileWebScreenshotServiceV2")
@Log4j2
public class MobileWebScreenshotService extends ScreenshotService {
  @Override
  public void takeScreenShotBasedOnApplication() {
    log.debug("Taking screenshot for Mobile Web application");
    takeScreenshotBasedOnType();
    log.debug("Completed taking screenshot for Mobile Web application");
  }

  private void takeScreenshotBasedOnType() {
    ScreenshotNLPType screenshotNLPType = getScreenshotNLPType();
    // Only NONE takes the plain capture. URL, FULL_PAGE_URL and JS_FULL_PAGE all go to the overlay
    // path, which receives the type.
    if (screenshotNLPType == ScreenshotNLPType.NONE) {
      log.debug("Taking screenshot using web driver");
      takeScreenshotUsingWebDriver();
    } else {
      log.debug("Taking screenshot and writing current page url as overlay text");
      takeScreenshotAndDrawCurrentUrlAsOverlayText(screenshotNLPType);
    }
  }
}
