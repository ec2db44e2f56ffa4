package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A test plan hook plugin to run after a plan, with the values for its parameters.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class KibbutzPluginTestPlanHookEntity extends TestPlanHookEntity {
  private Long id;
  private Long executionResultId;
  private String classPath;
  private String fullyQualifiedName;
  private String modifiedHash;
  private List<KibbutzPluginTestPlanHookDataEntity> data = new ArrayList<>();
}
