package com.draralio.smart.v2;

import io.appium.java_client.AppiumDriver;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

/**
 * Enter with read-back: focuses, clears and types the text, then reads the field back. When the
 * field does not hold the text, it is cleared and typed again one character at a time. Masked
 * data is only checked for being present, never compared or shown.
 */
public abstract class EnterLadder {
  protected final AppiumDriver driver;
  private final TargetResolver resolver;
  private final LadderConfig config;
  private final Logger log;

  protected EnterLadder(AppiumDriver driver, Target target, LadderConfig config, Logger log) {
    this.driver = driver;
    this.resolver = target.resolver();
    this.config = config;
    this.log = log;
  }

  /** What the field holds now, as the platform reports it. */
  protected abstract String readBack(WebElement element);

  protected SmartActionOutcome enterText(String text, boolean mask) {
    List<String> tried = new ArrayList<>();
    WebElement element = Ladders.resolve(resolver, tried);
    if (element == null) {
      return SmartActionOutcome.failed("could not find the element " + resolver.describe(), String.join("; ", tried));
    }
    String[] ways = {"typed", "typed character by character"};
    for (String way : ways) {
      for (int attempt = 1; attempt <= config.attempts(); attempt++) {
        try {
          element.click();
          element.clear();
          if (way.equals("typed")) {
            element.sendKeys(text);
          } else {
            for (char c : text.toCharArray()) {
              element.sendKeys(String.valueOf(c));
            }
          }
          Ladders.settle(config);
          String actual = readBack(element);
          if (mask ? actual != null && !actual.isEmpty() : text.equals(actual)) {
            log.info("Entered data into {} ({})", resolver.describe(), way);
            return SmartActionOutcome.success("Read back confirmed (" + way + ")");
          }
          tried.add(way + ": field read back " + (mask ? "a different value" : "\"" + actual + "\""));
          break;
        } catch (StaleElementReferenceException stale) {
          tried.add(way + ": stale element");
          element = Ladders.resolve(resolver, tried);
          if (element == null) {
            return SmartActionOutcome.failed("the element " + resolver.describe() + " went away", String.join("; ", tried));
          }
        } catch (WebDriverException failed) {
          tried.add(way + ": " + Ladders.firstLine(failed));
          break;
        }
      }
    }
    return SmartActionOutcome.failed("the field " + resolver.describe() + " does not hold it", String.join("; ", tried));
  }
}
