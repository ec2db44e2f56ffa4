/*
 * Clicks by moving a pointer onto the element and clicking there through Selenium's Actions, an
 * alternative to the element's own click when that fails.
 */
package com.draralio.smart.actions.element;

import com.draralio.smart.actions.SmartAction;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

/** Click sent as W3C pointer actions on the element's centre. */
public class ActionClickOnElementAction extends SmartAction {
  public ActionClickOnElementAction(WebElement element) {
    super(element);
  }

  @Override
  public void perform(WebDriver driver) {
    new Actions(driver).moveToElement(element).click().perform();
  }
}
