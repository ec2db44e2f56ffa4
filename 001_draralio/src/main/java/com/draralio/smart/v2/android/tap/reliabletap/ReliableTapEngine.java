/*
 * Android tap engine. It supplies TapLadder's coordinate tap, sent as a UiAutomator2 clickGesture.
 */
package com.draralio.smart.v2.android.tap.reliabletap;

import com.draralio.smart.v2.TapLadder;
import com.draralio.smart.v2.android.tap.reliabletap.config.RecoveryConfig;

import io.appium.java_client.android.AndroidDriver;

import org.apache.logging.log4j.Logger;

/** Tap with recovery on Android. */
public final class ReliableTapEngine extends TapLadder {
  public ReliableTapEngine(AndroidDriver driver, TapTarget target, RecoveryConfig config, Logger log) {
    super(driver, target, config, log);
  }

  @Override
  protected void tapAt(int x, int y) {
    // The cast holds because the constructor accepts only an AndroidDriver.
    AndroidOps.tapByCoordinates((AndroidDriver) driver, x, y);
  }
}
