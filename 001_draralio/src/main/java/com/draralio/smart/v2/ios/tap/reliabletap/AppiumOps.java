package com.draralio.smart.v2.ios.tap.reliabletap;

import com.draralio.smart.v2.DeviceOps;

import io.appium.java_client.ios.IOSDriver;

import java.util.Map;

import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebElement;

/** iOS (XCUITest) gestures on top of the shared device operations. */
public final class AppiumOps extends DeviceOps {
  private AppiumOps() {
  }

  public static void tapByElementId(IOSDriver driver, WebElement element) {
    Rectangle r = element.getRect();
    driver.executeScript("mobile: tap", Map.of("elementId", ((RemoteWebElement) element).getId(),
        "x", r.width / 2, "y", r.height / 2));
  }

  public static void tapByCoordinates(IOSDriver driver, int x, int y) {
    driver.executeScript("mobile: tap", Map.of("x", x, "y", y));
  }

  /** XCUITest reports whether a tap would reach the element in its hittable attribute. */
  public static boolean isHittable(WebElement element) {
    return "true".equalsIgnoreCase(element.getAttribute("hittable"));
  }

  /** True when the screen content changed. */
  public static boolean scroll(IOSDriver driver, String direction) {
    int before = sourceHash(driver);
    driver.executeScript("mobile: scroll", Map.of("direction", direction));
    return sourceHash(driver) != before;
  }

  public static boolean scrollToVisible(IOSDriver driver, WebElement element) {
    driver.executeScript("mobile: scroll", Map.of("elementId", ((RemoteWebElement) element).getId(), "toVisible", true));
    return isVisible(element);
  }
}
