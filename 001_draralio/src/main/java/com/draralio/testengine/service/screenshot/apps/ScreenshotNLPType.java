/*
 * Maps an action phrase to a screenshot mode by case-insensitive keyword matching; each constant
 * carries the phrase that selects it.
 */
package com.draralio.testengine.service.screenshot.apps;

import com.draralio.testengine.utilities.StringUtils;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ScreenshotNLPType {
  NONE(""),
  URL("take screenshot with url"),
  FULL_PAGE_URL("take full page screenshot with"),
  JS_FULL_PAGE("take full page screenshot using js");

  private final String keyword;

  public static ScreenshotNLPType getScreenshotNLPTypeByAction(String action) {
    if (StringUtils.isEmpty(action)) {
      return NONE;
    }
    // The keywords are lowercase and are checked in order, with the first one contained winning.
    // For example, "Take screenshot with URL" contains "take screenshot with url" after
    // lowercasing, so it returns URL.
    action = action.toLowerCase();
    if (action.contains(URL.keyword)) {
      return URL;
    }
    if (action.contains(FULL_PAGE_URL.keyword)) {
      return FULL_PAGE_URL;
    }
    if (action.contains(JS_FULL_PAGE.keyword)) {
      return JS_FULL_PAGE;
    }
    return NONE;
  }
}
