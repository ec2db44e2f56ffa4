/*
 * Clicks through the element's own WebDriver click, the most direct of the ways a smart element
 * can try.
 */
package com.draralio.smart.actions.element;

import com.draralio.smart.actions.SmartAction;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/** Plain WebDriver element click. */
public class ClickOnElementAction extends SmartAction {
  public ClickOnElementAction(WebElement element) {
    super(element);
  }

  @Override
  public void perform(WebDriver driver) {
    element.click();
  }
}
