/*
 * Captures the whole page as a BufferedImage, not just the visible viewport, using Shutterbug on
 * the driver from DriverManager. The capture mode depends on the driver's capabilities. A driver
 * that reports a chromeOptions capability gets a scrolling capture, and its scroll offset is
 * restored afterwards. Every other driver gets a Capture.FULL shot.
 */
package com.draralio.testengine.service.screenshot.tools;

import com.assertthat.selenium_shutterbug.core.Capture;
import com.assertthat.selenium_shutterbug.core.PageSnapshot;
import com.assertthat.selenium_shutterbug.core.Shutterbug;
import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.drivers.DriverManager;

import java.awt.image.BufferedImage;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class ShutterBugScreenshotCaptureService {

  @Metric(attributes = @CustomAttribute("take_screenshot_shutter_bug"))
  public BufferedImage takeFullPageScreenShot() {
    log.debug("Taking full page screenshot using Shutterbug");
    RemoteWebDriver seleniumDriver = DriverManager.getRemoteWebDriver();
    JavascriptExecutor javascriptExecutor = seleniumDriver;
    PageSnapshot pageSnapshot = null;
    if (seleniumDriver.getCapabilities().getCapability("chromeOptions") != null) {
      // Remember the scroll position so it can be restored after the scrolling capture
      Object scrollX = javascriptExecutor.executeScript("return window.pageXOffset;");
      Object scrollY = javascriptExecutor.executeScript("return window.pageYOffset;");
      pageSnapshot = Shutterbug.shootPage(seleniumDriver, Capture.FULL_SCROLL, true);
      // This must run after the capture, because the scrolling shot moves the page. For example,
      // saved offsets 0 and 1200 produce window.scrollTo(0, 1200);.
      javascriptExecutor.executeScript("window.scrollTo(" + scrollX + ", " + scrollY + ");");
    } else {
      pageSnapshot = Shutterbug.shootPage(seleniumDriver, Capture.FULL, 300, true);
    }
    return pageSnapshot.getImage();
  }
}
