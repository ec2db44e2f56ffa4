/*
 * Mutable state for a group of test cases: the cases themselves, prerequisite and after-suite
 * settings, result values and start time, with Lombok accessors, equality and a no-argument
 * constructor.
 */
package com.draralio.testengine.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TestCaseGroupEntity {
    private Long id;
    private String name;
    private Long preRequisite;
    private Long groupResultId;
    private Timestamp startTime;
    /**
     * Starts as an empty list, so callers can add cases without a null check.
     */
    private List<TestCaseEntity> testCases = new ArrayList<>();
    /**
     * Starts false, as do the other Boolean flags here, so unboxing them does not throw right
     * after construction.
     */
    private Boolean runTestCasesInParallel = Boolean.FALSE;
    private ResultConstant preRequisiteResult;
    private Boolean hasAfterSuite = Boolean.FALSE;
    private AfterSuiteConfigEntity afterTestSuiteConfig;
    private Long afterSuiteHostSuiteResultId;
    private ResultConstant afterSuiteHostSuiteResult;
    private ResultConstant afterSuiteHostCaseResult;
    private ResultConstant lastTestCaseResultInSuite;
    private Boolean isExecutionCompleted = false;
}
