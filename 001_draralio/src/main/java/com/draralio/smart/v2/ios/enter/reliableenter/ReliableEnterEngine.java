/*
 * iOS enter engine. enter runs the inherited enterText and turns its outcome into this platform's
 * EnterExecutionResult, and readBack supplies how a field's content is read under XCUITest.
 */
package com.draralio.smart.v2.ios.enter.reliableenter;

import com.draralio.smart.v2.EnterLadder;
import com.draralio.smart.v2.SmartActionOutcome;
import com.draralio.smart.v2.ios.enter.reliableenter.config.EnterRecoveryConfig;

import io.appium.java_client.ios.IOSDriver;

import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebElement;

/** Enter with read-back on iOS. */
public final class ReliableEnterEngine extends EnterLadder {
  public ReliableEnterEngine(IOSDriver driver, EnterTarget target, EnterRecoveryConfig config, Logger log) {
    super(driver, target, config, log);
  }

  public EnterExecutionResult enter(String text, boolean maskTestData) {
    SmartActionOutcome outcome = enterText(text, maskTestData);
    // The message is copied in both cases, but diagnostics only on failure, since the success
    // factory takes none.
    return outcome.isSuccess() ? EnterExecutionResult.success(outcome.message())
        : EnterExecutionResult.failed(outcome.message(), outcome.diagnostics());
  }

  @Override
  protected String readBack(WebElement element) {
    // Reads the value attribute, where XCUITest exposes a text field's content.
    return element.getAttribute("value");
  }
}
