/*
 * Presses home on Android by sending the HOME key event through the driver. Any driver that is not
 * an AndroidDriver causes a ClassCastException at the cast.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

/**
 GoToHomeScreenNlpSnippet class inherits the build-in GoToHomeScreenNlpSnippet to fulfill Android requirement.
 */
public class GoToHomeScreenNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.GoToHomeScreenNlpSnippet {

  @Override
  public void pressHome() {
    ((AndroidDriver)getDriver()).pressKey(new KeyEvent(AndroidKey.HOME));
  }
}
