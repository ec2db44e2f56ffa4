/*
 * iOS tap engine. It supplies TapLadder's coordinate tap, sent as an XCUITest mobile: tap.
 */
package com.draralio.smart.v2.ios.tap.reliabletap;

import com.draralio.smart.v2.TapLadder;
import com.draralio.smart.v2.ios.tap.reliabletap.config.RecoveryConfig;

import io.appium.java_client.ios.IOSDriver;

import org.apache.logging.log4j.Logger;

/** Tap with recovery on iOS. */
public final class ReliableTapEngine extends TapLadder {
  public ReliableTapEngine(IOSDriver driver, TapTarget target, RecoveryConfig config, Logger log) {
    super(driver, target, config, log);
  }

  @Override
  protected void tapAt(int x, int y) {
    // The cast holds because the constructor accepts only an IOSDriver.
    AppiumOps.tapByCoordinates((IOSDriver) driver, x, y);
  }
}
