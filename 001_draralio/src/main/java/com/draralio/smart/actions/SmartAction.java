package com.draralio.smart.actions;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * One way of acting on an element; a smart element tries its configured actions in order.
 */
public abstract class SmartAction {
  protected final WebElement element;

  protected SmartAction(WebElement element) {
    this.element = element;
  }

  /** Performs the action; a WebDriverException means this way did not work. */
  public abstract void perform(WebDriver driver);
}
