/*
 * Presses the space key: Android drivers get a native SPACE key event, and other drivers tap the
 * element whose accessibility id is "space". The success message is set only after the press
 * returns without throwing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.press;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import io.appium.java_client.AppiumBy;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class WebPressSpaceNlpSnippet extends DriverNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Pressed space successfully";

  @Override
  public void execute() throws Exception {
    if (getDriver() instanceof AndroidDriver) {
      ((AndroidDriver) getDriver()).pressKey(new KeyEvent(AndroidKey.SPACE));
    } else {
      getDriver().findElement(AppiumBy.accessibilityId("space")).click();
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
