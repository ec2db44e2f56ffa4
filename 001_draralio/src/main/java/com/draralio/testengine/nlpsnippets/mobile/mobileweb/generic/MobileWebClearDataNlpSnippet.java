/*
 * Empties the located element's content, picking the method from the device OS configured for the
 * runner. On iOS it calls WebElement.clear(); on every other platform it sends select-all and then
 * backspace.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;
import com.draralio.testengine.runners.TestDeviceRunner;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;

public class MobileWebClearDataNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Cleared data in given element.";

  @Override
  public void execute() throws Exception {
    findElement();
    WebElement element = getElement();
    Platform platform = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getOs();
    if ("iOS".equalsIgnoreCase(platform.getDisplayName())) {
      element.clear();
    } else {
      // Ctrl+A selects the whole value, so the single backspace that follows deletes all of it at
      // once.
      element.sendKeys(Keys.CONTROL, "a");
      element.sendKeys(Keys.BACK_SPACE);
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
