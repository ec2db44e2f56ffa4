/*
 * Captures the full screen area reported by the default AWT toolkit using java.awt.Robot. Both
 * methods capture a rectangle at origin 0,0 of that size. Any failure, such as a headless
 * environment where Robot cannot be created, is logged and turned into a null return.
 */
package com.draralio.testengine.service.screenshot.tools;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class RobotScreenshotCaptureService {


  @Metric(attributes = {@CustomAttribute("get_page_source_robot")})
  public BufferedImage takeScreenShot() {
    log.debug("Taking screenshot using Robot");
    try {
      // The toolkit size is a double, so the casts truncate it; a 1920.0 by 1080.0 screen becomes
      // 1920 by 1080.
      int SCREEN_WIDTH = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
      int SCREEN_HEIGHT = (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight();
      return new Robot().createScreenCapture(new Rectangle(SCREEN_WIDTH, SCREEN_HEIGHT));
    } catch (Exception e) {
      log.error("Error while taking screenshot using Robot", e);
    }
    return null;
  }

  public BufferedImage takeFullWindowScreenshot() {
    log.debug("Taking full window screenshot using Robot");
    try {
      Robot robot = new Robot();
      // Rectangle(Dimension) starts at 0,0, so this covers the same area as takeScreenShot but
      // without that method's Metric annotation.
      Rectangle screenRect = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
      return robot.createScreenCapture(screenRect);
    } catch (Exception e) {
      log.error("Error while taking full window screenshot using Robot", e);
    }
    return null;
  }
}
