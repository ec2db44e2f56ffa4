/*
 * Holds one test step's definition together with its per-execution state, such as locator, test
 * data, retry counters, screenshots and nested step or loop entities, as a mutable bean. Lombok
 * generates getters, setters and toString. Jackson omits null fields when serializing, so fields
 * given defaults below appear in JSON unless they are set to null, and unset ones do not. The only
 * logic, isStepGroup, derives a flag from the step type.
 */
package com.draralio.testengine.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginStepDetails;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.Screenshot;
import com.draralio.testengine.entity.StepLevelScreenshot;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestStepDataMapEntity;
import com.draralio.testengine.entity.TestStepPriority;
import com.draralio.testengine.entity.TestStepType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@ToString
public class StepResultMetadataTestStepDTO {

  public static final String REST_DETAILS_KEY = "rest_details";
  public static final String MASKED_ENTITY = "masked_entity";

  /**
   * These public fields also get Lombok accessors, so callers may use either.
   */
  public Map<String, AttributePropertiesEntity> attributesMap;
  public KibbutzPluginNlpEntity kibbutzPluginNlpEntity;
  /**
   * Left out of toString, like the other excluded paths, pre-signed URL, step list and nested
   * entities below; these fields still serialize to JSON.
   */
  @ToString.Exclude
  private TestStepDataMapEntity dataMap;
  public List<KibbutzPluginTestDataFunctionEntity> kibbutzPluginTDFEntityList;
  private Long id;
  private Object ifConditionExpectedResults;
  private Long testCaseId;
  private Long executionId;
  private Long preRequisite;
  private Long parentId;
  private Long blockId;
  private TestStepPriority priority;
  private TestStepType type;
  private Integer waitTime;
  private Long stepGroupId;
  private Integer index;
  @ToString.Exclude
  private String screenshotPath;
  @ToString.Exclude
  private String screenshotFileLocation;
  @ToString.Exclude
  private String resultScreenShotPath;
  @ToString.Exclude
  private String elementScreenShotPath;
  private String pageSourcePath;
  private Integer templateId;
  private ConditionType conditionType;
  private Double stepOrder;
  private String element;
  private String parentFieldName;
  private String uiIdentifierName;
  private String uiIdentifierDefinition;
  private Long testDataId;
  private Long testDataSetId;
  private Integer testDataIndex;
  private String setName;
  @ToString.Exclude
  private String testDataValuePreSignedURL;
  private String locatorStrategy;
  /**
   * Defaulted to false rather than null, so under NON_NULL it is written unless it is set to null.
   */
  private Boolean hasPassword = false;
  /**
   * For a Boolean wrapper named with "is", Lombok generates getIsEncrypted and setIsEncrypted; the
   * same holds for isInvalid and isManualStepResultHandling.
   */
  private Boolean isEncrypted;
  private String attribute;
  private String iteration;
  private String testDataProfileName;
  private String action;
  private Boolean snippetEnabled = false;
  private String snippetClass;
  private ElementEntity uiIdentifier;
  private KibbutzPluginStepDetails kibbutzPluginStepDetails;
  @ToString.Exclude
  private List<TestCaseStepEntity> testCaseSteps = new ArrayList<>();
  @ToString.Exclude
  private CustomFunctionStepEntity customFunctionStepEntity;
  private Boolean visualEnabled = false;
  private Boolean accessibilityEnabled = false;
  private Screenshot screenshot;
  /**
   * This primitive int starts at 1 and cannot be null, so it is always serialized.
   */
  private int noOfRetriesOnStepFailure = 1;
  private String failureMessage;
  private List<Long> debugPoints;
  private Boolean reRunCurrentStep = false;
  private Boolean runCurrentStep = false;
  private Integer maxIterations;
  private APIStepEntity apiStepEntity;
  private TestCaseEntity stepGroupEntity;
  @ToString.Exclude
  private ForLoopConditionsEntity forLoopConditionsEntity;
  private Boolean isInvalid = Boolean.FALSE;
  private Integer maxRetries = 0;
  /**
   * Declared as HashMap rather than Map, so the generated setter accepts only a HashMap.
   */
  private HashMap<Integer, String> testStepRetryScreenShots = new HashMap<>();
  private Boolean skipStepExecution = Boolean.FALSE;
  private String skipStepMessage;
  private Integer retryCount = 0;
  private Boolean isManualStepResultHandling = Boolean.FALSE;
  /**
   * For a primitive boolean, Lombok drops the "is" prefix, giving isDebugRetry() and
   * setDebugRetry().
   */
  private boolean isDebugRetry = false;
  private StepLevelScreenshot stepLevelScreenshot;
  private Boolean ignoreStepResult;

  /**
   * The constant is compared first, so a null type gives false instead of throwing; Jackson also
   * treats this boolean is-getter as a serialized "stepGroup" property.
   */
  public boolean isStepGroup() {
    return TestStepType.STEP_GROUP.equals(type);
  }

  private Boolean highlightElement = Boolean.FALSE;
}
