/*
 * Taps the iOS keyboard key whose accessibility id is "space", then records success. If that key
 * is not on screen, findElement throws NoSuchElementException before any message is set.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.DriverNlpSnippet;

import io.appium.java_client.AppiumBy;

/**
 * Taps the space key of the iOS on-screen keyboard.
 */
public class PressSpaceKeyNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Pressed space successfully";

  @Override
  protected void execute() throws Exception {
    getDriver().findElement(AppiumBy.accessibilityId("space")).click();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
