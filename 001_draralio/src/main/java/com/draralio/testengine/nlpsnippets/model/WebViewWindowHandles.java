package com.draralio.testengine.nlpsnippets.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A titled window of a web view context with its position among the titled windows.
 */
@Data
@AllArgsConstructor
public class WebViewWindowHandles {
  private int index;
  private String title;
}
