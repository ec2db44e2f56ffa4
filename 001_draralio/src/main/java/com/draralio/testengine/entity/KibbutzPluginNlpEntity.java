package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

/**
 * An add-on step (plugin NLP): its grammar, the jar it comes from and its parameters.
 */
@Data
public class KibbutzPluginNlpEntity {
  private Long id;
  private String grammar;
  private String description;
  private ApplicationType applicationType;
  private Boolean deprecated;
  private String classPath;
  private String fullyQualifiedName;
  private String version;
  private String modifiedHash;
  private Long externalInstalledVersionUniqueId;
  private Boolean useCustomScreenshot;
  private List<KibbutzPluginNlpParameterEntity> pluginParameters;
  private KibbutzNLPAfterType afterType;
}
