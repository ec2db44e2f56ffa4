/*
 * Clears an input found on screen by image, using Actions mouse and keyboard events rather than an
 * element API. It clicks into the spot and sends Control+A then Backspace. It then clears again,
 * with Command on macOS or with Control on any other platform.
 */
package com.draralio.testengine.nlpsnippets.web.generic.ocr;

import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.nlpsnippets.web.ImageActionNlpSnippet;
import com.draralio.testengine.runners.TestDeviceRunner;

import org.openqa.selenium.Keys;
import org.openqa.selenium.interactions.Actions;

public class ClearDataNlpSnippet extends ImageActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Cleared data in given element.";

  @Override
  protected void execute() throws Exception {
    // The element is located and the cursor is moved onto it, because Actions.click() with no
    // target clicks wherever the mouse currently is.
    findElement();
    moveCursorToElement();
    Actions actions = new Actions(getDriver());
    actions.click().perform();
    Platform platform = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getOs();
    actions.click().keyDown(Keys.CONTROL).sendKeys("a").keyUp(Keys.CONTROL)
        .sendKeys(Keys.BACK_SPACE).build().perform();
    // The platform is matched by display name, ignoring case, so any other name takes the Control
    // branch.
    if ("MAC OS".equalsIgnoreCase(platform.getDisplayName())) {
      actions.keyDown(Keys.COMMAND).sendKeys("a").keyUp(Keys.COMMAND)
          .sendKeys(Keys.CLEAR)
          .sendKeys(Keys.DELETE).build().perform();
    } else {
      actions.click().keyDown(Keys.CONTROL).sendKeys("a").keyUp(Keys.CONTROL)
          .sendKeys(Keys.BACK_SPACE).build().perform();
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
