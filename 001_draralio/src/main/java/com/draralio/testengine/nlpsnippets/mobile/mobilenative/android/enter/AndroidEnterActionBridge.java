/*
 * Enters test data into a mobile element for Android steps. The standard path types the raw data
 * into the element the resolver already holds. The advanced path hands the step to the iOS bridge
 * when the driver is an IOSDriver, and falls back to the standard path for any other non-Android
 * driver. Otherwise it runs a ReliableEnterEngine with default recovery settings and adds a
 * success or failure prefix to the engine's message. The raw text is only typed, and messages
 * always show the masked text.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.enter;

import com.draralio.smart.v2.android.enter.reliableenter.EnterExecutionResult;
import com.draralio.smart.v2.android.enter.reliableenter.EnterTarget;
import com.draralio.smart.v2.android.enter.reliableenter.ReliableEnterEngine;
import com.draralio.smart.v2.android.enter.reliableenter.config.EnterRecoveryConfig;
import com.draralio.smart.v2.android.tap.reliabletap.ElementResolver;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter.IosEnterActionBridge;
import com.draralio.testengine.nlpsnippets.smartaction.AndroidElementActionBridge;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

/**
 * Android side of enter. Routes through {@link ReliableEnterEngine}, and
 * delegates to {@link IosEnterActionBridge} when the step is running under
 * an iOS driver.
 */
@Log4j2
public final class AndroidEnterActionBridge extends AndroidElementActionBridge {

  /**
   * Format template filled with the masked data, so real values do not reach messages or reports.
   */
  static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\"";

  private final String testData;
  private final String maskedTestData;

  public AndroidEnterActionBridge(AppiumDriver driver, ElementResolver resolver, String testData,
      String maskedTestData, boolean smartActionsEnabled,
      boolean advancedSmartActionsEnabled) {
    super(driver, resolver, smartActionsEnabled, advancedSmartActionsEnabled);
    this.testData = testData;
    this.maskedTestData = maskedTestData;
  }

  @Override
  protected String performStandard() {
    // Uses current() rather than resolve(), so the caller must have located the element first; the
    // return value shows maskedTestData, never testData.
    resolver.current().sendKeys(testData);
    return String.format(SUCCESS_MESSAGE, maskedTestData);
  }

  @Override
  protected String performAdvanced() {
    // Under an iOS driver the iOS bridge handles the step.
    if (driver instanceof IOSDriver) {
      log.info("Android enter step is running on an IOSDriver, delegating to iOS smart execution");
      return new com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter
          .IosEnterActionBridge(
          driver, iosResolver(), testData, maskedTestData,
          smartActionsEnabled, advancedSmartActionsEnabled).perform();
    }
    // Checked after the IOSDriver case, so only drivers that are neither iOS nor Android reach
    // this fallback.
    if (!(driver instanceof AndroidDriver)) {
      log.info("Reliable enter engine needs an AndroidDriver but got {}, running the standard sendKeys",
          driver.getClass().getSimpleName());
      return performStandard();
    }

    // The engine receives the same resolver, so it can locate the element again during recovery,
    // and it writes to this class's logger.
    ReliableEnterEngine engine = new ReliableEnterEngine(
        (AndroidDriver) driver,
        new EnterTarget(resolver),
        EnterRecoveryConfig.defaults(),
        log);
    // Masking is on only when the two strings differ: "secret" with "******" gives true, while
    // identical strings give false; a null testData would throw here.
    boolean maskTestData = !testData.equals(maskedTestData);
    EnterExecutionResult result = engine.enter(testData, maskTestData);
    return report(prefixed(result));
  }

  /**
   * On success the message becomes the masked success line, a newline, then the engine's own
   * message; on failure the masked prefix is added and the engine's diagnostics are carried over
   * unchanged.
   */
  private EnterExecutionResult prefixed(EnterExecutionResult result) {
    if (result.isSuccess()) {
      return EnterExecutionResult.success(
          String.format(SUCCESS_MESSAGE, maskedTestData) + "\n" + result.message());
    }
    return EnterExecutionResult.failed(
        String.format("Could not confirm \"%s\" was entered: %s", maskedTestData, result.message()),
        result.diagnostics());
  }
}
