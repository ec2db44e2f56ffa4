package com.draralio.smart.v2;

import io.appium.java_client.AppiumDriver;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

/**
 * Swipe until an element is in view: looks for the element, and while it is not on screen swipes
 * in the given direction (a finger drag, or the platform's swipe gesture when the drag does not
 * move the screen). Stops when the element shows, the swipe budget is spent or the screen no
 * longer changes.
 */
public abstract class SwipeLadder {
  protected final AppiumDriver driver;
  private final TargetResolver resolver;
  private final String direction;
  private final int maxSwipes;
  private final LadderConfig config;
  private final StrategyMemo memo;
  private final Logger log;

  protected SwipeLadder(AppiumDriver driver, Target target, String direction, int maxSwipes,
      LadderConfig config, StrategyMemo memo, Logger log) {
    this.driver = driver;
    this.resolver = target.resolver();
    this.direction = direction.toLowerCase();
    this.maxSwipes = maxSwipes;
    this.config = config;
    this.memo = memo;
    this.log = log;
  }

  /** The platform's own swipe gesture over the screen. */
  protected abstract void gesture(String direction);

  public SmartActionOutcome swipe() {
    List<String> tried = new ArrayList<>();
    for (int swipes = 0; ; swipes++) {
      WebElement element = resolver.locateNow();
      if (element != null && DeviceOps.isVisible(element) && DeviceOps.centreOnScreen(driver, element)) {
        log.info("{} in view after {} swipe(s)", resolver.describe(), swipes);
        return SmartActionOutcome.success("Element in view after " + swipes + " swipe(s) " + direction);
      }
      if (swipes == maxSwipes) {
        tried.add("budget of " + maxSwipes + " swipes spent");
        break;
      }
      if (!swipeOnce(tried)) {
        tried.add("screen stopped changing after " + swipes + " swipe(s)");
        break;
      }
    }
    return SmartActionOutcome.failed("Could not bring the element " + resolver.describe() + " into view", String.join("; ", tried));
  }

  private boolean swipeOnce(List<String> tried) {
    boolean gestureFirst = memo.gestureFirst();
    for (boolean gesture : new boolean[] {gestureFirst, !gestureFirst}) {
      int before = DeviceOps.sourceHash(driver);
      try {
        if (gesture) {
          gesture(direction);
        } else {
          drag();
        }
      } catch (WebDriverException failed) {
        tried.add((gesture ? "gesture: " : "drag: ") + Ladders.firstLine(failed));
        continue;
      }
      Ladders.settle(config);
      if (DeviceOps.sourceHash(driver) != before) {
        memo.remember(gesture);
        return true;
      }
    }
    return false;
  }

  private void drag() {
    Dimension s = DeviceOps.screenSize(driver);
    int cx = s.width / 2;
    int cy = s.height / 2;
    switch (direction) {
      case "up" -> DeviceOps.drag(driver, cx, s.height * 3 / 4, cx, s.height / 4, 600);
      case "down" -> DeviceOps.drag(driver, cx, s.height / 4, cx, s.height * 3 / 4, 600);
      case "left" -> DeviceOps.drag(driver, s.width * 4 / 5, cy, s.width / 5, cy, 600);
      default -> DeviceOps.drag(driver, s.width / 5, cy, s.width * 4 / 5, cy, 600);
    }
  }
}
