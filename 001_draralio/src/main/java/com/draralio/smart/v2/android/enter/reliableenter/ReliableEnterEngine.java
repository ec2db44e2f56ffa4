/*
 * Android enter engine. enter runs the inherited enterText and turns its outcome into this
 * platform's EnterExecutionResult, and readBack supplies how a field's content is read on Android.
 */
package com.draralio.smart.v2.android.enter.reliableenter;

import com.draralio.smart.v2.EnterLadder;
import com.draralio.smart.v2.SmartActionOutcome;
import com.draralio.smart.v2.android.enter.reliableenter.config.EnterRecoveryConfig;

import io.appium.java_client.android.AndroidDriver;

import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebElement;

/** Enter with read-back on Android. */
public final class ReliableEnterEngine extends EnterLadder {
  public ReliableEnterEngine(AndroidDriver driver, EnterTarget target, EnterRecoveryConfig config, Logger log) {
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
    // Reads the element's text as the field's current content.
    return element.getText();
  }
}
