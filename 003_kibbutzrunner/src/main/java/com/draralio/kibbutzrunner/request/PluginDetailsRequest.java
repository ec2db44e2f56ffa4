package com.draralio.kibbutzrunner.request;

import java.util.List;

import com.draralio.kibbutzrunner.enums.KibbutzNLPAfterType;

import lombok.Data;

/**
 * Where the add-on jar comes from and which class of it to run.
 */
@Data
public class PluginDetailsRequest {
  private String classPath;
  private String modifiedHash;
  private String fullyQualifiedName;
  private String customClassesPath;
  private List<KibbutzPluginNlpParameterRequest> parameters;
  private KibbutzNLPAfterType afterType;
}
