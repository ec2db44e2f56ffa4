package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

/**
 * An add-on test data function: the jar it comes from and its parameters.
 */
@Data
public class KibbutzPluginTestDataFunctionEntity {
  private Long id;
  private String displayName;
  private String description;
  private Boolean deprecated;
  private String classPath;
  private String fullyQualifiedName;
  private String version;
  private String modifiedHash;
  private Long externalInstalledVersionUniqueId;
  private List<KibbutzPluginTestDataFunctionParameterEntity> pluginParameters;
}
