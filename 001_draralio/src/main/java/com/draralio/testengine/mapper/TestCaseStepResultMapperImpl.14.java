package com.draralio.testengine.mapper;

import com.draralio.testengine.constants.ScreenshotStrategy;
import com.draralio.testengine.entity.AfterTestCaseConfigEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.UftTemplateDetailsEntity;
import com.draralio.testengine.entity.WindowsAdvancedTemplateDetailsEntity;
import com.draralio.testengine.entity.WindowsElementDetailsEntity;
import com.draralio.testengine.entity.WindowsElementProperty;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.entity.accessibilityTesting.CallBackInfoEntity;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.enums.AccessibilityTestingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected AfterTestCaseConfigEntity afterTestCaseConfigEntityToAfterTestCaseConfigEntity(AfterTestCaseConfigEntity afterTestCaseConfigEntity) {
        if ( afterTestCaseConfigEntity == null ) {
            return null;
        }

        AfterTestCaseConfigEntity afterTestCaseConfigEntity1 = new AfterTestCaseConfigEntity();

        afterTestCaseConfigEntity1.setAfterTestResultOutcome( outComeOfAfterCaseBlockResultToOutComeOfAfterCaseBlockResult( afterTestCaseConfigEntity.getAfterTestResultOutcome() ) );
        afterTestCaseConfigEntity1.setDataDrivenFrequency( afterTestCaseDataDrivenFrequencyToAfterTestCaseDataDrivenFrequency( afterTestCaseConfigEntity.getDataDrivenFrequency() ) );

        return afterTestCaseConfigEntity1;
    }

    protected TestDataSetEntity testDataSetEntityToTestDataSetEntity(TestDataSetEntity testDataSetEntity) {
        if ( testDataSetEntity == null ) {
            return null;
        }

        TestDataSetEntity testDataSetEntity1 = new TestDataSetEntity();

        testDataSetEntity1.setName( testDataSetEntity.getName() );
        testDataSetEntity1.setPosition( testDataSetEntity.getPosition() );
        testDataSetEntity1.setExpectedToFail( testDataSetEntity.getExpectedToFail() );
        Map<String, Object> map = testDataSetEntity.getData();
        if ( map != null ) {
            testDataSetEntity1.setData( new HashMap<String, Object>( map ) );
        }

        return testDataSetEntity1;
    }

    protected List<TestDataSetEntity> testDataSetEntityListToTestDataSetEntityList(List<TestDataSetEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<TestDataSetEntity> list1 = new ArrayList<TestDataSetEntity>( list.size() );
        for ( TestDataSetEntity testDataSetEntity : list ) {
            list1.add( testDataSetEntityToTestDataSetEntity( testDataSetEntity ) );
        }

        return list1;
    }

    protected TestDataProfileEntity testDataProfileEntityToTestDataProfileEntity(TestDataProfileEntity testDataProfileEntity) {
        if ( testDataProfileEntity == null ) {
            return null;
        }

        TestDataProfileEntity testDataProfileEntity1 = new TestDataProfileEntity();

        testDataProfileEntity1.setId( testDataProfileEntity.getId() );
        testDataProfileEntity1.setName( testDataProfileEntity.getName() );
        testDataProfileEntity1.setTestDataSets( testDataSetEntityListToTestDataSetEntityList( testDataProfileEntity.getTestDataSets() ) );
        List<String> list = testDataProfileEntity.getPasswords();
        if ( list != null ) {
            testDataProfileEntity1.setPasswords( new ArrayList<String>( list ) );
        }

        return testDataProfileEntity1;
    }

    protected TestCaseEntity testCaseEntityToTestCaseEntity(TestCaseEntity testCaseEntity) {
        if ( testCaseEntity == null ) {
            return null;
        }

        TestCaseEntity testCaseEntity1 = new TestCaseEntity();

        testCaseEntity1.setId( testCaseEntity.getId() );
        testCaseEntity1.setTestCaseName( testCaseEntity.getTestCaseName() );
        testCaseEntity1.setIsStepGroup( testCaseEntity.getIsStepGroup() );
        testCaseEntity1.setApplicationVersionId( testCaseEntity.getApplicationVersionId() );
        testCaseEntity1.setStartTime( testCaseEntity.getStartTime() );
        testCaseEntity1.setEndTime( testCaseEntity.getEndTime() );
        testCaseEntity1.setGroupResultId( testCaseEntity.getGroupResultId() );
        testCaseEntity1.setResult( resultConstantToResultConstant( testCaseEntity.getResult() ) );
        testCaseEntity1.setTestDataId( testCaseEntity.getTestDataId() );
        testCaseEntity1.setErrorCode( testCaseEntity.getErrorCode() );
        testCaseEntity1.setMessage( testCaseEntity.getMessage() );
        testCaseEntity1.setPhoneNumberId( testCaseEntity.getPhoneNumberId() );
        testCaseEntity1.setMailBoxId( testCaseEntity.getMailBoxId() );
        testCaseEntity1.setConsiderVisualTestResult( testCaseEntity.getConsiderVisualTestResult() );
        testCaseEntity1.setExpectedToFail( testCaseEntity.getExpectedToFail() );
        testCaseEntity1.setIsDataDriven( testCaseEntity.getIsDataDriven() );
        testCaseEntity1.setTestDataSetName( testCaseEntity.getTestDataSetName() );
        testCaseEntity1.setPreRequisite( testCaseEntity.getPreRequisite() );
        testCaseEntity1.setTestCaseResultId( testCaseEntity.getTestCaseResultId() );
        testCaseEntity1.setDependentPrerequisiteCaseResultId( testCaseEntity.getDependentPrerequisiteCaseResultId() );
        testCaseEntity1.setTestDataIndex( testCaseEntity.getTestDataIndex() );
        testCaseEntity1.setTestSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseEntity.getTestSteps() ) );
        testCaseEntity1.setParentTestDataId( testCaseEntity.getParentTestDataId() );
        testCaseEntity1.setParentIteration( testCaseEntity.getParentIteration() );
        testCaseEntity1.setTestStepId( testCaseEntity.getTestStepId() );
        testCaseEntity1.setHasAfterTest( testCaseEntity.getHasAfterTest() );
        testCaseEntity1.setIsAfterTest( testCaseEntity.getIsAfterTest() );
        testCaseEntity1.setAfterTestCaseEntity( testCaseEntityToTestCaseEntity( testCaseEntity.getAfterTestCaseEntity() ) );
        testCaseEntity1.setPreRequisiteRunType( preRequisiteRunTypeToPreRequisiteRunType( testCaseEntity.getPreRequisiteRunType() ) );
        testCaseEntity1.setAfterTestCaseConfig( afterTestCaseConfigEntityToAfterTestCaseConfigEntity( testCaseEntity.getAfterTestCaseConfig() ) );
        testCaseEntity1.setIsIterationEntity( testCaseEntity.getIsIterationEntity() );
        testCaseEntity1.setIsLastIteration( testCaseEntity.getIsLastIteration() );
        testCaseEntity1.setRecentNavigatedUrl( testCaseEntity.getRecentNavigatedUrl() );
        testCaseEntity1.setTestDataProfileEntity( testDataProfileEntityToTestDataProfileEntity( testCaseEntity.getTestDataProfileEntity() ) );
        testCaseEntity1.setExecutionLogUploadUrl( testCaseEntity.getExecutionLogUploadUrl() );
        testCaseEntity1.setAfterTestHostCaseResultId( testCaseEntity.getAfterTestHostCaseResultId() );
        testCaseEntity1.setParentId( testCaseEntity.getParentId() );
        List<Long> list = testCaseEntity.getDebugPoints();
        if ( list != null ) {
            testCaseEntity1.setDebugPoints( new ArrayList<Long>( list ) );
        }
        testCaseEntity1.setRunFromHereStepId( testCaseEntity.getRunFromHereStepId() );
        testCaseEntity1.setCaseEligbleForHighlight( testCaseEntity.getCaseEligbleForHighlight() );
        Set<Long> set = testCaseEntity.getEtfIgnoredStepIds();
        if ( set != null ) {
            testCaseEntity1.setEtfIgnoredStepIds( new HashSet<Long>( set ) );
        }
        testCaseEntity1.setIsExecutionCompleted( testCaseEntity.getIsExecutionCompleted() );
        testCaseEntity1.setTestStepResultsAnalyticsUploadUrl( testCaseEntity.getTestStepResultsAnalyticsUploadUrl() );

        return testCaseEntity1;
    }

    protected List<TestStepDataOverriddenMappingEntity> testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList(List<TestStepDataOverriddenMappingEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<TestStepDataOverriddenMappingEntity> list1 = new ArrayList<TestStepDataOverriddenMappingEntity>( list.size() );
        for ( TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity : list ) {
            list1.add( testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity( testStepDataOverriddenMappingEntity ) );
        }

        return list1;
    }

    protected WindowsElementProperty windowsElementPropertyToWindowsElementProperty(WindowsElementProperty windowsElementProperty) {
        if ( windowsElementProperty == null ) {
            return null;
        }

        WindowsElementProperty.WindowsElementPropertyBuilder windowsElementProperty1 = WindowsElementProperty.builder();

        windowsElementProperty1.name( windowsElementProperty.getName() );
        windowsElementProperty1.value( windowsElementProperty.getValue() );

        return windowsElementProperty1.build();
    }

    protected List<WindowsElementProperty> windowsElementPropertyListToWindowsElementPropertyList(List<WindowsElementProperty> list) {
        if ( list == null ) {
            return null;
        }

        List<WindowsElementProperty> list1 = new ArrayList<WindowsElementProperty>( list.size() );
        for ( WindowsElementProperty windowsElementProperty : list ) {
            list1.add( windowsElementPropertyToWindowsElementProperty( windowsElementProperty ) );
        }

        return list1;
    }

    protected WindowsElementDetailsEntity windowsElementDetailsEntityToWindowsElementDetailsEntity(WindowsElementDetailsEntity windowsElementDetailsEntity) {
        if ( windowsElementDetailsEntity == null ) {
            return null;
        }

        WindowsElementDetailsEntity windowsElementDetailsEntity1 = new WindowsElementDetailsEntity();

        windowsElementDetailsEntity1.setElementProperties( windowsElementPropertyListToWindowsElementPropertyList( windowsElementDetailsEntity.getElementProperties() ) );

        return windowsElementDetailsEntity1;
    }

    protected List<WindowsElementDetailsEntity> windowsElementDetailsEntityListToWindowsElementDetailsEntityList(List<WindowsElementDetailsEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<WindowsElementDetailsEntity> list1 = new ArrayList<WindowsElementDetailsEntity>( list.size() );
        for ( WindowsElementDetailsEntity windowsElementDetailsEntity : list ) {
            list1.add( windowsElementDetailsEntityToWindowsElementDetailsEntity( windowsElementDetailsEntity ) );
        }

        return list1;
    }

    protected WindowsAdvancedTemplateDetailsEntity windowsAdvancedTemplateDetailsEntityToWindowsAdvancedTemplateDetailsEntity(WindowsAdvancedTemplateDetailsEntity windowsAdvancedTemplateDetailsEntity) {
        if ( windowsAdvancedTemplateDetailsEntity == null ) {
            return null;
        }

        WindowsAdvancedTemplateDetailsEntity windowsAdvancedTemplateDetailsEntity1 = new WindowsAdvancedTemplateDetailsEntity();

        windowsAdvancedTemplateDetailsEntity1.setPackageName( windowsAdvancedTemplateDetailsEntity.getPackageName() );
        windowsAdvancedTemplateDetailsEntity1.setClassName( windowsAdvancedTemplateDetailsEntity.getClassName() );
        windowsAdvancedTemplateDetailsEntity1.setMethodName( windowsAdvancedTemplateDetailsEntity.getMethodName() );
        windowsAdvancedTemplateDetailsEntity1.setMethodParams( keywordEntityToKeywordEntity( windowsAdvancedTemplateDetailsEntity.getMethodParams() ) );
        windowsAdvancedTemplateDetailsEntity1.setElementDetails( windowsElementDetailsEntityListToWindowsElementDetailsEntityList( windowsAdvancedTemplateDetailsEntity.getElementDetails() ) );

        return windowsAdvancedTemplateDetailsEntity1;
    }

    protected UftTemplateDetailsEntity uftTemplateDetailsEntityToUftTemplateDetailsEntity(UftTemplateDetailsEntity uftTemplateDetailsEntity) {
        if ( uftTemplateDetailsEntity == null ) {
            return null;
        }

        UftTemplateDetailsEntity uftTemplateDetailsEntity1 = new UftTemplateDetailsEntity();

        uftTemplateDetailsEntity1.setMethodName( uftTemplateDetailsEntity.getMethodName() );
        uftTemplateDetailsEntity1.setMethodParams( keywordEntityToKeywordEntity( uftTemplateDetailsEntity.getMethodParams() ) );

        return uftTemplateDetailsEntity1;
    }

    protected ScreenshotStrategy screenshotStrategyToScreenshotStrategy(ScreenshotStrategy screenshotStrategy) {
        if ( screenshotStrategy == null ) {
            return null;
        }

        ScreenshotStrategy screenshotStrategy1;

        switch ( screenshotStrategy ) {
            case AFTER_ACTION: screenshotStrategy1 = ScreenshotStrategy.AFTER_ACTION;
            break;
            case BEFORE_ACTION: screenshotStrategy1 = ScreenshotStrategy.BEFORE_ACTION;
            break;
            case BOTH: screenshotStrategy1 = ScreenshotStrategy.BOTH;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + screenshotStrategy );
        }

        return screenshotStrategy1;
    }

    protected CallBackInfoEntity callBackInfoEntityToCallBackInfoEntity(CallBackInfoEntity callBackInfoEntity) {
        if ( callBackInfoEntity == null ) {
            return null;
        }

        CallBackInfoEntity callBackInfoEntity1 = new CallBackInfoEntity();

        callBackInfoEntity1.setCallbackUrl( callBackInfoEntity.getCallbackUrl() );
        Map<String, String> map = callBackInfoEntity.getMetadata();
        if ( map != null ) {
            callBackInfoEntity1.setMetadata( new HashMap<String, String>( map ) );
        }

        return callBackInfoEntity1;
    }

    protected AccessibilityTestingType accessibilityTestingTypeToAccessibilityTestingType(AccessibilityTestingType accessibilityTestingType) {
        if ( accessibilityTestingType == null ) {
            return null;
        }

        AccessibilityTestingType accessibilityTestingType1;

        switch ( accessibilityTestingType ) {
            case URL_BASED_APPROACH: accessibilityTestingType1 = AccessibilityTestingType.URL_BASED_APPROACH;
            break;
            case STEP_LEVEL_APPROACH: accessibilityTestingType1 = AccessibilityTestingType.STEP_LEVEL_APPROACH;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + accessibilityTestingType );
        }

        return accessibilityTestingType1;
    }

    protected AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity(AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity) {
        if ( accessibilityTestingDetailsEntity == null ) {
            return null;
        }

        AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity1 = new AccessibilityTestingDetailsEntity();

        accessibilityTestingDetailsEntity1.setResultPresignedUrl( accessibilityTestingDetailsEntity.getResultPresignedUrl() );
        accessibilityTestingDetailsEntity1.setScreenshotPresignedUploadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedUploadUrl() );
        accessibilityTestingDetailsEntity1.setPageSourcePreSignedUploadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedUploadUrl() );
        accessibilityTestingDetailsEntity1.setAccessibilityEnabled( accessibilityTestingDetailsEntity.getAccessibilityEnabled() );
        accessibilityTestingDetailsEntity1.setPageSource( accessibilityTestingDetailsEntity.getPageSource() );
        accessibilityTestingDetailsEntity1.setCallbackInfo( callBackInfoEntityToCallBackInfoEntity( accessibilityTestingDetailsEntity.getCallbackInfo() ) );
        accessibilityTestingDetailsEntity1.setAccessibilitySubmissionBaseUrl( accessibilityTestingDetailsEntity.getAccessibilitySubmissionBaseUrl() );
        accessibilityTestingDetailsEntity1.setScreenshotPresignedDownloadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedDownloadUrl() );
        accessibilityTestingDetailsEntity1.setPageSourcePreSignedDownloadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedDownloadUrl() );
        accessibilityTestingDetailsEntity1.setAccessibilityTestingType( accessibilityTestingTypeToAccessibilityTestingType( accessibilityTestingDetailsEntity.getAccessibilityTestingType() ) );
        accessibilityTestingDetailsEntity1.setLocalScreenshotPath( accessibilityTestingDetailsEntity.getLocalScreenshotPath() );

        return accessibilityTestingDetailsEntity1;
    }
}
