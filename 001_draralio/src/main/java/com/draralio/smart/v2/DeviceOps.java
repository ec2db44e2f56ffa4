/*
 * Static helpers for an Appium driver: element taps and W3C touch drags, visibility and enabled
 * checks that turn a driver error into false, keyboard and context handling, and a page source
 * hash. Both public touch gestures go through the private drag, which builds one finger sequence:
 * move, press, pause, move, lift. The protected constructor allows subclasses while every member
 * stays static.
 */
package com.draralio.smart.v2;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.HasOnScreenKeyboard;
import io.appium.java_client.HidesKeyboard;
import io.appium.java_client.remote.SupportsContextSwitching;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Device operations both platforms share; AndroidOps and AppiumOps add the platform gestures.
 */
public class DeviceOps {
  protected DeviceOps() {
  }

  public static void tapElement(WebElement element) {
    element.click();
  }

  /** Presses the element's centre with one finger and holds it for the given time. */
  public static void tapByW3cActionsWithDwell(AppiumDriver driver, WebElement element, long dwellMillis) {
    Rectangle r = element.getRect();
    // A drag that starts and ends at the centre with zero move time and the dwell as hold time is
    // a press in place; e.g. a rect at 100,200 sized 80x40 gives the point 140,220.
    drag(driver, r.x + r.width / 2, r.y + r.height / 2, r.x + r.width / 2, r.y + r.height / 2, 0, dwellMillis);
  }

  /** One-finger drag from one screen point to another over the given time. */
  public static void drag(AppiumDriver driver, int startX, int startY, int endX, int endY, long moveMillis) {
    drag(driver, startX, startY, endX, endY, moveMillis, 0);
  }

  private static void drag(AppiumDriver driver, int startX, int startY, int endX, int endY, long moveMillis, long holdMillis) {
    PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    // Points are relative to the viewport, so callers pass screen coordinates; the pause between
    // down and the second move is the hold time.
    Sequence sequence = new Sequence(finger, 1)
        .addAction(finger.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), startX, startY))
        .addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(finger, Duration.ofMillis(holdMillis)))
        .addAction(finger.createPointerMove(Duration.ofMillis(moveMillis), PointerInput.Origin.viewport(), endX, endY))
        .addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
    driver.perform(List.of(sequence));
  }

  public static Rectangle rect(WebElement element) {
    return element.getRect();
  }

  public static boolean isVisible(WebElement element) {
    try {
      // A displayed element with zero width or height counts as hidden, and a driver error such as
      // a stale element counts as not visible.
      return element.isDisplayed() && !isZeroSize(element);
    } catch (WebDriverException gone) {
      return false;
    }
  }

  public static boolean isEnabled(WebElement element) {
    try {
      return element.isEnabled();
    } catch (WebDriverException gone) {
      return false;
    }
  }

  public static boolean isZeroSize(WebElement element) {
    Rectangle r = element.getRect();
    return r.width <= 0 || r.height <= 0;
  }

  public static boolean isKeyboardShown(AppiumDriver driver) {
    try {
      // Drivers without on-screen keyboard support report false, and so do drivers whose query
      // throws.
      return driver instanceof HasOnScreenKeyboard keyboard && keyboard.isKeyboardShown();
    } catch (WebDriverException unknown) {
      return false;
    }
  }

  public static void dismissKeyboard(AppiumDriver driver) {
    if (driver instanceof HidesKeyboard keyboard) {
      keyboard.hideKeyboard();
    }
  }

  public static List<String> contexts(AppiumDriver driver) {
    // Throws ClassCastException when the driver cannot switch contexts; the copy lets callers
    // change the list freely.
    return new ArrayList<>(((SupportsContextSwitching) driver).getContextHandles());
  }

  public static void switchContext(AppiumDriver driver, String handle) {
    ((SupportsContextSwitching) driver).context(handle);
  }

  public static int sourceHash(AppiumDriver driver) {
    // Only a change signal: equal hashes can hide different sources, and a null source hashes to
    // 0.
    return Objects.hashCode(driver.getPageSource());
  }

  public static Dimension screenSize(AppiumDriver driver) {
    return driver.manage().window().getSize();
  }

  public static String describeRect(WebElement element) {
    try {
      Rectangle r = element.getRect();
      return String.format("[%d,%d %dx%d]", r.x, r.y, r.width, r.height);
    } catch (WebDriverException gone) {
      // A stale or missing element gives a marker with the exception's short class name instead of
      // throwing.
      return "[no rect: " + gone.getClass().getSimpleName() + "]";
    }
  }

  /** Whether the element's centre lies on the screen. */
  protected static boolean centreOnScreen(AppiumDriver driver, WebElement element) {
    Rectangle r = element.getRect();
    Dimension screen = screenSize(driver);
    int cx = r.x + r.width / 2;
    int cy = r.y + r.height / 2;
    // Only the centre is tested, so an element half off screen still passes; e.g. on a 1080-wide
    // screen a centre at x=1080 fails.
    return cx >= 0 && cy >= 0 && cx < screen.width && cy < screen.height;
  }
}
