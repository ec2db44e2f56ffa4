package com.draralio.testengine.entity;

import lombok.Data;

/**
 * One parameter of an add-on test data function.
 */
@Data
public class KibbutzPluginTestDataFunctionParameterEntity {
  private Long id;
  private String name;
  private String description;
  private Long pluginId;
  private String reference;
}
