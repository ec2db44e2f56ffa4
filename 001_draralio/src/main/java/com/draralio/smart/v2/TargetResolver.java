package com.draralio.smart.v2;

import org.openqa.selenium.WebElement;

/**
 * How an engine gets hold of its element: resolve runs a fresh lookup, current returns the last
 * element found, locateNow is a single lookup that gives null when nothing matches.
 */
public interface TargetResolver {
  WebElement resolve() throws Exception;

  WebElement current();

  String describe();

  default WebElement locateNow() {
    try {
      return resolve();
    } catch (Exception notFound) {
      return null;
    }
  }
}
