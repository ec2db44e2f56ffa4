/*
 * Presses Delete on Android through a native key event; on other drivers it taps the element whose
 * accessibility id is "delete", which needs an on-screen keyboard exposing that key.
 * handleException keeps the parent's handling and then substitutes a keyboard-specific message for
 * InvalidElementStateException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.press;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import io.appium.java_client.AppiumBy;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.InvalidElementStateException;

@Log4j2
public class MobileWebPressBackSpaceSnippet extends DriverNlpSnippet {
  
  private static final String SUCCESS_MESSAGE = "Pressed backspace key successfully";
  private static final String FAILURE_MESSAGE = "Unable to tap on BACK SPACE key due to unavailability " +
      "of keyboard. please ensure keyboard is opened.";

  @Override
  public void execute() throws Exception {
    if (getDriver() instanceof AndroidDriver) {
      ((AndroidDriver) getDriver()).pressKey(new KeyEvent(AndroidKey.DEL));
    } else {
      getDriver().findElement(AppiumBy.accessibilityId("delete")).click();
    }
    setSuccessMessage(SUCCESS_MESSAGE);

  }

  @Override
  protected void handleException(Exception e) {
    // The parent runs first, so the message set below, coming afterwards, takes precedence over
    // any the parent set.
    super.handleException(e);
    if (e instanceof InvalidElementStateException) {
      setErrorMessage(FAILURE_MESSAGE);
    }
  }

}
