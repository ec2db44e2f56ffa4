package com.draralio.testengine.entity;

import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Result of one test case run as the engine builds it. Child results are held in testCaseResults
 * and step results in testCaseStepResults. The custom-function kit ships a smaller copy of this
 * class under the same name, which cannot hold the engine's types; this one carries every field
 * the engine reads and writes and takes its place on the engine's classpath.
 */
@Getter
@Setter
@ToString
public class TestCaseResult {
	private ResultConstant result;
	@ToString.Exclude
	private List<TestCaseStepResult> testCaseStepResults = new ArrayList<>();
	@ToString.Exclude
	private List<TestCaseResult> testCaseResults = new ArrayList<>();
	private Long id = 0L;
	private String testCaseName;
	private Boolean isStepGroup;
	private Timestamp startTime;
	private Timestamp endTime;
	private Long groupResultId;
	private Long testDataId;
	private Integer errorCode;
	private String message;
	private String testcaseKey;
	private Long hostStepId;
	private Long testCaseId;
	private Long envRunId;
	private Long groupId;
	private Long phoneNumberId;
	private Long mailBoxId;
	private Boolean considerVisualTestResult;
	private Long duration;
	private Long parentId;
	private String testDataSetName;
	private Boolean dataDriven = false;
	private Boolean isManual = false;
	private Long requirementId;
	private Integer currentIndex;
	private Long executionResultId;
	private Boolean runInDebugMode;
	private Boolean runInWebDebugMode;
	private Boolean reRunCurrentStep;
	private Long hostTestcaseResultId;
	private Long hostTestCaseId;
	private Long hostTestDataId;
	private String hostIteration;
	private Boolean isReRun;
	private Long stepGroupStepId;
	private Long currentExecutingStep;
	private Boolean isMajorStepFailed = false;
	private Long majorFailedStepId;
	private Boolean isAdHocRun;
	private String iteration;
	@ToString.Exclude
	private TestCaseResult afterTestParentResult;
	private ResultConstant dataDrivenAfterParentResult;
	private ResultConstant afterSuiteHostSuiteResult;
	private Long mobileAppLaunchTime;
	private ResultConstant afterSuiteHostCaseResult;
	private Boolean isAfterSuiteFailed;
	private ResultConstant consolidatedVisualResult;
	private ResultConstant executionVisualResult;
	private ResultConstant designAssetVisualResult;
	private ResultConstant lastCaseResultInSuite;
	private ResultConstant hostResult;
	private List<Long> debugPoints;
	private Long runFromHereStepId;
	private Map<Long, Integer> whileLoopIterationMap;
	private TestCaseResultMetricEntity testCaseResultMetric = new TestCaseResultMetricEntity();
	private TestCaseResultUpdateAction updateAction;
	private Boolean stepResultsUploadCompleted;
	@ToString.Exclude
	private AutoHealTestCaseResult autoHealTestCaseResult;
	private Boolean isTestComponent = false;
	private boolean visualTestingEnabled = false;

	public TestCaseResult() {
	}

	public TestCaseResult(Long testCaseId) {
		this.testCaseId = testCaseId;
	}
}
