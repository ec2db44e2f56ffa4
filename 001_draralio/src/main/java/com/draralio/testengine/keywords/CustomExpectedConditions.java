package com.draralio.testengine.keywords;

import java.time.Duration;
import java.util.Objects;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Wait conditions Selenium's ExpectedConditions does not offer.
 */
public class CustomExpectedConditions {

  /** Waits up to timeoutSeconds for an element matching by; null if none appeared in time. */
  public static WebElement explicitWait(WebDriver driver, By by, int timeoutSeconds) {
    try {
      return new WebDriverWait(driver, Duration.ofSeconds(timeoutSeconds))
          .until(ExpectedConditions.presenceOfElementLocated(by));
    } catch (TimeoutException e) {
      return null;
    }
  }

  /** True once the element's class attribute differs from oldClassName. */
  public static ExpectedCondition<Boolean> classtobeChanged(WebElement element, String oldClassName) {
    return driver -> !Objects.equals(element.getAttribute("class"), oldClassName);
  }

  /** True once the document's readyState is "complete". */
  public static ExpectedCondition<Boolean> waitForPageLoadUsingJS() {
    return driver -> "complete".equals(((JavascriptExecutor) driver).executeScript("return document.readyState"));
  }

  public static ExpectedCondition<Boolean> elementIsEnabled(WebElement element) {
    return driver -> element.isEnabled();
  }

  public static ExpectedCondition<Boolean> elementIsDisabled(WebElement element) {
    return driver -> !element.isEnabled();
  }
}
