/*
 * Drags on iOS, counting how many of a run of drags changed the screen. A direction string is
 * turned into two spots on the window, or raw coordinates are given. Both paths meet in swipe,
 * which drags n times and compares the page-source hash around each drag. The count is reported in
 * the Result, and a drag that did not move the screen raises no error.
 */
package com.draralio.smart.v2.ios.swipe.reliableswipe;

import com.draralio.smart.v2.DeviceOps;

import io.appium.java_client.ios.IOSDriver;

import java.util.Locale;

import org.apache.logging.log4j.Logger;
import org.openqa.selenium.Dimension;

/**
 * Screen swipes on iOS that check each swipe moved the screen (the page source changed).
 * Directions name two screen spots, e.g. "bottomToTop" or "middleToLeft".
 */
public final class DirectionalSwipe {
  private static final long SWIPE_MILLIS = 600;

  private DirectionalSwipe() {
  }

  /** How many of the swipes made moved the screen. */
  public record Result(String what, int swipes, int moved) {
    public String summary() {
      return what + ": " + moved + " of " + swipes + " swipe(s) moved the screen";
    }
  }

  public static Result verifiedSwipe(IOSDriver driver, String direction, int noOfSwipes, Logger log) {
    // "bottomToTop" splits into "bottom" and "top". A direction without "To" yields one part, and
    // reading spots[1] then throws ArrayIndexOutOfBoundsException.
    String[] spots = direction.split("To");
    Dimension size = driver.manage().window().getSize();
    int[] from = spot(spots[0], size);
    int[] to = spot(spots[1], size);
    return swipe(driver, direction, from[0], from[1], to[0], to[1], noOfSwipes, log);
  }

  public static Result verifiedSwipe(IOSDriver driver, int startX, int startY, int endX, int endY, int noOfSwipes, Logger log) {
    return swipe(driver, String.format("(%d,%d)->(%d,%d)", startX, startY, endX, endY), startX, startY, endX, endY, noOfSwipes, log);
  }

  private static Result swipe(IOSDriver driver, String what, int startX, int startY, int endX, int endY, int n, Logger log) {
    int moved = 0;
    // With n of zero no drag is made and the Result reads 0 of 0.
    for (int i = 0; i < n; i++) {
      int before = DeviceOps.sourceHash(driver);
      DeviceOps.drag(driver, startX, startY, endX, endY, SWIPE_MILLIS);
      // A drag that leaves the page source unchanged, e.g. at the end of a list, is not counted.
      if (DeviceOps.sourceHash(driver) != before) {
        moved++;
      }
    }
    log.info("Swipe {}: {} of {} moved the screen", what, moved, n);
    return new Result(what, n, moved);
  }

  /** A spot on the screen; "middle" is the centre. */
  private static int[] spot(String name, Dimension size) {
    int cx = size.width / 2;
    int cy = size.height / 2;
    // Any unknown name, "middle" included, falls back to the centre. On 1080x2400, "bottom" is
    // (540, 1920) and "left" is (108, 1200).
    return switch (name.toLowerCase(Locale.ROOT)) {
      case "top" -> new int[] {cx, size.height / 5};
      case "bottom" -> new int[] {cx, size.height * 4 / 5};
      case "left" -> new int[] {size.width / 10, cy};
      case "right" -> new int[] {size.width * 9 / 10, cy};
      default -> new int[] {cx, cy};
    };
  }
}
