/*
 * Presses the enter key, choosing the mechanism by driver type; the success message is recorded
 * only after the key press returns without throwing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.press;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

import org.openqa.selenium.Keys;

/**
 * Presses enter: a key event on Android, the key sent to the focused element elsewhere.
 */
public class MobileWebPressEnterSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Pressed enter successfully";

  @Override
  protected void execute() throws Exception {
    // Android drivers get a native key event; any other driver types Enter into whichever element
    // currently has focus.
    if (getDriver() instanceof AndroidDriver android) {
      android.pressKey(new KeyEvent(AndroidKey.ENTER));
    } else {
      getDriver().switchTo().activeElement().sendKeys(Keys.ENTER);
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
