/*
 * Reads the window list from wmctrl -lG and returns the geometry of the first window whose line
 * mentions a browser name, clipped to the screen. Each line is split on whitespace and its
 * position and size fields are parsed. Lines that are not browsers, are too short or hold
 * non-numbers are skipped. Returns null when no window qualifies, so the caller can capture the
 * whole display instead.
 */
package com.draralio.testengine.service.video.tools.ffmpeg;

import java.util.List;
import java.util.Locale;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Finds the browser window on the X display so Linux capture can frame only that window. Uses {@code
 * wmctrl}, with the screen bounds from {@code $SCREEN_WIDTH} and {@code $SCREEN_HEIGHT}.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class BrowserWindowGeometryService {

  private static final List<String> BROWSER_TITLES =
      List.of("chrom", "firefox", "edge");
  /**
   * wmctrl -lG columns are id, desktop, x, y, width, height, host, then the title, so at least 7
   * fields are needed to reach the host.
   */
  private static final int X_FIELD = 2;
  private static final int Y_FIELD = 3;
  private static final int WIDTH_FIELD = 4;
  private static final int HEIGHT_FIELD = 5;
  private static final int MINIMUM_FIELD_COUNT = 7;
  private static final String SCREEN_WIDTH_ENV = "SCREEN_WIDTH";
  private static final String SCREEN_HEIGHT_ENV = "SCREEN_HEIGHT";

  private final CommandOutputService commandOutputService;

  public WindowGeometry findBrowserWindow() {
    for (String line : commandOutputService.run(List.of("wmctrl", "-lG"))) {
      WindowGeometry geometry = parseBrowserLine(line);
      if (geometry != null) {
        return geometry;
      }
    }
    return null;
  }

  private WindowGeometry parseBrowserLine(String line) {
    if (!isBrowserWindow(line)) {
      return null;
    }
    String[] fields = line.trim().split("\\s+");
    if (fields.length < MINIMUM_FIELD_COUNT) {
      return null;
    }
    try {
      return clampToScreen(Integer.parseInt(fields[X_FIELD]),
          Integer.parseInt(fields[Y_FIELD]),
          Integer.parseInt(fields[WIDTH_FIELD]),
          Integer.parseInt(fields[HEIGHT_FIELD]));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private boolean isBrowserWindow(String line) {
    String lower = line.toLowerCase(Locale.ROOT);
    return BROWSER_TITLES.stream().anyMatch(lower::contains);
  }

  private WindowGeometry clampToScreen(int x, int y, int width, int height) {
    // The width is cut at the screen's right edge and cleared of bit 0 to make it even; for
    // example, x 100 and width 1900 on a 1920 screen gives min(1900, 1820) = 1820, while a width
    // of 1821 would round down to 1820.
    int visibleWidth = Math.min(width,
        screenBound(SCREEN_WIDTH_ENV,
            1920) - x)
        & ~1;
    int visibleHeight = Math.min(height,
        screenBound(SCREEN_HEIGHT_ENV,
            1080) - y)
        & ~1;
    // A window beyond the screen edge, or one only 1 pixel wide or tall, ends at zero or less
    // after clipping and rounding, and is rejected.
    if (visibleWidth <= 0 || visibleHeight <= 0) {
      return null;
    }
    return new WindowGeometry(x, y, visibleWidth, visibleHeight);
  }

  /**
   * An unset, blank or non-numeric variable gives the fallback, 1920 by 1080 for the two callers.
   */
  private int screenBound(String variable, int fallback) {
    String value = System.getenv(variable);
    if (value == null || value.isBlank()) {
      return fallback;
    }
    try {
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return fallback;
    }
  }
}
