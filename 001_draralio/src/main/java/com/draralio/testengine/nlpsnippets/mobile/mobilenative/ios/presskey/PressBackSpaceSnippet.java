/*
 * Taps the iOS keyboard key whose accessibility id is "delete", then records success. If that key
 * is not on screen, findElement throws NoSuchElementException before any message is set.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.DriverNlpSnippet;

import io.appium.java_client.AppiumBy;

/**
 * Taps the backspace key of the iOS on-screen keyboard.
 */
public class PressBackSpaceSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Pressed backspace successfully";

  @Override
  protected void execute() throws Exception {
    // The lookup runs each time the step executes, so the keyboard must already be showing.
    getDriver().findElement(AppiumBy.accessibilityId("delete")).click();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
