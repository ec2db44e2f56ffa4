/*
 * Converts one test step, together with its suite, test case, run metadata and result, into a
 * RunRequest for a plugin NLP run. The constructor captures these entities, and build() fills the
 * request through a fixed sequence of include methods, each setting its own fields. Enum values
 * cross from the engine's types to the runner's types by name via valueOf. Driver session details
 * come from the static DriverManager, and the auth header and result ids come from
 * TestDeviceRunner's runner environment, so both must be set up before build() runs. Sections
 * whose source map or driver is null are left unset rather than sent empty.
 */
package com.draralio.testengine.runners.executor.kibbutz;

import com.draralio.kibbutzrunner.enums.DriverSessionType;
import com.draralio.kibbutzrunner.enums.FindByType;
import com.draralio.kibbutzrunner.enums.KibbutzClassType;
import com.draralio.kibbutzrunner.enums.KibbutzNLPAfterType;
import com.draralio.kibbutzrunner.enums.KibbutzNLPParameterType;
import com.draralio.kibbutzrunner.enums.TriggeredType;
import com.draralio.kibbutzrunner.request.DriverSessionRequest;
import com.draralio.kibbutzrunner.request.ElementPropertiesRequest;
import com.draralio.kibbutzrunner.request.KibbutzEnvironmentDataRequest;
import com.draralio.kibbutzrunner.request.KibbutzPluginNlpParameterRequest;
import com.draralio.kibbutzrunner.request.KibbutzTestDataProfileRequest;
import com.draralio.kibbutzrunner.request.KibbutzTestDataSetRequest;
import com.draralio.kibbutzrunner.request.PluginDetailsRequest;
import com.draralio.kibbutzrunner.request.RunMetaDataRequest;
import com.draralio.kibbutzrunner.request.RunRequest;
import com.draralio.kibbutzrunner.request.TestDataPropertiesRequest;
import com.draralio.kibbutzrunner.request.TestDataSetRequest;
import com.draralio.kibbutzrunner.request.VariableEntityRequest;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.drivers.DraralioDriver;
import com.draralio.testengine.entity.Browsers;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.KibbutzEnvironmentData;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpParameterEntity;
import com.draralio.testengine.entity.KibbutzTestDataProfile;
import com.draralio.testengine.entity.KibbutzTestDataSet;
import com.draralio.testengine.entity.RunMetaData;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestDataSet;
import com.draralio.testengine.entity.testdata.VariableEntity;
import com.draralio.testengine.mapper.KibbutzSdkResultMapper;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.service.ScreenshotNameResolverService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.utilities.PathUtil;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class KibbutzNLPRunRequestBuilder {
  private final KibbutzClassType kibbutzClassType;
  /**
   * Taken from the step entity when the builder is constructed, so later changes to the step's
   * plugin entity are not seen by build().
   */
  private final KibbutzPluginNlpEntity kibbutzPluginNlpEntity;
  private final TestCaseStepEntity testCaseStepEntity;
  private final TestCaseGroupEntity testSuiteEntity;
  private final TestCaseEntity testCaseEntity;
  private final RunMetaData runMetaData;
  private final TestCaseResult testCaseResult;

  /**
   * The step entity must be non-null because its plugin NLP entity is read here; build() later
   * dereferences the suite, test case, metadata and result, so those are needed too.
   */
  public KibbutzNLPRunRequestBuilder(KibbutzClassType kibbutzClassType, TestCaseStepEntity stepEntity,
                                     RunMetaData metaData, TestCaseGroupEntity suiteEntity,
                                     TestCaseEntity testCaseEntity, TestCaseResult result) {
    this.kibbutzClassType = kibbutzClassType;
    this.testCaseStepEntity = stepEntity;
    this.kibbutzPluginNlpEntity = stepEntity.getKibbutzPluginNlpEntity();
    this.testSuiteEntity = suiteEntity;
    this.testCaseEntity = testCaseEntity;
    this.runMetaData = metaData;
    this.testCaseResult = result;
  }

  /**
   * The steps write to separate fields of the request, so their order only matters for logging.
   * Each call creates a new request and a new random output file path, so two builds from the same
   * builder never share an output file.
   */
  public RunRequest build() {
    log.debug("Building kibbutz nlp run request");
    RunRequest request = new RunRequest();
    this.includeClassType(request);
    this.includePluginDetails(request);
    this.includeDriverSessionDetails(request);
    this.includeStepDetails(request);
    this.includeUiIdentifiersMap(request);
    this.includeTestDataMap(request);
    this.includeEnvironmentData(request);
    this.includeTestDataProfile(request);
    this.includeTestDataSets(request);
    this.includeScreenshotPath(request);
    this.includeRunMetaDataRequest(request);
    this.includeTestCaseResult(request);
    this.includeAuthHeader(request);
    this.includeResultIds(request);
    this.includeOutputFilePath(request);
    log.debug("Completed building kibbutz nlp run request {}", request);
    return request;
  }

  private void includeClassType(RunRequest request) {
    request.setClassType(this.kibbutzClassType);
  }

  private void includePluginDetails(RunRequest request) {
    PluginDetailsRequest pluginDetailsRequest = new PluginDetailsRequest();
    pluginDetailsRequest.setClassPath(this.kibbutzPluginNlpEntity.getClassPath());
    pluginDetailsRequest.setModifiedHash(this.kibbutzPluginNlpEntity.getModifiedHash());
    pluginDetailsRequest.setFullyQualifiedName(this.kibbutzPluginNlpEntity.getFullyQualifiedName());
    // Parameters are copied one by one into request objects; a null parameter list from the entity
    // makes the loop in constructParameters throw NullPointerException.
    pluginDetailsRequest.setParameters(constructParameters());
    // The same custom classes directory is also the parent of the output file path set in
    // includeOutputFilePath.
    pluginDetailsRequest.setCustomClassesPath(PathUtil.getInstance().getCustomClassesPath());
    // The after type is converted by enum constant name, so a name with no matching
    // KibbutzNLPAfterType constant makes valueOf throw IllegalArgumentException; a null after type
    // leaves the field unset.
    if (this.kibbutzPluginNlpEntity.getAfterType() != null) {
      pluginDetailsRequest.setAfterType(KibbutzNLPAfterType
          .valueOf(this.kibbutzPluginNlpEntity.getAfterType().toString()));
    }
    request.setPluginDetails(pluginDetailsRequest);
  }

  private List<KibbutzPluginNlpParameterRequest> constructParameters() {
    List<KibbutzPluginNlpParameterRequest> parameters = new ArrayList<>();
    List<KibbutzPluginNlpParameterEntity> pluginParameters =
        this.kibbutzPluginNlpEntity.getPluginParameters();
    for (KibbutzPluginNlpParameterEntity pluginParameter : pluginParameters) {
      KibbutzPluginNlpParameterRequest request = new KibbutzPluginNlpParameterRequest();
      request.setId(pluginParameter.getId());
      request.setName(pluginParameter.getName());
      request.setDescription(pluginParameter.getDescription());
      request.setAllowedValues(pluginParameter.getAllowedValues());
      request.setReference(pluginParameter.getReference());
      request.setPluginNlpId(pluginParameter.getPluginNlpId());
      // A null type leaves the request's type unset instead of failing in valueOf; a non-null type
      // must have a same-named KibbutzNLPParameterType constant.
      if (pluginParameter.getType() != null) {
        request.setType(KibbutzNLPParameterType.valueOf(pluginParameter.getType().toString()));
      }
      parameters.add(request);
    }
    return parameters;
  }

  private void includeDriverSessionDetails(RunRequest request) {
    DriverSessionRequest driverSessionRequest = new DriverSessionRequest();
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    // With no remote driver, for example a step that runs without a session, the request carries
    // no driver session details at all.
    if (driver == null) {
      return;
    }
    DraralioDriver draralioDriver = DriverManager.getDriverManager().getDriver();
    if (draralioDriver == null) {
      return;
    }
    // Rejoin is always requested here, because the details only exist when an existing session id
    // can be handed over.
    driverSessionRequest.setReJoinSession(true);
    driverSessionRequest.setDriverSessionId(driver.getSessionId().toString());
    driverSessionRequest.setRemoteServerUrl(draralioDriver.getRemoteServerURL());
    driverSessionRequest.setDriverSessionType(getDriverSessionType());
    request.setDriverSessionDetails(driverSessionRequest);
  }

  /**
   * Checks the concrete driver class first, so an Android or iOS session is classified as a mobile
   * session even if a browser is also configured. For example, an AndroidDriver returns ANDROID,
   * and a plain remote driver with browser GoogleChromeForTesting returns CHROME.
   */
  private DriverSessionType getDriverSessionType() {
    DraralioDriver draralioDriver = DriverManager.getDriverManager().getDriver();
    RemoteWebDriver remoteWebDriver = draralioDriver.getRemoteWebDriver();
    log.debug("Getting driver session type {}", remoteWebDriver);
    if (remoteWebDriver instanceof AndroidDriver) {
      return DriverSessionType.ANDROID;
    }
    if (remoteWebDriver instanceof IOSDriver) {
      return DriverSessionType.IOS;
    }
    Browsers browser = getBrowserType();
    if (browser == Browsers.GoogleChrome || browser == Browsers.GoogleChromeForTesting) {
      return DriverSessionType.CHROME;
    } else if (browser == Browsers.MicrosoftEdge) {
      return DriverSessionType.EDGE;
    } else if (browser == Browsers.MozillaFirefox) {
      return DriverSessionType.FIREFOX;
    } else if (browser == Browsers.Safari) {
      return DriverSessionType.SAFARI;
    }
    // Reached when the browser is null, because getBrowserType failed, or when it is a value not
    // matched above.
    return DriverSessionType.WEB;
  }

  private Browsers getBrowserType() {
    // Any exception while reading the environment settings or resolving the name is logged at
    // debug level and turned into null, so session type detection falls back to WEB instead of
    // failing the build.
    try {
      String browserName = DriverManager.getDriverManager().getEnvironmentSettings().getBrowser();
      return Browsers.getBrowser(browserName);
    } catch (Exception e) {
      log.debug("Not able to determine browser {}", e.getMessage());
    }
    return null;
  }

  private void includeStepDetails(RunRequest request) {
    request.setIsConditionalStep(this.testCaseStepEntity.isConditionStep());
  }

  /**
   * Copies each UI identifier under its original key, keeping only the definition and the find-by
   * strategy.
   */
  private void includeUiIdentifiersMap(RunRequest request) {
    Map<String, ElementPropertiesEntity> uiIdentifiersMap =
        this.testCaseStepEntity.getUiIdentifiersMap();
    if (uiIdentifiersMap == null) {
      return;
    }
    // A HashMap is used, so the iteration order of the request map does not follow the order of
    // the source map.
    Map<String, ElementPropertiesRequest> elementsDetailsMap = new HashMap<>();
    for (Map.Entry<String, ElementPropertiesEntity> entry : uiIdentifiersMap.entrySet()) {
      ElementPropertiesEntity entity = entry.getValue();
      ElementPropertiesRequest requestElement = new ElementPropertiesRequest();
      requestElement.setUiIdentifierDefinition(entity.getUiIdentifierDefinition());
      // The find-by type is mapped by constant name; a null value leaves it unset.
      if (entity.getFindByType() != null) {
        requestElement.setFindByType(FindByType.valueOf(entity.getFindByType().toString()));
      }
      elementsDetailsMap.put(entry.getKey(), requestElement);
    }
    request.setElementsDetailsMap(elementsDetailsMap);
  }

  /**
   * Only the test data value is carried over for each key. The source is a LinkedHashMap, but the
   * copy into a HashMap drops its insertion order.
   */
  private void includeTestDataMap(RunRequest request) {
    LinkedHashMap<String, TestDataPropertiesEntity> testDataMap =
        this.testCaseStepEntity.getTestDataMap();
    if (testDataMap == null) {
      return;
    }
    Map<String, TestDataPropertiesRequest> testDataDetailsMap = new HashMap<>();
    for (Map.Entry<String, TestDataPropertiesEntity> iterator : testDataMap.entrySet()) {
      TestDataPropertiesEntity entity = iterator.getValue();
      TestDataPropertiesRequest propertiesRequest = new TestDataPropertiesRequest();
      propertiesRequest.setTestDataValue(entity.getTestDataValue());
      testDataDetailsMap.put(iterator.getKey(), propertiesRequest);
    }
    request.setTestDataMap(testDataDetailsMap);
  }

  /**
   * The plugin step details object is dereferenced without a check; only the environment map
   * inside it may be null, and in that case no environment data is sent.
   */
  private void includeEnvironmentData(RunRequest request) {
    Map<String, KibbutzEnvironmentData> env =
        this.testCaseStepEntity.getKibbutzPluginStepDetails().getEnvironmentData();
    if (env == null) {
      return;
    }
    Map<String, KibbutzEnvironmentDataRequest> environmentData = new HashMap<>();
    for (Map.Entry<String, KibbutzEnvironmentData> entry : env.entrySet()) {
      KibbutzEnvironmentData data = entry.getValue();
      KibbutzEnvironmentDataRequest envRequest = new KibbutzEnvironmentDataRequest();
      envRequest.setId(data.getId());
      envRequest.setName(data.getName());
      envRequest.setVariables(constructVariables(data.getVariables()));
      environmentData.put(entry.getKey(), envRequest);
    }
    request.setEnvironmentData(environmentData);
  }

  /**
   * Expects a non-null list; an environment whose variables list is null makes the loop throw
   * NullPointerException. The encryption flag is passed through as stored, and values are not
   * decrypted here.
   */
  private List<VariableEntityRequest> constructVariables(List<VariableEntity> variableEntities) {
    List<VariableEntityRequest> variables = new ArrayList<>();
    for (VariableEntity variableEntity : variableEntities) {
      VariableEntityRequest variableEntityRequest = new VariableEntityRequest();
      variableEntityRequest.setKey(variableEntity.getKey());
      variableEntityRequest.setValue(variableEntity.getValue());
      variableEntityRequest.setIsEncrypted(variableEntity.getIsEncrypted());
      variables.add(variableEntityRequest);
    }
    return variables;
  }

  /**
   * Like the environment data, each profile is keyed as in the source and its data sets are
   * converted into request objects; a null profile map sends nothing.
   */
  private void includeTestDataProfile(RunRequest request) {
    Map<String, KibbutzTestDataProfile> tdp =
        this.testCaseStepEntity.getKibbutzPluginStepDetails().getTestDataProfile();
    if (tdp == null) {
      return;
    }
    Map<String, KibbutzTestDataProfileRequest> testDataProfile = new HashMap<>();
    for (Map.Entry<String, KibbutzTestDataProfile> entry : tdp.entrySet()) {
      KibbutzTestDataProfile profile = entry.getValue();
      KibbutzTestDataProfileRequest tdpRequest = new KibbutzTestDataProfileRequest();
      tdpRequest.setId(profile.getId());
      tdpRequest.setName(profile.getName());
      tdpRequest.setTestDataSets(constructTestDataSets(profile.getTestDataSets()));
      testDataProfile.put(entry.getKey(), tdpRequest);
    }
    request.setTestDataProfile(testDataProfile);
  }

  private List<TestDataSetRequest> constructTestDataSets(List<TestDataSet> testDataSets) {
    List<TestDataSetRequest> requests = new ArrayList<>();
    for (TestDataSet testDataSet : testDataSets) {
      TestDataSetRequest testDataSetRequest = new TestDataSetRequest();
      testDataSetRequest.setName(testDataSet.getName());
      testDataSetRequest.setData(testDataSet.getData());
      requests.add(testDataSetRequest);
    }
    return requests;
  }

  /**
   * Data sets are copied with their id, name and params unchanged under the same keys.
   */
  private void includeTestDataSets(RunRequest request) {
    Map<String, KibbutzTestDataSet> sets =
        this.testCaseStepEntity.getKibbutzPluginStepDetails().getTestDataSet();
    if (sets == null) {
      return;
    }
    Map<String, KibbutzTestDataSetRequest> testDataSets = new HashMap<>();
    for (Map.Entry<String, KibbutzTestDataSet> entry : sets.entrySet()) {
      KibbutzTestDataSet set = entry.getValue();
      KibbutzTestDataSetRequest setRequest = new KibbutzTestDataSetRequest();
      setRequest.setId(set.getId());
      setRequest.setName(set.getName());
      setRequest.setParams(set.getParams());
      testDataSets.put(entry.getKey(), setRequest);
    }
    request.setTestDataSet(testDataSets);
  }

  private void includeScreenshotPath(RunRequest request) {
    // A new resolver is created for each build, and the URL it returns for this step is passed
    // through unchanged.
    String screenshotPath = new ScreenshotNameResolverService().getScreenshotUrl(testCaseStepEntity);
    request.setScreenshotPath(screenshotPath);
  }

  private void includeRunMetaDataRequest(RunRequest request) {
    RunMetaDataRequest metaDataRequest = new RunMetaDataRequest();
    metaDataRequest.setIsAdHocRun(this.runMetaData.getIsAdHocRun());
    metaDataRequest.setTestDataId(this.runMetaData.getTestDataId());
    metaDataRequest.setRunId(this.runMetaData.getRunId());
    metaDataRequest.setStartTime(this.runMetaData.getStartTime());
    // Trigger type is converted by constant name only when present; the other metadata fields are
    // copied as they are, including nulls.
    if (this.runMetaData.getTriggerType() != null)
      metaDataRequest
          .setTriggerType(TriggeredType.valueOf(this.runMetaData.getTriggerType().toString()));
    metaDataRequest.setTriggeredByEmail(this.runMetaData.getTriggeredByEmail());
    request.setRunMetaDataRequest(metaDataRequest);
  }

  /**
   * When the suite runs as an after-suite hook, that is when a host suite result id is set, no
   * test case result is attached; getGroupResultId reports the host suite id instead.
   */
  private void includeTestCaseResult(RunRequest request) {
    if (this.testSuiteEntity.getAfterSuiteHostSuiteResultId() != null) {
      return;
    }
    // For a step group, the result to send is the nearest ancestor that is not a step group, or
    // that ancestor's after-test parent if it has one. An after test sends its own after-test
    // parent, and any other test case sends its own result.
    if (this.testCaseEntity.getIsStepGroup()) {
      TestCaseResult parentTestCaseResult = getParentTestCaseResult(this.testCaseResult.getId());
      TestCaseResult testCaseResultToUse = parentTestCaseResult.getAfterTestParentResult() == null ? parentTestCaseResult : parentTestCaseResult.getAfterTestParentResult();
      request.setTestCaseResult(getTestCaseResultDataForAddon(testCaseResultToUse));
    } else if (this.testCaseEntity.getIsAfterTest()) {
      request.setTestCaseResult(getTestCaseResultDataForAddon(this.testCaseResult.getAfterTestParentResult()));
    } else {
      request.setTestCaseResult(getTestCaseResultDataForAddon(this.testCaseResult));
    }
  }

  // Walks up nested step groups until a result that is not a step group is found.
  private TestCaseResult getParentTestCaseResult(Long id) {
    TestCaseResult parentTestCaseResult = TestCaseStateService.getParentResult(id);
    if (!parentTestCaseResult.getIsStepGroup()) {
      return parentTestCaseResult;
    }
    return getParentTestCaseResult(parentTestCaseResult.getId());
  }

  /**
   * Public so callers can use the same mapping; it converts the engine result into the SDK's
   * TestCaseResult through the shared mapper instance.
   */
  public com.draralio.sdk.TestCaseResult getTestCaseResultDataForAddon(TestCaseResult testCaseResult){
    return KibbutzSdkResultMapper.INSTANCE.mapTestCaseResult(testCaseResult);
  }

  private void includeAuthHeader(RunRequest request) {
    // The JWT API key from the runner environment is sent as a bearer token. A null key would
    // produce the literal text "Bearer null".
    request.setAuthHeader("Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey());
  }

  /**
   * The plan and environment result ids come from the runner environment, while the suite id
   * depends on whether this suite runs as an after-suite hook.
   */
  private void includeResultIds(RunRequest request) {
    request.setTestPlanResultId(TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId());
    request.setEnvironmentResultId(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentResultId());
    request.setTestSuiteResultId(getGroupResultId());
  }

  private Long getGroupResultId() {
    // The host suite result id takes precedence, so after-suite steps report against the suite
    // that hosted them rather than their own group result.
    if (this.testSuiteEntity.getAfterSuiteHostSuiteResultId() != null) {
      return this.testSuiteEntity.getAfterSuiteHostSuiteResultId();
    }
    return this.testSuiteEntity.getGroupResultId();
  }

  private void includeOutputFilePath(RunRequest request) {
    // A fresh random UUID file name under the custom classes path gives each run request its own
    // JSON result file, so concurrent or repeated builds do not overwrite each other's output.
    String outputFilePath = PathUtil.getInstance().getCustomClassesPath() + "/" + UUID.randomUUID() + ".json";
    log.debug("Kibbutz nlp runner result path {}", outputFilePath);
    request.setOutputFilePath(outputFilePath);
  }
}
