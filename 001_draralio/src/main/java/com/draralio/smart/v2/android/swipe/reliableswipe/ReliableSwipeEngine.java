/*
 * Android swipe engine. The constructor unpacks a SwipeRequest into SwipeLadder, and gesture makes
 * one UiAutomator2 swipe over the middle of the window.
 */
package com.draralio.smart.v2.android.swipe.reliableswipe;

import com.draralio.smart.v2.SwipeLadder;
import com.draralio.smart.v2.android.swipe.reliableswipe.config.SwipeConfig;
import com.draralio.smart.v2.android.swipe.reliableswipe.report.StrategyMemo;

import io.appium.java_client.android.AndroidDriver;

import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.openqa.selenium.Dimension;

/** Swipe-to-element on Android. */
public final class ReliableSwipeEngine extends SwipeLadder {
  public ReliableSwipeEngine(AndroidDriver driver, SwipeRequest request, SwipeConfig config, StrategyMemo memo, Logger log) {
    super(driver, request.target(), request.direction().name(), request.maxSwipes(), config, memo, log);
  }

  @Override
  protected void gesture(String direction) {
    Dimension size = driver.manage().window().getSize();
    // The area is the window less a tenth on each side and a fifth at top and bottom, so on
    // 1080x2400 it starts at (108, 480) and is 864x1440. percent 0.75 is the share of that area
    // the finger travels.
    driver.executeScript("mobile: swipeGesture", Map.of("left", size.width / 10, "top", size.height / 5,
        "width", size.width * 8 / 10, "height", size.height * 3 / 5, "direction", direction, "percent", 0.75));
  }
}
