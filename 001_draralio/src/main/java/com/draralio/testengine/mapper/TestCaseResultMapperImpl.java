/*
 * Makes a field-by-field copy of a test case result. mapTestCaseResult builds a fresh
 * TestCaseResult and moves each property from the source only when that property is non-null. As a
 * Spring @Component implementing TestCaseResultMapper, the class is reached by injection. It holds
 * no fields, so one bean can serve concurrent callers. Only the debugPoints list is rebuilt as a
 * new ArrayList; every other property is handed from getter to setter as is.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.TestCaseResult;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so it can be injected wherever a TestCaseResultMapper is required.
 */
@Component
public class TestCaseResultMapperImpl implements TestCaseResultMapper {

  /**
   * Returns a new object, never the argument itself, so setting fields on the result does not set
   * them on the source; apart from debugPoints, no referenced value is duplicated here.
   */
  @Override
  public TestCaseResult mapTestCaseResult(TestCaseResult testCaseResult) {
    // A null source yields null rather than an empty result, so callers passing possibly-null
    // input must null-check the return value.
    if ( testCaseResult == null ) {
      return null;
    }

    // Starts from the no-argument constructor, so any property that is null in the source keeps
    // whatever default that constructor gives it instead of being forced to null.
    TestCaseResult testCaseResult1 = new TestCaseResult();

    // Every property below follows this guard: the setter is called only when the source value is
    // non-null. Example: a source with result set and message null gives a copy whose result
    // matches and whose message stays at its constructor default.
    if ( testCaseResult.getResult() != null ) {
      testCaseResult1.setResult( testCaseResult.getResult() );
    }
    if ( testCaseResult.getId() != null ) {
      testCaseResult1.setId( testCaseResult.getId() );
    }
    if ( testCaseResult.getTestCaseName() != null ) {
      testCaseResult1.setTestCaseName( testCaseResult.getTestCaseName() );
    }
    // Wrapper flags like this one are copied only when present; a null is not turned into false
    // here, so the copy keeps its constructor default.
    if ( testCaseResult.getIsStepGroup() != null ) {
      testCaseResult1.setIsStepGroup( testCaseResult.getIsStepGroup() );
    }
    if ( testCaseResult.getStartTime() != null ) {
      testCaseResult1.setStartTime( testCaseResult.getStartTime() );
    }
    if ( testCaseResult.getEndTime() != null ) {
      testCaseResult1.setEndTime( testCaseResult.getEndTime() );
    }
    if ( testCaseResult.getGroupResultId() != null ) {
      testCaseResult1.setGroupResultId( testCaseResult.getGroupResultId() );
    }
    if ( testCaseResult.getTestDataId() != null ) {
      testCaseResult1.setTestDataId( testCaseResult.getTestDataId() );
    }
    if ( testCaseResult.getErrorCode() != null ) {
      testCaseResult1.setErrorCode( testCaseResult.getErrorCode() );
    }
    if ( testCaseResult.getMessage() != null ) {
      testCaseResult1.setMessage( testCaseResult.getMessage() );
    }
    if ( testCaseResult.getTestcaseKey() != null ) {
      testCaseResult1.setTestcaseKey( testCaseResult.getTestcaseKey() );
    }
    if ( testCaseResult.getHostStepId() != null ) {
      testCaseResult1.setHostStepId( testCaseResult.getHostStepId() );
    }
    if ( testCaseResult.getTestCaseId() != null ) {
      testCaseResult1.setTestCaseId( testCaseResult.getTestCaseId() );
    }
    if ( testCaseResult.getEnvRunId() != null ) {
      testCaseResult1.setEnvRunId( testCaseResult.getEnvRunId() );
    }
    if ( testCaseResult.getGroupId() != null ) {
      testCaseResult1.setGroupId( testCaseResult.getGroupId() );
    }
    if ( testCaseResult.getPhoneNumberId() != null ) {
      testCaseResult1.setPhoneNumberId( testCaseResult.getPhoneNumberId() );
    }
    if ( testCaseResult.getMailBoxId() != null ) {
      testCaseResult1.setMailBoxId( testCaseResult.getMailBoxId() );
    }
    if ( testCaseResult.getConsiderVisualTestResult() != null ) {
      testCaseResult1.setConsiderVisualTestResult( testCaseResult.getConsiderVisualTestResult() );
    }
    if ( testCaseResult.getDuration() != null ) {
      testCaseResult1.setDuration( testCaseResult.getDuration() );
    }
    if ( testCaseResult.getParentId() != null ) {
      testCaseResult1.setParentId( testCaseResult.getParentId() );
    }
    if ( testCaseResult.getTestDataSetName() != null ) {
      testCaseResult1.setTestDataSetName( testCaseResult.getTestDataSetName() );
    }
    if ( testCaseResult.getDataDriven() != null ) {
      testCaseResult1.setDataDriven( testCaseResult.getDataDriven() );
    }
    if ( testCaseResult.getIsManual() != null ) {
      testCaseResult1.setIsManual( testCaseResult.getIsManual() );
    }
    if ( testCaseResult.getRequirementId() != null ) {
      testCaseResult1.setRequirementId( testCaseResult.getRequirementId() );
    }
    if ( testCaseResult.getCurrentIndex() != null ) {
      testCaseResult1.setCurrentIndex( testCaseResult.getCurrentIndex() );
    }
    if ( testCaseResult.getExecutionResultId() != null ) {
      testCaseResult1.setExecutionResultId( testCaseResult.getExecutionResultId() );
    }
    if ( testCaseResult.getRunInDebugMode() != null ) {
      testCaseResult1.setRunInDebugMode( testCaseResult.getRunInDebugMode() );
    }
    if ( testCaseResult.getRunInWebDebugMode() != null ) {
      testCaseResult1.setRunInWebDebugMode( testCaseResult.getRunInWebDebugMode() );
    }
    if ( testCaseResult.getReRunCurrentStep() != null ) {
      testCaseResult1.setReRunCurrentStep( testCaseResult.getReRunCurrentStep() );
    }
    if ( testCaseResult.getHostTestcaseResultId() != null ) {
      testCaseResult1.setHostTestcaseResultId( testCaseResult.getHostTestcaseResultId() );
    }
    if ( testCaseResult.getHostTestCaseId() != null ) {
      testCaseResult1.setHostTestCaseId( testCaseResult.getHostTestCaseId() );
    }
    if ( testCaseResult.getHostTestDataId() != null ) {
      testCaseResult1.setHostTestDataId( testCaseResult.getHostTestDataId() );
    }
    if ( testCaseResult.getHostIteration() != null ) {
      testCaseResult1.setHostIteration( testCaseResult.getHostIteration() );
    }
    if ( testCaseResult.getIsReRun() != null ) {
      testCaseResult1.setIsReRun( testCaseResult.getIsReRun() );
    }
    if ( testCaseResult.getStepGroupStepId() != null ) {
      testCaseResult1.setStepGroupStepId( testCaseResult.getStepGroupStepId() );
    }
    if ( testCaseResult.getCurrentExecutingStep() != null ) {
      testCaseResult1.setCurrentExecutingStep( testCaseResult.getCurrentExecutingStep() );
    }
    if ( testCaseResult.getIsMajorStepFailed() != null ) {
      testCaseResult1.setIsMajorStepFailed( testCaseResult.getIsMajorStepFailed() );
    }
    if ( testCaseResult.getMajorFailedStepId() != null ) {
      testCaseResult1.setMajorFailedStepId( testCaseResult.getMajorFailedStepId() );
    }
    if ( testCaseResult.getIsAdHocRun() != null ) {
      testCaseResult1.setIsAdHocRun( testCaseResult.getIsAdHocRun() );
    }
    if ( testCaseResult.getIteration() != null ) {
      testCaseResult1.setIteration( testCaseResult.getIteration() );
    }
    if ( testCaseResult.getDataDrivenAfterParentResult() != null ) {
      testCaseResult1.setDataDrivenAfterParentResult( testCaseResult.getDataDrivenAfterParentResult() );
    }
    if ( testCaseResult.getAfterSuiteHostSuiteResult() != null ) {
      testCaseResult1.setAfterSuiteHostSuiteResult( testCaseResult.getAfterSuiteHostSuiteResult() );
    }
    if ( testCaseResult.getMobileAppLaunchTime() != null ) {
      testCaseResult1.setMobileAppLaunchTime( testCaseResult.getMobileAppLaunchTime() );
    }
    if ( testCaseResult.getAfterSuiteHostCaseResult() != null ) {
      testCaseResult1.setAfterSuiteHostCaseResult( testCaseResult.getAfterSuiteHostCaseResult() );
    }
    if ( testCaseResult.getIsAfterSuiteFailed() != null ) {
      testCaseResult1.setIsAfterSuiteFailed( testCaseResult.getIsAfterSuiteFailed() );
    }
    if ( testCaseResult.getConsolidatedVisualResult() != null ) {
      testCaseResult1.setConsolidatedVisualResult( testCaseResult.getConsolidatedVisualResult() );
    }
    if ( testCaseResult.getExecutionVisualResult() != null ) {
      testCaseResult1.setExecutionVisualResult( testCaseResult.getExecutionVisualResult() );
    }
    if ( testCaseResult.getDesignAssetVisualResult() != null ) {
      testCaseResult1.setDesignAssetVisualResult( testCaseResult.getDesignAssetVisualResult() );
    }
    if ( testCaseResult.getLastCaseResultInSuite() != null ) {
      testCaseResult1.setLastCaseResultInSuite( testCaseResult.getLastCaseResultInSuite() );
    }
    if ( testCaseResult.getHostResult() != null ) {
      testCaseResult1.setHostResult( testCaseResult.getHostResult() );
    }
    // debugPoints is the one property copied into a new ArrayList holding the same Long elements,
    // so adding or removing points on the copy leaves the source list unchanged. A null list is
    // skipped like other properties, and an empty list gives an empty new list.
    List<Long> list = testCaseResult.getDebugPoints();
    if ( list != null ) {
      testCaseResult1.setDebugPoints( new ArrayList<Long>( list ) );
    }
    if ( testCaseResult.getRunFromHereStepId() != null ) {
      testCaseResult1.setRunFromHereStepId( testCaseResult.getRunFromHereStepId() );
    }
    // The metric object goes straight from getter to setter with no new instance created here,
    // unlike debugPoints above.
    if ( testCaseResult.getTestCaseResultMetric() != null ) {
      testCaseResult1.setTestCaseResultMetric( testCaseResult.getTestCaseResultMetric() );
    }
    if ( testCaseResult.getUpdateAction() != null ) {
      testCaseResult1.setUpdateAction( testCaseResult.getUpdateAction() );
    }
    if ( testCaseResult.getStepResultsUploadCompleted() != null ) {
      testCaseResult1.setStepResultsUploadCompleted( testCaseResult.getStepResultsUploadCompleted() );
    }

    // Setter order does not matter because each setter receives only its own source value.
    return testCaseResult1;
  }
}
