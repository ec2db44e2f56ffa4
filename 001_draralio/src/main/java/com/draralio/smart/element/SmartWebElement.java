package com.draralio.smart.element;

import com.draralio.smart.actions.SmartAction;
import com.draralio.smart.config.SmartConfig;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

/**
 * An element acted on through the configured actions: each is tried in turn until one succeeds;
 * when all fail, the last failure is thrown.
 */
public class SmartWebElement {
  private final WebDriver driver;
  private final WebElement element;
  private final SmartConfig config;

  public SmartWebElement(WebDriver driver, WebElement element, SmartConfig config) {
    this.driver = driver;
    this.element = element;
    this.config = config;
  }

  public void click() {
    WebDriverException last = null;
    for (SmartAction action : config.getActions()) {
      try {
        action.perform(driver);
        return;
      } catch (WebDriverException e) {
        last = e;
      }
    }
    if (last != null) {
      throw last;
    }
    // No action configured: the element's own click.
    element.click();
  }
}
