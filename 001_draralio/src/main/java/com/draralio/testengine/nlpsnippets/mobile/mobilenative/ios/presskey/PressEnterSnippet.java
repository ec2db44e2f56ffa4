/*
 * Taps the iOS keyboard key whose accessibility id is "Return", then records success. If that key
 * is not on screen, findElement throws NoSuchElementException before any message is set.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.DriverNlpSnippet;

import io.appium.java_client.AppiumBy;

/**
 * Taps the enter key of the iOS on-screen keyboard.
 */
public class PressEnterSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Pressed enter successfully";

  @Override
  protected void execute() throws Exception {
    getDriver().findElement(AppiumBy.accessibilityId("Return")).click();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
