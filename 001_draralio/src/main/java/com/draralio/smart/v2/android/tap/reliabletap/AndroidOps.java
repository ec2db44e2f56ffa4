/*
 * Android helpers that send UiAutomator2 mobile: commands through executeScript and reuse the
 * DeviceOps checks. scroll detects movement by comparing the page-source hash before and after the
 * gesture, and scrollToVisible gives that same answer.
 */
package com.draralio.smart.v2.android.tap.reliabletap;

import com.draralio.smart.v2.DeviceOps;

import io.appium.java_client.android.AndroidDriver;

import java.util.Map;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebElement;

/** Android (UiAutomator2) gestures on top of the shared device operations. */
public final class AndroidOps extends DeviceOps {
  private AndroidOps() {
  }

  public static void tapByElementId(AndroidDriver driver, WebElement element) {
    // The element is addressed by its remote id, so it must be a RemoteWebElement or the cast
    // throws.
    driver.executeScript("mobile: clickGesture", Map.of("elementId", ((RemoteWebElement) element).getId()));
  }

  public static void tapByCoordinates(AndroidDriver driver, int x, int y) {
    driver.executeScript("mobile: clickGesture", Map.of("x", x, "y", y));
  }

  /** Visible, enabled and with its centre on the screen. */
  public static boolean isHittable(AndroidDriver driver, WebElement element) {
    // Short-circuits, so the screen-centre check, which needs the driver, runs only for a visible,
    // enabled element.
    return isVisible(element) && isEnabled(element) && centreOnScreen(driver, element);
  }

  /** Scrolls the screen's middle area; true when the screen content changed. */
  public static boolean scroll(AndroidDriver driver, String direction) {
    Dimension size = screenSize(driver);
    int before = sourceHash(driver);
    // Uses the same area as the swipe engine, e.g. (108, 480) and 864x1440 on a 1080x2400 screen.
    driver.executeScript("mobile: scrollGesture", Map.of(
        "left", size.width / 10, "top", size.height / 5,
        "width", size.width * 8 / 10, "height", size.height * 3 / 5,
        "direction", direction, "percent", 0.75));
    // An unchanged hash means the scroll moved nothing, e.g. at the end of a list.
    return sourceHash(driver) != before;
  }

  public static boolean scrollToVisible(AndroidDriver driver, String direction) {
    return scroll(driver, direction);
  }
}
