/*
 * Opens the device's recent-apps switcher. On Android it sends the app-switch key event. On iOS it
 * throws, so the step fails there with the iOS notice wrapped in handleException's failure text.
 */
package com.draralio.testengine.nlpsnippets.mobile.common;

import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;
import io.appium.java_client.ios.IOSDriver;

/**
 * Test step class which open app switcher
 */
public class OpenAppSwitcherNlpSnippet extends DriverNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully opened app switcher.";
  private static final String FAILURE_MESSAGE = "Could not open app switcher on the device. %s";

  /**
   * Method used to call different methods to execute test step
   *
   * @throws Exception Throws Exception
   */
  @Override
  protected void execute() throws Exception {
    if (getDriver() instanceof AndroidDriver) {
      androidDriver();
    } else if (getDriver() instanceof IOSDriver) {
      iosDriver();
    }
    // Reached only when the platform branch returned without throwing.
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  private void androidDriver() {
    AndroidDriver androidDriver = ((AndroidDriver) getDriver());
    androidDriver.pressKey(new KeyEvent(AndroidKey.APP_SWITCH));
  }

  private void iosDriver() throws Exception {
    throw new Exception("Action not supported on IOS");
  }

  /**
   * The failure text is set after the base handling and embeds the cause's message, for example
   * the unsupported-on-iOS notice.
   */
  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    if (e != null) {
      setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
    }
  }
}
