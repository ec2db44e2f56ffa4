package com.draralio.kibbutzrunner.request;

import java.util.List;
import java.util.Map;

import com.draralio.kibbutzrunner.enums.KibbutzClassType;
import com.draralio.kibbutzrunner.request.hook.TestPlanHookDataRequest;
import com.draralio.sdk.TestCaseResult;

import lombok.Data;
import lombok.ToString;

/**
 * What the runner program runs: the add-on class, its inputs, and the JSON file it writes the outcome to.
 */
@Data
public class RunRequest {
  private KibbutzClassType classType;
  private PluginDetailsRequest pluginDetails;
  private DriverSessionRequest driverSessionDetails;
  private Boolean isConditionalStep;
  private Map<String, ElementPropertiesRequest> elementsDetailsMap;
  private Map<String, TestDataPropertiesRequest> testDataMap;
  private Map<String, KibbutzEnvironmentDataRequest> environmentData;
  private Map<String, KibbutzTestDataProfileRequest> testDataProfile;
  private Map<String, KibbutzTestDataSetRequest> testDataSet;
  private Map<String, String> testDataFunctionArguments;
  private List<TestPlanHookDataRequest> testPlanHookDataRequest;
  private String screenshotPath;
  private RunMetaDataRequest runMetaDataRequest;
  private TestCaseResult testCaseResult;
  /** Bearer key for calls back to the cloud API; left out of toString. */
  @ToString.Exclude
  private String authHeader;
  private Long testPlanResultId;
  private Long environmentResultId;
  private Long testSuiteResultId;
  private String outputFilePath;
}
