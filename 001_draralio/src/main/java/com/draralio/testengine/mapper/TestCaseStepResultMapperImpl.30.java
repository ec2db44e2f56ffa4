package com.draralio.testengine.mapper;
import com.draralio.testengine.entity.AfterTestCaseConfigEntity;
import com.draralio.testengine.entity.KeywordEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.UftTemplateDetailsEntity;
import com.draralio.testengine.entity.WindowsAdvancedTemplateDetailsEntity;
import com.draralio.testengine.entity.WindowsElementDetailsEntity;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.entity.accessibilityTesting.CallBackInfoEntity;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void afterTestCaseConfigEntityToAfterTestCaseConfigEntity1(AfterTestCaseConfigEntity afterTestCaseConfigEntity, AfterTestCaseConfigEntity mappingTarget) {
        if ( afterTestCaseConfigEntity == null ) {
            return;
        }

        mappingTarget.setAfterTestResultOutcome( outComeOfAfterCaseBlockResultToOutComeOfAfterCaseBlockResult( afterTestCaseConfigEntity.getAfterTestResultOutcome() ) );
        mappingTarget.setDataDrivenFrequency( afterTestCaseDataDrivenFrequencyToAfterTestCaseDataDrivenFrequency( afterTestCaseConfigEntity.getDataDrivenFrequency() ) );
    }

    protected void testDataProfileEntityToTestDataProfileEntity1(TestDataProfileEntity testDataProfileEntity, TestDataProfileEntity mappingTarget) {
        if ( testDataProfileEntity == null ) {
            return;
        }

        mappingTarget.setId( testDataProfileEntity.getId() );
        mappingTarget.setName( testDataProfileEntity.getName() );
        if ( mappingTarget.getTestDataSets() != null ) {
            List<TestDataSetEntity> list = testDataSetEntityListToTestDataSetEntityList( testDataProfileEntity.getTestDataSets() );
            if ( list != null ) {
                mappingTarget.getTestDataSets().clear();
                mappingTarget.getTestDataSets().addAll( list );
            }
            else {
                mappingTarget.setTestDataSets( null );
            }
        }
        else {
            List<TestDataSetEntity> list = testDataSetEntityListToTestDataSetEntityList( testDataProfileEntity.getTestDataSets() );
            if ( list != null ) {
                mappingTarget.setTestDataSets( list );
            }
        }
        if ( mappingTarget.getPasswords() != null ) {
            List<String> list1 = testDataProfileEntity.getPasswords();
            if ( list1 != null ) {
                mappingTarget.getPasswords().clear();
                mappingTarget.getPasswords().addAll( list1 );
            }
            else {
                mappingTarget.setPasswords( null );
            }
        }
        else {
            List<String> list1 = testDataProfileEntity.getPasswords();
            if ( list1 != null ) {
                mappingTarget.setPasswords( new ArrayList<String>( list1 ) );
            }
        }
    }

    protected void testCaseEntityToTestCaseEntity1(TestCaseEntity testCaseEntity, TestCaseEntity mappingTarget) {
        if ( testCaseEntity == null ) {
            return;
        }

        mappingTarget.setId( testCaseEntity.getId() );
        mappingTarget.setTestCaseName( testCaseEntity.getTestCaseName() );
        mappingTarget.setIsStepGroup( testCaseEntity.getIsStepGroup() );
        mappingTarget.setApplicationVersionId( testCaseEntity.getApplicationVersionId() );
        mappingTarget.setStartTime( testCaseEntity.getStartTime() );
        mappingTarget.setEndTime( testCaseEntity.getEndTime() );
        mappingTarget.setGroupResultId( testCaseEntity.getGroupResultId() );
        mappingTarget.setResult( resultConstantToResultConstant( testCaseEntity.getResult() ) );
        mappingTarget.setTestDataId( testCaseEntity.getTestDataId() );
        mappingTarget.setErrorCode( testCaseEntity.getErrorCode() );
        mappingTarget.setMessage( testCaseEntity.getMessage() );
        mappingTarget.setPhoneNumberId( testCaseEntity.getPhoneNumberId() );
        mappingTarget.setMailBoxId( testCaseEntity.getMailBoxId() );
        mappingTarget.setConsiderVisualTestResult( testCaseEntity.getConsiderVisualTestResult() );
        mappingTarget.setExpectedToFail( testCaseEntity.getExpectedToFail() );
        mappingTarget.setIsDataDriven( testCaseEntity.getIsDataDriven() );
        mappingTarget.setTestDataSetName( testCaseEntity.getTestDataSetName() );
        mappingTarget.setPreRequisite( testCaseEntity.getPreRequisite() );
        mappingTarget.setTestCaseResultId( testCaseEntity.getTestCaseResultId() );
        mappingTarget.setDependentPrerequisiteCaseResultId( testCaseEntity.getDependentPrerequisiteCaseResultId() );
        mappingTarget.setTestDataIndex( testCaseEntity.getTestDataIndex() );
        if ( mappingTarget.getTestSteps() != null ) {
            List<TestCaseStepEntity> list = testCaseStepEntityListToTestCaseStepEntityList( testCaseEntity.getTestSteps() );
            if ( list != null ) {
                mappingTarget.getTestSteps().clear();
                mappingTarget.getTestSteps().addAll( list );
            }
            else {
                mappingTarget.setTestSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list = testCaseStepEntityListToTestCaseStepEntityList( testCaseEntity.getTestSteps() );
            if ( list != null ) {
                mappingTarget.setTestSteps( list );
            }
        }
        mappingTarget.setParentTestDataId( testCaseEntity.getParentTestDataId() );
        mappingTarget.setParentIteration( testCaseEntity.getParentIteration() );
        mappingTarget.setTestStepId( testCaseEntity.getTestStepId() );
        mappingTarget.setHasAfterTest( testCaseEntity.getHasAfterTest() );
        mappingTarget.setIsAfterTest( testCaseEntity.getIsAfterTest() );
        if ( testCaseEntity.getAfterTestCaseEntity() != null ) {
            if ( mappingTarget.getAfterTestCaseEntity() == null ) {
                mappingTarget.setAfterTestCaseEntity( new TestCaseEntity() );
            }
            testCaseEntityToTestCaseEntity1( testCaseEntity.getAfterTestCaseEntity(), mappingTarget.getAfterTestCaseEntity() );
        }
        else {
            mappingTarget.setAfterTestCaseEntity( null );
        }
        mappingTarget.setPreRequisiteRunType( preRequisiteRunTypeToPreRequisiteRunType( testCaseEntity.getPreRequisiteRunType() ) );
        if ( testCaseEntity.getAfterTestCaseConfig() != null ) {
            if ( mappingTarget.getAfterTestCaseConfig() == null ) {
                mappingTarget.setAfterTestCaseConfig( new AfterTestCaseConfigEntity() );
            }
            afterTestCaseConfigEntityToAfterTestCaseConfigEntity1( testCaseEntity.getAfterTestCaseConfig(), mappingTarget.getAfterTestCaseConfig() );
        }
        else {
            mappingTarget.setAfterTestCaseConfig( null );
        }
        mappingTarget.setIsIterationEntity( testCaseEntity.getIsIterationEntity() );
        mappingTarget.setIsLastIteration( testCaseEntity.getIsLastIteration() );
        mappingTarget.setRecentNavigatedUrl( testCaseEntity.getRecentNavigatedUrl() );
        if ( testCaseEntity.getTestDataProfileEntity() != null ) {
            if ( mappingTarget.getTestDataProfileEntity() == null ) {
                mappingTarget.setTestDataProfileEntity( new TestDataProfileEntity() );
            }
            testDataProfileEntityToTestDataProfileEntity1( testCaseEntity.getTestDataProfileEntity(), mappingTarget.getTestDataProfileEntity() );
        }
        else {
            mappingTarget.setTestDataProfileEntity( null );
        }
        mappingTarget.setExecutionLogUploadUrl( testCaseEntity.getExecutionLogUploadUrl() );
        mappingTarget.setAfterTestHostCaseResultId( testCaseEntity.getAfterTestHostCaseResultId() );
        mappingTarget.setParentId( testCaseEntity.getParentId() );
        if ( mappingTarget.getDebugPoints() != null ) {
            List<Long> list1 = testCaseEntity.getDebugPoints();
            if ( list1 != null ) {
                mappingTarget.getDebugPoints().clear();
                mappingTarget.getDebugPoints().addAll( list1 );
            }
            else {
                mappingTarget.setDebugPoints( null );
            }
        }
        else {
            List<Long> list1 = testCaseEntity.getDebugPoints();
            if ( list1 != null ) {
                mappingTarget.setDebugPoints( new ArrayList<Long>( list1 ) );
            }
        }
        mappingTarget.setRunFromHereStepId( testCaseEntity.getRunFromHereStepId() );
        mappingTarget.setCaseEligbleForHighlight( testCaseEntity.getCaseEligbleForHighlight() );
        if ( mappingTarget.getEtfIgnoredStepIds() != null ) {
            Set<Long> set = testCaseEntity.getEtfIgnoredStepIds();
            if ( set != null ) {
                mappingTarget.getEtfIgnoredStepIds().clear();
                mappingTarget.getEtfIgnoredStepIds().addAll( set );
            }
            else {
                mappingTarget.setEtfIgnoredStepIds( null );
            }
        }
        else {
            Set<Long> set = testCaseEntity.getEtfIgnoredStepIds();
            if ( set != null ) {
                mappingTarget.setEtfIgnoredStepIds( new HashSet<Long>( set ) );
            }
        }
        mappingTarget.setIsExecutionCompleted( testCaseEntity.getIsExecutionCompleted() );
        mappingTarget.setTestStepResultsAnalyticsUploadUrl( testCaseEntity.getTestStepResultsAnalyticsUploadUrl() );
    }

    protected void windowsAdvancedTemplateDetailsEntityToWindowsAdvancedTemplateDetailsEntity1(WindowsAdvancedTemplateDetailsEntity windowsAdvancedTemplateDetailsEntity, WindowsAdvancedTemplateDetailsEntity mappingTarget) {
        if ( windowsAdvancedTemplateDetailsEntity == null ) {
            return;
        }

        mappingTarget.setPackageName( windowsAdvancedTemplateDetailsEntity.getPackageName() );
        mappingTarget.setClassName( windowsAdvancedTemplateDetailsEntity.getClassName() );
        mappingTarget.setMethodName( windowsAdvancedTemplateDetailsEntity.getMethodName() );
        if ( windowsAdvancedTemplateDetailsEntity.getMethodParams() != null ) {
            if ( mappingTarget.getMethodParams() == null ) {
                mappingTarget.setMethodParams( new KeywordEntity() );
            }
            keywordEntityToKeywordEntity1( windowsAdvancedTemplateDetailsEntity.getMethodParams(), mappingTarget.getMethodParams() );
        }
        else {
            mappingTarget.setMethodParams( null );
        }
        if ( mappingTarget.getElementDetails() != null ) {
            List<WindowsElementDetailsEntity> list = windowsElementDetailsEntityListToWindowsElementDetailsEntityList( windowsAdvancedTemplateDetailsEntity.getElementDetails() );
            if ( list != null ) {
                mappingTarget.getElementDetails().clear();
                mappingTarget.getElementDetails().addAll( list );
            }
            else {
                mappingTarget.setElementDetails( null );
            }
        }
        else {
            List<WindowsElementDetailsEntity> list = windowsElementDetailsEntityListToWindowsElementDetailsEntityList( windowsAdvancedTemplateDetailsEntity.getElementDetails() );
            if ( list != null ) {
                mappingTarget.setElementDetails( list );
            }
        }
    }

    protected void uftTemplateDetailsEntityToUftTemplateDetailsEntity1(UftTemplateDetailsEntity uftTemplateDetailsEntity, UftTemplateDetailsEntity mappingTarget) {
        if ( uftTemplateDetailsEntity == null ) {
            return;
        }

        mappingTarget.setMethodName( uftTemplateDetailsEntity.getMethodName() );
        if ( uftTemplateDetailsEntity.getMethodParams() != null ) {
            if ( mappingTarget.getMethodParams() == null ) {
                mappingTarget.setMethodParams( new KeywordEntity() );
            }
            keywordEntityToKeywordEntity1( uftTemplateDetailsEntity.getMethodParams(), mappingTarget.getMethodParams() );
        }
        else {
            mappingTarget.setMethodParams( null );
        }
    }

    protected void callBackInfoEntityToCallBackInfoEntity1(CallBackInfoEntity callBackInfoEntity, CallBackInfoEntity mappingTarget) {
        if ( callBackInfoEntity == null ) {
            return;
        }

        mappingTarget.setCallbackUrl( callBackInfoEntity.getCallbackUrl() );
        if ( mappingTarget.getMetadata() != null ) {
            Map<String, String> map = callBackInfoEntity.getMetadata();
            if ( map != null ) {
                mappingTarget.getMetadata().clear();
                mappingTarget.getMetadata().putAll( map );
            }
            else {
                mappingTarget.setMetadata( null );
            }
        }
        else {
            Map<String, String> map = callBackInfoEntity.getMetadata();
            if ( map != null ) {
                mappingTarget.setMetadata( new HashMap<String, String>( map ) );
            }
        }
    }

    protected void accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity1(AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity, AccessibilityTestingDetailsEntity mappingTarget) {
        if ( accessibilityTestingDetailsEntity == null ) {
            return;
        }

        mappingTarget.setResultPresignedUrl( accessibilityTestingDetailsEntity.getResultPresignedUrl() );
        mappingTarget.setScreenshotPresignedUploadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedUploadUrl() );
        mappingTarget.setPageSourcePreSignedUploadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedUploadUrl() );
        mappingTarget.setAccessibilityEnabled( accessibilityTestingDetailsEntity.getAccessibilityEnabled() );
        mappingTarget.setPageSource( accessibilityTestingDetailsEntity.getPageSource() );
        if ( accessibilityTestingDetailsEntity.getCallbackInfo() != null ) {
            if ( mappingTarget.getCallbackInfo() == null ) {
                mappingTarget.setCallbackInfo( new CallBackInfoEntity() );
            }
            callBackInfoEntityToCallBackInfoEntity1( accessibilityTestingDetailsEntity.getCallbackInfo(), mappingTarget.getCallbackInfo() );
        }
        else {
            mappingTarget.setCallbackInfo( null );
        }
        mappingTarget.setAccessibilitySubmissionBaseUrl( accessibilityTestingDetailsEntity.getAccessibilitySubmissionBaseUrl() );
        mappingTarget.setScreenshotPresignedDownloadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedDownloadUrl() );
        mappingTarget.setPageSourcePreSignedDownloadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedDownloadUrl() );
        mappingTarget.setAccessibilityTestingType( accessibilityTestingTypeToAccessibilityTestingType( accessibilityTestingDetailsEntity.getAccessibilityTestingType() ) );
        mappingTarget.setLocalScreenshotPath( accessibilityTestingDetailsEntity.getLocalScreenshotPath() );
    }
}
