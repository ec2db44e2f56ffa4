/*
 * tap resolves the element once, then loops over the ways and, within each way, up to the
 * configured attempts. perform works out the centre and picks the action by the way's name, so the
 * ways array and the switch labels must match. Notes from each failed attempt collect in one list
 * that becomes the outcome's diagnostics.
 */
package com.draralio.smart.v2;

import io.appium.java_client.AppiumDriver;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

/**
 * Tap with recovery: tries the element click, then a W3C finger tap on the element's centre,
 * then the platform's coordinate tap. A stale element is looked up again, a keyboard covering a
 * hidden element is dismissed first. The first way that goes through wins.
 */
public abstract class TapLadder {
  /**
   * Hold time in milliseconds between finger down and up for the finger tap way.
   */
  private static final long TAP_DWELL_MILLIS = 60;

  protected final AppiumDriver driver;
  private final TargetResolver resolver;
  private final LadderConfig config;
  private final Logger log;

  protected TapLadder(AppiumDriver driver, Target target, LadderConfig config, Logger log) {
    this.driver = driver;
    this.resolver = target.resolver();
    this.config = config;
    this.log = log;
  }

  /** The platform's tap on a screen point. */
  protected abstract void tapAt(int x, int y);

  public SmartActionOutcome tap() {
    long start = System.currentTimeMillis();
    List<String> tried = new ArrayList<>();
    WebElement element = Ladders.resolve(resolver, tried);
    if (element == null) {
      return SmartActionOutcome.failed("Could not find the element " + resolver.describe() + " to tap", String.join("; ", tried));
    }
    String[] ways = {"element click", "finger tap", "coordinate tap"};
    for (String way : ways) {
      // Only a stale element repeats the same way, after a fresh lookup; any other driver error
      // moves on to the next way.
      for (int attempt = 1; attempt <= config.attempts(); attempt++) {
        try {
          // The keyboard is dismissed only when the element is not visible and a keyboard is up.
          if (!DeviceOps.isVisible(element) && DeviceOps.isKeyboardShown(driver)) {
            DeviceOps.dismissKeyboard(driver);
          }
          perform(way, element);
          log.info("Tapped {} by {} on attempt {}", resolver.describe(), way, attempt);
          return SmartActionOutcome.success("Tapped by " + way + " in " + (System.currentTimeMillis() - start) + "ms");
        } catch (StaleElementReferenceException stale) {
          tried.add(way + ": stale element");
          element = Ladders.resolve(resolver, tried);
          if (element == null) {
            return SmartActionOutcome.failed("The element " + resolver.describe() + " went away before it could be tapped", String.join("; ", tried));
          }
        } catch (WebDriverException failed) {
          tried.add(way + ": " + Ladders.firstLine(failed));
          // Waits the settle time before the next way so the screen can catch up after a failed
          // try.
          Ladders.settle(config);
          break;
        }
      }
    }
    return SmartActionOutcome.failed("Could not tap the element " + resolver.describe(), String.join("; ", tried));
  }

  private void perform(String way, WebElement element) {
    Rectangle r = element.getRect();
    int x = r.x + r.width / 2;
    int y = r.y + r.height / 2;
    // Any unknown way name falls through to the coordinate tap. The centre is computed for every
    // way, e.g. a rect at 10,20 sized 55x30 gives 37,35, so getRect runs even before a plain
    // click.
    switch (way) {
      case "element click" -> element.click();
      case "finger tap" -> DeviceOps.tapByW3cActionsWithDwell(driver, element, TAP_DWELL_MILLIS);
      default -> tapAt(x, y);
    }
  }
}
