/*
 * Hides the on-screen keyboard through Appium's HidesKeyboard interface and reports success; if
 * the driver does not implement that interface, the cast fails.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import io.appium.java_client.HidesKeyboard;

/**
 * Hides the on-screen keyboard.
 */
public class MobileWebHideSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully hid the keyboard";

  @Override
  protected void execute() throws Exception {
    ((HidesKeyboard) getDriver()).hideKeyboard();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
