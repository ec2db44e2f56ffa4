package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Value given to one parameter of a test plan hook.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KibbutzPluginTestPlanHookDataEntity {
  private String name;
  private String value;
  private KibbutzPluginTestPlanHookParameterEntity parameter;
}
