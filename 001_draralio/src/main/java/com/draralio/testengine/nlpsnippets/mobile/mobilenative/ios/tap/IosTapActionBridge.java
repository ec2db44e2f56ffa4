/*
 * Routes an iOS tap step to an execution path chosen by the concrete driver type. performAdvanced
 * hands an AndroidDriver to a new AndroidTapActionBridge. For an IOSDriver it runs a
 * ReliableTapEngine with default recovery settings and passes the outcome through report. Any
 * other driver falls back to performStandard. performStandard clicks the resolver's current
 * element with an action-based or a plain click, depending on the smart actions flag.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.tap;

import com.draralio.smart.actions.element.ActionClickOnElementAction;
import com.draralio.smart.actions.element.ClickOnElementAction;
import com.draralio.smart.v2.ios.tap.reliabletap.ElementResolver;
import com.draralio.smart.v2.ios.tap.reliabletap.ReliableTapEngine;
import com.draralio.smart.v2.ios.tap.reliabletap.TapTarget;
import com.draralio.smart.v2.ios.tap.reliabletap.config.RecoveryConfig;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap.AndroidTapActionBridge;
import com.draralio.testengine.nlpsnippets.smartaction.IosElementActionBridge;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;

@Log4j2
public final class IosTapActionBridge extends IosElementActionBridge {

  /**
   * Package-visible, so TapOnElementNlpSnippet can report the same text after its stale-element
   * path.
   */
  static final String SUCCESS_MESSAGE = "Tap action performed successfully";

  public IosTapActionBridge(AppiumDriver driver,
                            ElementResolver resolver,
                            boolean smartActionsEnabled,
                            boolean advancedSmartActionsEnabled) {
    super(driver, resolver, smartActionsEnabled, advancedSmartActionsEnabled);
  }

  @Override
  protected String performAdvanced() {
    // The Android check comes first. The delegate gets the Android resolver but keeps this
    // bridge's driver and both flags.
    if (driver instanceof AndroidDriver) {
      log.info("iOS tap step is running on an AndroidDriver, delegating to Android smart execution");
      AndroidTapActionBridge androidBridge = new AndroidTapActionBridge(
          driver, androidResolver(), smartActionsEnabled, advancedSmartActionsEnabled);
      return androidBridge.perform();
    }
    if (driver instanceof IOSDriver) {
      IOSDriver iosDriver = (IOSDriver) driver;
      // The target is built from the resolver. Its resolve re-runs the element lookup, and its
      // current returns the element found last.
      TapTarget target = new TapTarget(resolver);
      RecoveryConfig config = RecoveryConfig.defaults();
      ReliableTapEngine engine = new ReliableTapEngine(iosDriver, target, config, log);
      return report(engine.tap());
    }
    log.info("Reliable tap engine needs an IOSDriver but got {}, running the standard tap",
        driver.getClass().getSimpleName());
    return performStandard();
  }

  @Override
  protected String performStandard() {
    // Uses current rather than resolve, so the click goes to the element already found without a
    // new lookup. A stale reference can therefore reach the caller as
    // StaleElementReferenceException.
    WebElement element = resolver.current();
    smartWebElement(smartActionsEnabled
        ? new ActionClickOnElementAction(element)
        : new ClickOnElementAction(element)).click();
    return SUCCESS_MESSAGE;
  }

}
