package com.draralio.testengine.nlpsnippets.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A context the mobile driver reports: its handle id with the page title and url when given.
 */
@Data
@AllArgsConstructor
public class WebViewContext {
  private String id;
  private String title;
  private String url;
}
