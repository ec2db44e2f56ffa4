/*
 * Overrides only the display test of the inherited presence check: visibility comes from a
 * MobileElement built from the found element and the OS read from the runner environment settings.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional.AppVerifyElementPresenceNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.recorder.MobileElement;
import com.draralio.testengine.runners.TestDeviceRunner;

import org.openqa.selenium.remote.RemoteWebElement;

public class VerifyElementPresenceNlpSnippet extends AppVerifyElementPresenceNlpSnippet {
  @Override
  protected boolean isDisplayed() {
    Platform platform = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getOs();
    return new MobileElement((RemoteWebElement) getElement(), platform).getVisible();
  }
}
