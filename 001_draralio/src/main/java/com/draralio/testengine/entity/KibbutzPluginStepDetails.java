package com.draralio.testengine.entity;

import java.util.Map;

import lombok.Data;

/**
 * The values an add-on step is run with, keyed by parameter reference.
 */
@Data
public class KibbutzPluginStepDetails {
  private Map<String, KibbutzElementData> uiIdentifiers;
  private Map<String, KibbutzTestStepTestData> testData;
  private Map<String, KibbutzEnvironmentData> environmentData;
  private Map<String, KibbutzTestDataProfile> testDataProfile;
  private Map<String, KibbutzTestDataSet> testDataSet;
  private Map<String, KibbutzTestCaseResult> testCaseResult;
}
