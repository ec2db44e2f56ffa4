/*
 * iOS swipe engine. The constructor unpacks a SwipeRequest into SwipeLadder, and gesture makes one
 * XCUITest swipe.
 */
package com.draralio.smart.v2.ios.swipe.reliableswipe;

import com.draralio.smart.v2.SwipeLadder;
import com.draralio.smart.v2.ios.swipe.reliableswipe.config.SwipeConfig;
import com.draralio.smart.v2.ios.swipe.reliableswipe.report.StrategyMemo;

import io.appium.java_client.ios.IOSDriver;

import java.util.Map;

import org.apache.logging.log4j.Logger;

/** Swipe-to-element on iOS. */
public final class ReliableSwipeEngine extends SwipeLadder {
  public ReliableSwipeEngine(IOSDriver driver, SwipeRequest request, SwipeConfig config, StrategyMemo memo, Logger log) {
    super(driver, request.target(), request.direction().name(), request.maxSwipes(), config, memo, log);
  }

  @Override
  protected void gesture(String direction) {
    // Only a direction is given, with no element or area, unlike the Android engine's explicit
    // region.
    driver.executeScript("mobile: swipe", Map.of("direction", direction));
  }
}
