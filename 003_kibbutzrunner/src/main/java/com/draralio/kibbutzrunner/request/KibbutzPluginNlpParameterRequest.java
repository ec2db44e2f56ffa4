package com.draralio.kibbutzrunner.request;

import com.draralio.kibbutzrunner.enums.KibbutzNLPParameterType;

import lombok.Data;

/**
 * A parameter of an add-on NLP: its value is looked up under reference and set on the field called name.
 */
@Data
public class KibbutzPluginNlpParameterRequest {
  private Long id;
  private String name;
  private String description;
  private KibbutzNLPParameterType type;
  private Long pluginNlpId;
  private String reference;
  private String[] allowedValues;
}
