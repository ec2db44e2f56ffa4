package com.draralio.testengine.entity.autoheal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One earlier AI heal attempt for an element: the locator it proposed, its reasoning and how the
 * retried step ended.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AIHealElementContext {
  private String key;
  private String locatorValue;
  private String reasoning;
  private AutoHealStatus result;
}
