/*
 * Lombok data holder that ties a parameter to its add-on step through pluginNlpId.
 */
package com.draralio.testengine.entity;

import com.draralio.testengine.constants.KibbutzNLPParameterType;

import lombok.Data;

/**
 * One parameter of an add-on step.
 */
@Data
public class KibbutzPluginNlpParameterEntity {
  private Long id;
  private String name;
  private String description;
  private KibbutzNLPParameterType type;
  private Long pluginNlpId;
  private String reference;
  /**
   * Null until set; Lombok's equals compares this array by content.
   */
  private String[] allowedValues;
}
