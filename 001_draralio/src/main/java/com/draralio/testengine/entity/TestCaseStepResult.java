package com.draralio.testengine.entity;

import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;
import com.draralio.testengine.enums.AccessibilityTestingType;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Result of one step run. Results form a tree: child results of blocks, loops and groups, and the
 * results of retries. Nested results and large payloads are left out of toString.
 */
@Getter
@Setter
@ToString
public class TestCaseStepResult {
  @ToString.Exclude
  private Map<String, TestDataPropertiesEntity> testDataDetails = new HashMap<>();
  private Long envRunId;
  private Long testCaseId;
  private Long testCaseStepId;
  private Long stepGroupId;
  private Long testCaseResultId;
  private String parentResultUuid;
  private Object uftElement;
  private String stepHierarchy;
  private String stepGroupResultUuid;
  private Long stepGroupHostCaseResultId;
  private Long stepGroupTestCaseResultId;
  private Boolean isStepGroupDataDriven;
  private ResultConstant result;
  private ResultConstant conditionalResult;
  private Integer errorCode;
  private String message;
  private Timestamp startTime;
  private Timestamp endTime;
  private Long duration;
  private String screenshotName;
  private String pageScreenshotName;
  private String elementScreenshotName;
  private String pageSourceName;
  private String elementSourceName;
  private String webDriverException;
  private Long parentId;
  private ConditionType conditionType;
  private TestStepType testCaseStepType;
  private Boolean skipExe = Boolean.FALSE;
  private String skipMessage;
  private Boolean isConditionSuccess;
  private String iteration;
  private String testDataProfileName;
  private Long testDataId;
  private String testDataSetName;
  private Integer index;
  private String rootMsg;
  private Integer waitTime;
  private Boolean isGlobalTimeOutApplied;
  private Long blockId;
  private boolean stepGroupMajorStepFailure;
  private Long stepGroupMajorFailedStepId;
  @ToString.Exclude
  private ElementEntity uiIdentifier;
  private TestStepPriority priority;
  private Integer retriedCount = 0;
  private StepDetails stepDetails;
  @ToString.Exclude
  private KibbutzPluginStepDetails kibbutzPluginStepDetails;
  @ToString.Exclude
  private KibbutzPluginNlpEntity kibbutzPluginNlpEntity;
  private String kibbutzNlpLogs;
  private Map<String, String> kibbutzTDFLogs = new HashMap<>();
  private SelfHealMetaData selfHealMetadata;
  @ToString.Exclude
  private String pageSource;
  @ToString.Exclude
  private Map<String, SelfHealMetaData> kibbutzSelfHealMetadata = new HashMap<>();
  @ToString.Exclude
  private Map<String, ElementPropertiesEntity> fieldDefinitionDetails = new HashMap<>();
  @ToString.Exclude
  private StepResultMetadataEntity metadata = new StepResultMetadataEntity();
  private Map<String, String> outputData = new HashMap<>();
  @ToString.Exclude
  private List<TestCaseStepResult> stepResults = new ArrayList<>();
  @ToString.Exclude
  private TestCaseResult testCaseResult;
  @ToString.Exclude
  private ExecutionSettingEntity executionSettingEntity;
  private ForLoopConditionsEntity forLoopConditions;
  private Boolean isBreakLoop = Boolean.FALSE;
  private Boolean isContinueLoop = Boolean.FALSE;
  private Boolean visualEnabled;
  private Boolean accessibilityEnabled;
  private Boolean smartActionsEnabled;
  private Boolean advancedSmartActionsEnabled;
  private Boolean skipDebug;
  private Boolean isSkipOverStep = Boolean.FALSE;
  private Boolean isDebugRetry;
  private String debugRetryParentUuid;
  @ToString.Exclude
  private APIStepResultDTO apiStepResult;
  private Long apiStepResultId;
  @ToString.Exclude
  private List<TestCaseStepResult> retryTestStepResults = new ArrayList<>();
  private Long retryParentId;
  private Integer retryCount = 0;
  @ToString.Exclude
  private List<TestCaseStepResult> childStepResults = new ArrayList<>();
  private String uuid = java.util.UUID.randomUUID().toString();
  private String stepNumber;
  private Integer indent;
  private StepResultType resultType;
  private StepResultUploadStatus uploadStatus;
  private Boolean hasLoopFailedOnMajorStep = Boolean.FALSE;
  @ToString.Exclude
  private ScreenshotUploadDetails screenshotUploadDetails;
  private Boolean isEligibleForDebug;
  @ToString.Exclude
  private ScreenshotUploadDetails highLighScreenShotDetails;
  @ToString.Exclude
  private AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity;
  @ToString.Exclude
  private AutoHealedStepResult autoHealMetadata;
  private Boolean considerForExpectedToFail;
  private Boolean highlightElement;
  private List<Map<String, Integer>> elementPositions = new ArrayList<>();
  private Boolean isElgibleForHighlight;

  /**
   * Sets the step's result. A STOPPED result is final: the run was stopped, so a later outcome
   * does not replace it.
   */
  public void transitionResult(ResultConstant newResult) {
    if (result != ResultConstant.STOPPED) {
      result = newResult;
    }
  }

  /**
   * Sets the condition outcome of a condition step, with the same rule as transitionResult.
   */
  public void transitionConditionResult(ResultConstant newResult) {
    if (conditionalResult != ResultConstant.STOPPED) {
      conditionalResult = newResult;
    }
  }

  /**
   * Applies a snippet's outcome. For a condition step a failed condition is a passed step whose
   * condition result is FAILURE; any other failure fails both.
   */
  public void transitionNLPSnippetResult(NlpSnippetResult snippetResult, Boolean isConditionStep) {
    boolean conditionStep = Boolean.TRUE.equals(isConditionStep);
    if (snippetResult == NlpSnippetResult.SUCCESS) {
      transitionResult(ResultConstant.SUCCESS);
      if (conditionStep) {
        transitionConditionResult(ResultConstant.SUCCESS);
      }
    } else if (snippetResult == NlpSnippetResult.CONDITION_FAILED && conditionStep) {
      transitionResult(ResultConstant.SUCCESS);
      transitionConditionResult(ResultConstant.FAILURE);
    } else {
      transitionResult(ResultConstant.FAILURE);
      if (conditionStep) {
        transitionConditionResult(ResultConstant.FAILURE);
      }
    }
  }

  /**
   * Records the rectangle of a highlighted element, in screenshot pixels.
   */
  public void addRectangleValues(int x, int y, int width, int height) {
    if (elementPositions == null) {
      elementPositions = new ArrayList<>();
    }
    elementPositions.add(Map.of("x", x, "y", y, "width", width, "height", height));
  }

  /**
   * True when accessibility testing is on for this step and uses the step-level approach.
   */
  public boolean considerStepLevelAccessibilityTesting() {
    return Boolean.TRUE.equals(accessibilityEnabled) && accessibilityTestingDetailsEntity != null
        && accessibilityTestingDetailsEntity.getAccessibilityTestingType() == AccessibilityTestingType.STEP_LEVEL_APPROACH;
  }

  /**
   * True for the result of an IF, ELSE IF or ELSE condition step.
   */
  @JsonIgnore
  public boolean isConditionalStep() {
    return resultType == StepResultType.CONDITION_IF || resultType == StepResultType.CONDITION_ELSE_IF
        || resultType == StepResultType.CONDITION_ELSE;
  }

  /**
   * True for the result of one iteration of a FOR or WHILE loop.
   */
  @JsonIgnore
  public boolean isIterationStep() {
    return resultType == StepResultType.FOR_LOOP || resultType == StepResultType.WHILE_LOOP;
  }
}
