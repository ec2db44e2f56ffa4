package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.Capabilities;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Platform;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

@Log4j2
public class SwipeFromElementNlpSnippet extends ElementActionNlpSnippet {
  /**
   * Fallback height, in device pixels, of the area above the viewport when the driver reports no
   * usable viewportRect top.
   */
  public static final int DEFAULT_SYSTEM_SETTINGS_HEIGHT = 115;
  public int elementX;
  public int elementY;
  public int elementHeight;
  public int elementWidth;
  public long screenHeight;
  public long browserRenderedHeight;
  public double pixelDensity;
  public long browserRenderedHeightWithPixelDensity;
  public long elementHeightWithPixelDensity;
  public long elementWidthWithPixelDensity;
  public long elementXWithPixelDensity;
  public long elementYWithPixelDensity;
  public long screenHeightWithPixelDensity;
  public int systemSettingsHeight;
  public long startX;
  public long startY;
  public long endX;
  public long endY;
  public long browserRenderedStartPosition;

  /**
   * Coordinates are relative to the viewport and truncated to int. The finger jumps to the start,
   * presses, moves to the end over 800 ms, then lifts.
   */
  public void performTouchAction(long startX, long startY, long endX, long endY) {
    log.debug("Performing touch action with Start X: {}, Start Y: {}, End X: {}, End Y: {}, Duration: 3 seconds", startX, startY, endX, endY);
    PointerInput pointer = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    Sequence swipe = new Sequence(pointer, 1)
            .addAction(pointer.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), (int) startX, (int) startY))
            .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
            .addAction(pointer.createPointerMove(Duration.ofMillis(800), PointerInput.Origin.viewport(), (int) endX, (int) endY))
            .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
    log.debug("Executing swipe action...");
    getDriver().perform(Collections.singletonList(swipe));
  }

  public int getSystemSettingHeight() {
    Capabilities capabilities = getDriver().getCapabilities();
    Object viewportRectObj = capabilities.getCapability("viewportRect");
    // Only a Long top is used. A missing key or any other type falls back to the default.
    if (viewportRectObj instanceof Map<?, ?> viewPortRect) {
      Object topValue = viewPortRect.get("top");
      if (topValue instanceof Long) {
        return ((Long) topValue).intValue();
      }
    }
    return DEFAULT_SYSTEM_SETTINGS_HEIGHT;
  }

  public boolean isIOSOrMacPlatform() {
    Platform platform = getDriver().getCapabilities().getPlatformName();
    return platform == Platform.IOS || platform == Platform.MAC;
  }

  public boolean isAndroidPlatform() {
    Platform platform = getDriver().getCapabilities().getPlatformName();
    return platform == Platform.ANDROID;
  }

  public void calculateSwipeCoordinates() throws Exception {
    log.debug("Getting element and screen dimensions...");
    Map<String, Object> dimensions = getElementAndScreenDimensions();
    elementX = ((Number) dimensions.get("elementX")).intValue();
    elementY = ((Number) dimensions.get("elementY")).intValue();
    elementHeight = ((Number) dimensions.get("elementHeight")).intValue();
    elementWidth = ((Number) dimensions.get("elementWidth")).intValue();
    screenHeight = ((Number) dimensions.get("screenHeight")).longValue();
    browserRenderedHeight = ((Number) dimensions.get("browserRenderedHeight")).longValue();
    pixelDensity = ((Number) dimensions.get("pixelDensity")).doubleValue();

    // JavaScript reports CSS pixels, and multiplying by devicePixelRatio gives device pixels. For
    // example, elementY 200 at density 2.75 gives 550.
    browserRenderedHeightWithPixelDensity = Math.round(browserRenderedHeight * pixelDensity);
    elementHeightWithPixelDensity = Math.round(elementHeight * pixelDensity);
    elementWidthWithPixelDensity = Math.round(elementWidth * pixelDensity);
    elementXWithPixelDensity = Math.round(elementX * pixelDensity);
    elementYWithPixelDensity = Math.round(elementY * pixelDensity);
    screenHeightWithPixelDensity = Math.round(screenHeight * pixelDensity);
    systemSettingsHeight = getSystemSettingHeight();

    try {
      log.debug("Calculating swipe coordinates...");

      if (elementXWithPixelDensity < 0 || elementWidthWithPixelDensity < 0 || elementYWithPixelDensity < 0 ||
              elementHeightWithPixelDensity < 0 || screenHeightWithPixelDensity < 0 ||
              browserRenderedHeightWithPixelDensity < 0 || systemSettingsHeight < 0) {
        throw new IllegalArgumentException("One or more necessary values are missing or invalid.");
      }

      // Starts at the element's horizontal centre. For example, x 110 and width 825 give 110 + 412
      // = 522.
      startX = elementXWithPixelDensity + (elementWidthWithPixelDensity / 2);
      endY = elementYWithPixelDensity;

      // This is the top of the web content on the screen, taking the browser bar to sit between
      // the system area and the content. For example, 2400 - 1900 - 115 = 385.
      browserRenderedStartPosition = screenHeightWithPixelDensity - browserRenderedHeightWithPixelDensity - systemSettingsHeight;
      if (browserRenderedStartPosition < 0) {
        throw new ArithmeticException("Calculated browserRenderedStartPosition is negative, which is invalid.");
      }
      // This is the element's vertical centre on screen. For example, 385 + 550 + 412 = 1347.
      startY = browserRenderedStartPosition + elementYWithPixelDensity + (elementHeightWithPixelDensity / 2);
      if (startY < 0) {
        throw new ArithmeticException("Calculated startY is negative, which is invalid.");
      }
      log.debug("Swipe coordinates - startX: {}, endY: {}, browserRenderedStartPosition: {}, startY: {}", startX, endY, browserRenderedStartPosition, startY);
    } catch (Exception e) {
      log.error("Error calculating swipe coordinates: ", e);
    }
  }


  public Map<String, Object> getElementAndScreenDimensions() throws Exception {
    String jsGetElementAndScreenDimensions = "const elem = arguments[0];" +
            "const rect = elem.getBoundingClientRect();" +
            "return {" +
            "    elementX: rect.x," +
            "    elementY: rect.y," +
            "    elementHeight: rect.height," +
            "    elementWidth: rect.width," +
            "    screenHeight: window.screen.height," +
            "    browserRenderedHeight: window.innerHeight," +
            "    pixelDensity: window.devicePixelRatio" +
            "};";

    // Scrolls first so the bounding rect describes the element where it is currently shown.
    scrollToElement("ui-identifier");
    findElement();
    JavascriptExecutor js = getDriver();
    Object result = js.executeScript(jsGetElementAndScreenDimensions, getElement());
    Map<String, Object> dimensions = new HashMap<>();

    if (result instanceof Map<?, ?> resultMap) {
      for (Map.Entry<?, ?> entry : resultMap.entrySet()) {
        // Entries with non-string keys or null values are dropped. A missing dimension therefore
        // surfaces later as a NullPointerException when it is unboxed.
        if (entry.getKey() instanceof String && entry.getValue() != null) {
          dimensions.put((String) entry.getKey(), entry.getValue());
        }
      }
    }
    return dimensions;
  }

  protected long calculateStartY(long addressBarY) {
    int systemSettingsHeight = getSystemSettingHeight();
    // An address bar below half the screen height counts as at the bottom, so the content starts
    // right under the system area.
    if (addressBarY > screenHeight / 2) {
      log.debug("Address bar is at the bottom of the screen.");
      return systemSettingsHeight + elementY + (elementHeight / 2);
    } else {
      log.debug("Address bar is at the top of the screen.");
      long browserRenderedStartPosition = screenHeight - browserRenderedHeight - systemSettingsHeight;
      return browserRenderedStartPosition + elementY + (elementHeight / 2);
    }
  }

  /**
   * For horizontal swipes, startY is recomputed only when the screen height in device pixels
   * exceeds the window height the driver reports. The exception is iOS or macOS with a bottom
   * address bar. Otherwise the earlier startY is returned.
   */
  public long calculateStartYBasedOnPlatformForHorizontalSwipe() {
    int height = getDriver().manage().window().getSize().getHeight();
    if (isAndroidPlatform()) {
      if (screenHeightWithPixelDensity > height) {
        browserRenderedStartPosition = Long.parseLong(screenHeight + "") - Long.parseLong(browserRenderedHeight + "") - systemSettingsHeight;
        startY = browserRenderedStartPosition + Long.parseLong(this.elementY + "") + (Long.parseLong(this.elementHeight + "") / 2);
      }
    } else if (isIOSOrMacPlatform()) {
      // Switches to the native context so the browser's address bar can be found by a label
      // containing "Address".
      context("NATIVE_APP");
      WebElement addressBarElement = getDriver().findElement(By.xpath("//*[contains(@label,'Address')]"));
      Point elementLocation = addressBarElement.getLocation();
      // A null location counts as 0, which is treated as an address bar at the top.
      int addressBarY = elementLocation != null ? elementLocation.getY() : 0;

      if (screenHeightWithPixelDensity > height) {
        startY = calculateStartY(addressBarY);
      } else {
        if (addressBarY > screenHeight / 2) {
          startY = systemSettingsHeight + elementYWithPixelDensity + (elementHeightWithPixelDensity / 2);
        }
      }
    } else {
      // Platforms other than Android, iOS and macOS are rejected.
      throw new UnsupportedOperationException("Unsupported platform");
    }
    return startY;
  }

  @Override
  protected void execute() throws Exception {
  }
}
