package com.draralio.smart.v2;

import java.util.List;

import org.openqa.selenium.WebElement;

/** Small helpers the engines share. */
final class Ladders {
  private Ladders() {
  }

  /** A fresh lookup; null (with the reason noted) when the element cannot be found. */
  static WebElement resolve(TargetResolver resolver, List<String> tried) {
    try {
      return resolver.resolve();
    } catch (Exception notFound) {
      tried.add("find: " + firstLine(notFound));
      return null;
    }
  }

  static String firstLine(Throwable t) {
    String message = String.valueOf(t.getMessage());
    int end = message.indexOf('\n');
    return end < 0 ? message : message.substring(0, end);
  }

  static void settle(LadderConfig config) {
    try {
      Thread.sleep(config.settleMillis());
    } catch (InterruptedException interrupted) {
      Thread.currentThread().interrupt();
    }
  }
}
