/*
 * Presses backspace once, through a native key event on Android drivers and through the focused
 * element on any other driver.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.press;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

import org.openqa.selenium.Keys;

/**
 * Presses backspace: a key event on Android, the key sent to the focused element elsewhere.
 */
public class WebPressBackSpaceNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Pressed backspace successfully";

  @Override
  protected void execute() throws Exception {
    if (getDriver() instanceof AndroidDriver android) {
      // AndroidKey.DEL is the Android key code for backspace, which deletes the character before
      // the cursor.
      android.pressKey(new KeyEvent(AndroidKey.DEL));
    } else {
      // The key goes to whichever element the page reports as focused.
      getDriver().switchTo().activeElement().sendKeys(Keys.BACK_SPACE);
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
