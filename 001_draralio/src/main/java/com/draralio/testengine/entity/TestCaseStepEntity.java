/*
 * Mutable model of one test step at execution time: its type, condition kind, element and test
 * data details, screenshot paths, retry counters, and nested child steps. Lombok generates the
 * getters, setters and toString, and toString leaves out file paths, the pre-signed URL, extra
 * data and the nested step lists, so printing a step does not print its whole subtree. The
 * condition predicates are all derived from conditionType alone. clone copies the step and
 * rebuilds only the testCaseSteps tree. Two hand-written getters replace Lombok's so that a null
 * flag reads as a fixed default.
 */
package com.draralio.testengine.entity;

import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.testengine.constants.ScreenshotStrategy;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.entity.smartexecution.SmartExecutionEntity;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class TestCaseStepEntity implements Cloneable {
    @Getter
    @Setter
    public Map<String,ElementPropertiesEntity> uiIdentifiersMap;
    @Getter
    @Setter
    public Map<String,AttributePropertiesEntity> attributesMap;
    @Getter
    @Setter
    public KibbutzPluginNlpEntity kibbutzPluginNlpEntity;
    @Getter
    @Setter
    public LinkedHashMap<String,TestDataPropertiesEntity> testDataMap;
    @Getter
    @Setter
    public LinkedHashMap<String,TestDataPropertiesEntity> additionalSfDataMap;
    @Getter
    @Setter
    public List<KibbutzPluginTestDataFunctionEntity> kibbutzPluginTDFEntityList;
    public static final String REST_DETAILS_KEY = "rest_details";
    public static final String MASKED_ENTITY = "masked_entity";

    private Long id;
    private Object ifConditionExpectedResults;
   private StepLevelScreenshot stepLevelScreenshot;
    private Long testCaseId;
    private Long executionId;
    private Long preRequisite;
    private Long parentId;
    private Long conditionalStepParentId;
    private Long blockId;
    private TestStepPriority priority;
    private TestStepType type;
    private Integer waitTime;
    private Boolean isGlobalTimeOutApplied;
    /**
     * A null value here still reads as enabled, because getSmartActionsEnabled returns true for
     * null.
     */
    private Boolean smartActionsEnabled = true;
    private Boolean advancedSmartActionsEnabled = false;
    private Long stepGroupId;
    private Integer index;
    private String stepHierarchy;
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
    private String keyword;
    private ConditionType conditionType;
    private Double stepOrder;
    private String element;
    private String parentFieldName;
    private String uiIdentifierName;
    private String uiIdentifierDefinition;
    private String testDataType;
    private String testDataName;
    private String testDataValue;
    private Long testDataId;
    private Long testDataSetId;
    private Integer testDataIndex;
    private String setName;
    @ToString.Exclude
    private String testDataValuePreSignedURL;
    private String locatorStrategy;
    private Boolean hasPassword = false;
    private Boolean isEncrypted;
    private String attribute;
    private String iteration;
    private String testDataProfileName;
    private String action;
    private KeywordEntity parameter;
    private Boolean snippetEnabled = false;
    private String snippetClass;
    private ElementEntity uiIdentifier;
    private StepDetails stepDetails;
    private KibbutzPluginStepDetails kibbutzPluginStepDetails;
    private SmartExecutionEntity smartExecutionEntity;
    @ToString.Exclude
    private Map<String, Object> additionalData = new HashMap<>();
    @ToString.Exclude
    private List<TestCaseStepEntity> testCaseSteps = new ArrayList<>();
    @ToString.Exclude
    private CustomFunctionStepEntity customFunctionStepEntity;
    private Boolean visualEnabled = false;
    private Boolean accessibilityEnabled = false;
    private Screenshot screenshot;
    /**
     * Defaults differ: noOfRetriesOnStepFailure starts at 1, while maxRetries and retryCount start
     * at 0.
     */
    private int noOfRetriesOnStepFailure = 1;
    private String failureMessage;
    private List<Long> debugPoints;
    /**
     * Stored as a nullable Boolean, but the custom getter reports null as false.
     */
    private Boolean reRunCurrentStep=false;
    private Boolean runCurrentStep=false;
    private Integer maxIterations;
    private APIStepEntity apiStepEntity;
    private TestCaseEntity stepGroupEntity;
    @ToString.Exclude
    private ForLoopConditionsEntity forLoopConditionsEntity;
    private Boolean isInvalid = Boolean.FALSE;
    private Integer maxRetries = 0;
    private HashMap<Integer, String> testStepRetryScreenShots = new HashMap<>();

    @ToString.Exclude
    private TestDataProfileEntity testDataProfileEntity;
    @ToString.Exclude
    private List<TestStepDataOverriddenMappingEntity> testStepDataOverriddenMappings;
    @ToString.Exclude
    private List<TestCaseStepEntity> iterationChildSteps;
    @ToString.Exclude
    private TestCaseStepEntity loopWhileConditionStep;
    /**
     * Starts as an empty list, unlike iterationChildSteps, which stays null until set. clone does
     * not copy either list, so both are shared with the copy.
     */
    @ToString.Exclude
    private List<TestCaseStepEntity> conditionChildSteps = new ArrayList<>();
    private WindowsAdvancedTemplateDetailsEntity WindowsAdvancedTemplateDetails;
    private UftTemplateDetailsEntity uftTemplateDetails;
    private Boolean skipStepExecution = Boolean.FALSE;

    private String skipStepMessage;

    private Integer retryCount = 0;
    private Boolean isManualStepResultHandling = Boolean.FALSE;

    private Boolean isDebugRetry = false;

    /**
     * Marked transient, so Java serialization skips stepNumber and indent.
     */
    private transient String stepNumber;
    @Setter
    @Getter
    private transient Integer indent;

    /**
     * Shallow copy of this step whose nested test case steps are cloned recursively.
     */
    @Override
    public TestCaseStepEntity clone() throws CloneNotSupportedException {
        // super.clone copies every field by reference, so maps, lists and nested entities are
        // shared with the original.
        TestCaseStepEntity exeStepEntity = (TestCaseStepEntity) super.clone();
        List<TestCaseStepEntity> steps = new ArrayList<>();
        // testCaseSteps must not be null here. A null list set through the setter makes this loop
        // throw NullPointerException.
        for (TestCaseStepEntity stepEntity : testCaseSteps) {
            // Recurses once per nesting level, so a three-level tree of steps yields three levels
            // of fresh entity objects.
            steps.add(stepEntity.clone());
        }
        // Giving the copy its own list means adding or removing child steps on the copy leaves the
        // original's children untouched.
        exeStepEntity.setTestCaseSteps(steps);
        return exeStepEntity;
    }
    private Long phoneNumberId;

    private Map<String, Integer> elementPosition = new HashMap<>();

    private Boolean highlightElement = Boolean.FALSE;
    private ScreenshotStrategy screenshotStrategy = ScreenshotStrategy.BOTH;
    @ToString.Exclude
    private String highlightedScreenshotFilePath;

    private Boolean considerForExpectedToFail = false;
    /**
     * Defining this method stops Lombok from generating its own getter. The result is never null:
     * null or FALSE gives false, and TRUE gives true.
     */
    public Boolean getReRunCurrentStep(){
        return reRunCurrentStep !=null && reRunCurrentStep;
    }
    @ToString.Exclude
    private Map<String, String> envDetails;
    private AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity;

    /**
     * Returns false for a null conditionType and for NOT_USED. Any other value, including
     * LOOP_WHILE, gives true.
     */
    public Boolean isConditionStep() {
        return conditionType != null && conditionType != ConditionType.NOT_USED;
    }

    public boolean isElseIf(){
        return conditionType == ConditionType.CONDITION_ELSE_IF;
    }
    public boolean isElse(){
        return conditionType == ConditionType.CONDITION_ELSE;
    }
    public boolean isIf(){
        return conditionType == ConditionType.CONDITION_IF;
    }
    /**
     * True only for IF, ELSE_IF and ELSE. A null conditionType gives false, since each check is a
     * plain == comparison.
     */
    public boolean isBranchingStep(){
        return isIf() || isElseIf() || isElse();
    }
    public boolean isWhileLoopCondition(){
        return conditionType == ConditionType.LOOP_WHILE;
    }
    /**
     * Widens the branching check by adding LOOP_WHILE, so a while-loop condition step counts as
     * well.
     */
    public boolean isSoftConditionCheckStep(){
        return isBranchingStep() || isWhileLoopCondition();
    }

    /**
     * A null type gives false rather than throwing.
     */
    public boolean isStepGroupStep(){
        return type == TestStepType.STEP_GROUP;
    }

    // Smart actions are treated as enabled unless explicitly disabled
    public boolean getSmartActionsEnabled(){
        return smartActionsEnabled == null || smartActionsEnabled;
    }
}
