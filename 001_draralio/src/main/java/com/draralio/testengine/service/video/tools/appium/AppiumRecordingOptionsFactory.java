/*
 * Builds the start options for Appium's server-side screen recording and picks the iOS or Android
 * set by the runtime type of the driver passed in. Both sets cap one recording at thirty seconds
 * and enable a forced restart.
 */
package com.draralio.testengine.service.video.tools.appium;

import io.appium.java_client.android.AndroidStartScreenRecordingOptions;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.ios.IOSStartScreenRecordingOptions;
import io.appium.java_client.screenrecording.BaseStartScreenRecordingOptions;

import java.time.Duration;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.stereotype.Service;

/**
 * Builds the Appium start recording options (remote server side recording).
 *
 * Driven by the platform of the given driver, so only the matching
 * options set is produced.
 */
@Service
public class AppiumRecordingOptionsFactory {

  public BaseStartScreenRecordingOptions<?> startOptions(RemoteWebDriver remoteWebDriver) {
    if (remoteWebDriver instanceof IOSDriver) {
      return iosOptions();
    }
    // Any driver that is not an IOSDriver, a plain RemoteWebDriver included, gets the Android
    // options.
    return androidOptions();
  }

  private BaseStartScreenRecordingOptions<?> androidOptions() {
    return AndroidStartScreenRecordingOptions.startScreenRecordingOptions()
        .withTimeLimit(Duration.ofSeconds(30))
        .withBitRate(1_000_000)
        .enableForcedRestart();
  }

  private BaseStartScreenRecordingOptions<?> iosOptions() {
    // iOS options are set by frame rate and a quality preset instead of a bit rate: 15 fps at
    // medium quality.
    return IOSStartScreenRecordingOptions.startScreenRecordingOptions()
        .withTimeLimit(Duration.ofSeconds(30))
        .withFps(15)
        .withVideoQuality(IOSStartScreenRecordingOptions.VideoQuality.MEDIUM)
        .enableForcedRestart();
  }
}
