/*
 * Lombok data holder that Jackson reads from JSON, skipping any property that has no field here.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A parameter a test plan hook plugin declares.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KibbutzPluginTestPlanHookParameterEntity {
  private Long id;
  private Long testPlanHookId;
  private String name;
  private String description;
  /**
   * Unlike add-on step parameters, which use an enum, the type here is a free-form string.
   */
  private String type;
  private String reference;
  private String[] allowedValues;
}
