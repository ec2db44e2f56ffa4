/*
 * Holds the result of one test case run: the ids that link it to its case, environment run, group,
 * parent and requirement, plus timing, message, error code and data-set details. Only getters are
 * declared, so within this class the fields keep their initial values: id 0, the Boolean flags and
 * visual testing false, an empty child list, and null elsewhere.
 */
package com.draralio.testengine.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class TestCaseResult {
	
	private Long  id = 0L;
	private String testCaseName;
	private String testcaseKey;
	private Long testCaseId;
	private Long envRunId;
	private Long groupId;
	private Boolean isTestComponent = false;
	private String message;
	private Timestamp  startTime;
	private Timestamp  endTime;
	private Long duration;
	private Long groupResultId;
	private Long parentId;
	private String testDataSetName;
	private Long testDataId;
	private Boolean dataDriven = false;
	private Integer errorCode;
	private Boolean isManual = false;
	private Long requirementId;
	private Integer currentIndex; 
	/**
	 * Package-private unlike the other fields, and it holds nested results of the same type, so
	 * results can form a tree.
	 */
	List<TestCaseResult> testCaseResults = new ArrayList<>();
	private Long executionResultID;

	private boolean visualTestingEnabled = false;

	public Long getId() {
		return id;
	}
	
	public String getTestCaseName() {
		return testCaseName;
	}
	
	public String getTestcaseKey() {
		return this.testcaseKey;
	}
	
	public Long getTestCaseId() {
		return this.testCaseId;
	}
	
	public Long getEnvRunId() {
		return this.envRunId;
	}
	
	public Long getGroupId() {
		return this.groupId;
	}
	
	/**
	 * Because it lacks the "is" prefix, bean tools map this getter to the property testComponent.
	 */
	public Boolean getTestComponent() {
		return this.isTestComponent;
	}
	
	public String getMessage() {
		return this.message;
	}
	
	public Timestamp getStartTime() {
		return this.startTime;
	}
	
	public Timestamp getEndTime() {
		return this.endTime;
	}
	
	public Long getDuration() {
		return this.duration;
	}
	
	public Long getGroupResultId() {
		return this.groupResultId;
	}
	
	public Long getParentId() {
		return this.parentId;
	}
	
	public String getTestDataSetName() {
		return this.testDataSetName;
	}
	
	public Long getTestDataId() {
		return this.testDataId;
	}
	
	public Boolean getDataDriven() {
		return this.dataDriven;
	}
	
	public Integer getErrorCode() {
		return this.errorCode;
	}
	
	public Boolean getManual() {
		return this.isManual;
	}
	
	public Long getRequirementId() {
		return this.requirementId;
	}
	
	public Integer getCurrentIndex() {
		return currentIndex;
	}
	
	/**
	 * Returns the live list, so a caller that adds to it changes this result.
	 */
	public List<TestCaseResult> getTestCaseResults() {
		return testCaseResults;
	}
	
	public Long getExecutionResultID() {
		return executionResultID;
	}
	
	public boolean isVisualTestingEnabled() {
		return visualTestingEnabled;
	}
}
