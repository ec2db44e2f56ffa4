/*
 * Drags a located element by a horizontal and a vertical offset, read from two test data fields,
 * using a Selenium pointer action. Any failure along the way is logged, recorded as the error
 * message and rethrown as TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.move;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

@Log4j2
public class MobileWebAppMoveElementToOffset extends ElementActionNlpSnippet {
  /**
   * Both placeholders take the locator type first and then its definition, as supplied by
   * getFindByType and getElementDefinition.
   */
  private static final String SUCCESS_MESSAGE =
      "Successfully moved the element with the locator \"<b>\\\"%s:%s\\\"</b> to the given " +
          "offset.";
  private static final String FAILURE_MESSAGE =
      "Unable to Move the element with the locator \"<b>\\\"%s:%s\\\"</b> to the given offsets.";

  @Override
  protected void execute() throws Exception {
    try {
      this.findElement("ui-identifier");
      WebElement webElement = this.getElement();
      String xOffset = this.getTestData("test-data1");
      String yOffset = this.getTestData("test-data2");
      Actions action = new Actions(this.getDriver());
      // Presses on the element's centre, holds, shifts relative to that point, then releases; with
      // test data "50" and "-20" the element is dragged 50 pixels right and 20 up. Offsets that
      // are not whole numbers, such as "10.5", make parseInt throw, and the catch turns that into
      // the failure message.
      action.moveToElement(webElement).clickAndHold().moveByOffset(Integer.parseInt(xOffset),
          Integer.parseInt(yOffset)).release().build().perform();
      setSuccessMessage(
          String.format(SUCCESS_MESSAGE, this.getFindByType(), this.getElementDefinition()));
    } catch (Exception e) {
      log.error("unable to Move the element to the given Offsets",
          e);
      setErrorMessage(String.format(FAILURE_MESSAGE, this.getFindByType(),
          this.getElementDefinition()));
      // The original exception is only logged; the thrown TestEngineException carries the same
      // text as the error message.
      throw new TestEngineException(String.format(FAILURE_MESSAGE, this.getFindByType(),
          this.getElementDefinition()));
    }
  }
}
