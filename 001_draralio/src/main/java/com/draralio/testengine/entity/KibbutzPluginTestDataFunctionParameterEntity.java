package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class KibbutzPluginTestDataFunctionParameterEntity {
  private Long id;
  private String name;
  private String description;
  private Long pluginId;
  private String reference;
}
