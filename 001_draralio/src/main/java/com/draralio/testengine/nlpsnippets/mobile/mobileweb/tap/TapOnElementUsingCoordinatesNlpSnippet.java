package com.draralio.testengine.nlpsnippets.mobile.mobileweb.tap;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;

import java.time.Duration;
import java.util.Arrays;

import org.openqa.selenium.By;
import org.openqa.selenium.Capabilities;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Platform;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Taps the centre of an element with a raw touch pointer at computed screen coordinates instead of
 * an element click.
 */
public class TapOnElementUsingCoordinatesNlpSnippet extends ElementNlpSnippet {
  public static final String SUCCESS_MESSAGE = "Successfully executed tap action on the element using it's coordinates.";
  public static final String FAILURE_MESSAGE = "Unable to click on the element <b>\"%s\"</b> using it's coordinates.";

  @Override
  protected void execute() throws Exception {
    // Saved first so the finally block restores it, since the iOS/Mac branch switches to
    // NATIVE_APP.
    String context = getCurrentContext();
    try {
      findElement();
      WebElement targetElement = getElement();
      JavascriptExecutor js = (JavascriptExecutor) getDriver();
      Rectangle rectangle = targetElement.getRect();
      int elementX = rectangle.x;
      int elementY = rectangle.y;
      int elementHeight = rectangle.height;
      int elementWidth = rectangle.width;
      Long screenHeight = (Long) js.executeScript("return window.screen.height");
      Long browserRenderedHeight = ((Long) js.executeScript("return window.innerHeight"));
      Number pixelDensity = (Number) js.executeScript("return window.devicePixelRatio");
      Dimension dimension = getDriver().manage().window().getSize();
      int height = dimension.getHeight();
      // The pixel ratio keeps its fraction and each scaled value is rounded, so elementY 200 at 2.75
      // gives 550.
      Long browserRenderedHeightWithPixelDensity = Math.round(browserRenderedHeight * pixelDensity.doubleValue());
      Long elementHeightWithPixelDensity = (Long) Math.round(elementHeight * pixelDensity.doubleValue());
      Long elementWidthWithPixelDensity = (Long) Math.round(elementWidth * pixelDensity.doubleValue());
      Long elementXWithPixelDensity = (Long) Math.round(elementX * pixelDensity.doubleValue());
      Long elementYWithPixelDensity = (Long) Math.round(elementY * pixelDensity.doubleValue());
      Long screenHeightWithPixelDensity = (Long) Math.round(screenHeight * pixelDensity.doubleValue());
      int systemSettingsHeight = getSystemSettingsHeight();
      Long pointX = elementXWithPixelDensity + (elementWidthWithPixelDensity) / 2;
      // Offset above the page content. At ratio 3, screen 800, innerHeight 700 and allowance 115:
      // 2400 - 2100 - 115 = 185; the allowance itself is not scaled.
      Long browserRenderedStartPosition = screenHeightWithPixelDensity - browserRenderedHeightWithPixelDensity - systemSettingsHeight;
      Long pointY = browserRenderedStartPosition + elementYWithPixelDensity + (elementHeightWithPixelDensity) / 2;
      // When the scaled screen exceeds the window height, unscaled CSS coordinates are used with
      // no offset.
      if (isAndroidPlatform() && screenHeightWithPixelDensity > height) {
        pointX = Long.parseLong("" + elementX) + Long.parseLong("" + elementWidth) / 2;
        pointY = Long.parseLong("" + elementY) + Long.parseLong("" + elementHeight) / 2;
      }
      if (isIOSOrMacPlatform()) {
        context("NATIVE_APP");
        // The address bar is read from the native tree; findElement throws if no label contains
        // 'Address'.
        WebElement addressBarElement = getDriver().findElement(By.xpath("//*[contains(@label,'Address')]"));
        Point point = addressBarElement.getLocation();
        int addressBarY = point != null ? point.getY() : 0;
        if (screenHeightWithPixelDensity > height) {
          pointX = Long.parseLong("" + elementX) + Long.parseLong("" + elementWidth) / 2;
          // With the address bar in the lower half, only the allowance is added above the element.
          if (addressBarY > screenHeight / 2) {
            pointY = systemSettingsHeight + Long.parseLong("" + elementY) + Long.parseLong("" + elementHeight) / 2;
          } else {
            // With the bar at the top, the offset is recomputed in unscaled units.
            browserRenderedStartPosition = Long.parseLong("" + screenHeight) - Long.parseLong("" + browserRenderedHeight) - systemSettingsHeight;
            pointY = browserRenderedStartPosition + Long.parseLong("" + elementY) + Long.parseLong("" + elementHeight) / 2;
          }
        } else {
          // The scaled X from above is kept; Y changes only when the bar is in the lower half.
          if (addressBarY > screenHeight / 2) {
            pointY = systemSettingsHeight + elementYWithPixelDensity + (elementHeightWithPixelDensity) / 2;
          }
        }
      }
      // intValue() truncates, and the move is relative to the viewport origin.
      performTouchAction(pointX.intValue(), pointY.intValue());
      setSuccessMessage(SUCCESS_MESSAGE);
    } finally {
      context(context);
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    setErrorMessage(String.format(FAILURE_MESSAGE, getElementDefinition()));
  }

  private int getSystemSettingsHeight() {
    // Allowance in pixels: 115 by default, 60 on iOS/Mac, 10 when deviceName contains 'iPad'.
    int defaultHeight = 115;
    Capabilities capabilities = getDriver().getCapabilities();
    if (isIOSOrMacPlatform()) {
      if (capabilities.getCapability("appium:deviceName").toString().contains("iPad")) {
        defaultHeight = 10;
      } else {
        defaultHeight = 60;
      }
    }
    return defaultHeight;
  }

  private boolean isIOSOrMacPlatform() {
    Platform platform = getDriver().getCapabilities().getPlatformName();
    return platform == Platform.IOS || platform == Platform.MAC;
  }

  private boolean isAndroidPlatform() {
    Platform platform = getDriver().getCapabilities().getPlatformName();
    return platform == Platform.ANDROID;
  }

  private void performTouchAction(int pointX, int pointY) {
    // Move, press, 2 ms pause, release: one short touch at the point.
    PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    Sequence tap = new Sequence(finger, 1)
      .addAction(finger.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), pointX, pointY))
      .addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
      .addAction(new Pause(finger, Duration.ofMillis(2)))
      .addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
    getDriver().perform(Arrays.asList(tap));
  }
}
