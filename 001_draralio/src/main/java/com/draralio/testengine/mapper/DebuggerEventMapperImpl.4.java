package com.draralio.testengine.mapper;
import com.proto.models.CustomFunctionStepEntity;
import com.proto.models.KibbutzTestDataSet;
import com.proto.models.TestCaseEntity;
import com.proto.models.TestCaseStepEntity;
import com.proto.models.TestStepDataMapEntity;
import com.proto.models.TestStepNlpDataEntity;
import org.springframework.stereotype.Component;

/**
 * Copies testengine entities into their protobuf counterparts field by field,
 * skipping fields that are null on the source.
 */
@Component
public class DebuggerEventMapperImpl implements DebuggerEventMapper {

    @Override
    public KibbutzTestDataSet mapKibbutzTestDataSet(com.draralio.testengine.entity.KibbutzTestDataSet source) {
        if ( source == null ) {
            return null;
        }

        KibbutzTestDataSet.Builder kibbutzTestDataSet = KibbutzTestDataSet.newBuilder();

        if ( source.getId() != null ) {
            kibbutzTestDataSet.setId( source.getId() );
        }
        if ( source.getName() != null ) {
            kibbutzTestDataSet.setName( source.getName() );
        }
        if ( source.getParams() != null ) {
            kibbutzTestDataSet.setParams( jSONObjectToStruct( source.getParams() ) );
        }

        return kibbutzTestDataSet.build();
    }

    @Override
    public TestCaseEntity map(com.draralio.testengine.entity.TestCaseEntity testcaseEntity) {
        if ( testcaseEntity == null ) {
            return null;
        }

        TestCaseEntity.Builder testCaseEntity = TestCaseEntity.newBuilder();

        if ( testcaseEntity.getId() != null ) {
            testCaseEntity.setId( testcaseEntity.getId() );
        }
        if ( testcaseEntity.getTestCaseName() != null ) {
            testCaseEntity.setTestCaseName( testcaseEntity.getTestCaseName() );
        }
        if ( testcaseEntity.getIsStepGroup() != null ) {
            testCaseEntity.setIsStepGroup( testcaseEntity.getIsStepGroup() );
        }
        if ( testcaseEntity.getGroupResultId() != null ) {
            testCaseEntity.setGroupResultId( testcaseEntity.getGroupResultId() );
        }
        if ( testcaseEntity.getResult() != null ) {
            testCaseEntity.setResult( resultConstantToResultConstant( testcaseEntity.getResult() ) );
        }
        if ( testcaseEntity.getTestDataId() != null ) {
            testCaseEntity.setTestDataId( testcaseEntity.getTestDataId() );
        }
        if ( testcaseEntity.getErrorCode() != null ) {
            testCaseEntity.setErrorCode( testcaseEntity.getErrorCode() );
        }
        if ( testcaseEntity.getMessage() != null ) {
            testCaseEntity.setMessage( testcaseEntity.getMessage() );
        }
        if ( testcaseEntity.getPhoneNumberId() != null ) {
            testCaseEntity.setPhoneNumberId( testcaseEntity.getPhoneNumberId() );
        }
        if ( testcaseEntity.getMailBoxId() != null ) {
            testCaseEntity.setMailBoxId( testcaseEntity.getMailBoxId() );
        }
        if ( testcaseEntity.getConsiderVisualTestResult() != null ) {
            testCaseEntity.setConsiderVisualTestResult( testcaseEntity.getConsiderVisualTestResult() );
        }
        if ( testcaseEntity.getExpectedToFail() != null ) {
            testCaseEntity.setExpectedToFail( testcaseEntity.getExpectedToFail() );
        }
        if ( testcaseEntity.getIsDataDriven() != null ) {
            testCaseEntity.setIsDataDriven( testcaseEntity.getIsDataDriven() );
        }
        if ( testcaseEntity.getTestDataSetName() != null ) {
            testCaseEntity.setTestDataSetName( testcaseEntity.getTestDataSetName() );
        }
        if ( testcaseEntity.getPreRequisite() != null ) {
            testCaseEntity.setPreRequisite( testcaseEntity.getPreRequisite() );
        }
        if ( testcaseEntity.getTestCaseResultId() != null ) {
            testCaseEntity.setTestCaseResultId( testcaseEntity.getTestCaseResultId() );
        }
        if ( testcaseEntity.getTestDataIndex() != null ) {
            testCaseEntity.setTestDataIndex( testcaseEntity.getTestDataIndex() );
        }
        if ( testcaseEntity.getParentTestDataId() != null ) {
            testCaseEntity.setParentTestDataId( testcaseEntity.getParentTestDataId() );
        }
        if ( testcaseEntity.getParentIteration() != null ) {
            testCaseEntity.setParentIteration( testcaseEntity.getParentIteration() );
        }
        if ( testcaseEntity.getTestStepId() != null ) {
            testCaseEntity.setTestStepId( testcaseEntity.getTestStepId() );
        }
        if ( testcaseEntity.getHasAfterTest() != null ) {
            testCaseEntity.setHasAfterTest( testcaseEntity.getHasAfterTest() );
        }
        if ( testcaseEntity.getIsAfterTest() != null ) {
            testCaseEntity.setIsAfterTest( testcaseEntity.getIsAfterTest() );
        }
        if ( testcaseEntity.getAfterTestCaseEntity() != null ) {
            testCaseEntity.setAfterTestCaseEntity( map( testcaseEntity.getAfterTestCaseEntity() ) );
        }
        if ( testcaseEntity.getAfterTestCaseConfig() != null ) {
            testCaseEntity.setAfterTestCaseConfig( afterTestCaseConfigEntityToAfterTestCaseConfigEntity( testcaseEntity.getAfterTestCaseConfig() ) );
        }
        if ( testcaseEntity.getIsIterationEntity() != null ) {
            testCaseEntity.setIsIterationEntity( testcaseEntity.getIsIterationEntity() );
        }
        if ( testcaseEntity.getIsLastIteration() != null ) {
            testCaseEntity.setIsLastIteration( testcaseEntity.getIsLastIteration() );
        }
        if ( testcaseEntity.getRecentNavigatedUrl() != null ) {
            testCaseEntity.setRecentNavigatedUrl( testcaseEntity.getRecentNavigatedUrl() );
        }
        if ( testcaseEntity.getTestDataProfileEntity() != null ) {
            testCaseEntity.setTestDataProfileEntity( testDataProfileEntityToTestDataProfileEntity( testcaseEntity.getTestDataProfileEntity() ) );
        }
        if ( testcaseEntity.getExecutionLogUploadUrl() != null ) {
            testCaseEntity.setExecutionLogUploadUrl( testcaseEntity.getExecutionLogUploadUrl() );
        }
        if ( testcaseEntity.getAfterTestHostCaseResultId() != null ) {
            testCaseEntity.setAfterTestHostCaseResultId( testcaseEntity.getAfterTestHostCaseResultId() );
        }
        if ( testcaseEntity.getParentId() != null ) {
            testCaseEntity.setParentId( testcaseEntity.getParentId() );
        }
        if ( testcaseEntity.getCaseEligbleForHighlight() != null ) {
            testCaseEntity.setCaseEligbleForHighlight( testcaseEntity.getCaseEligbleForHighlight() );
        }
        if ( testcaseEntity.getIsExecutionCompleted() != null ) {
            testCaseEntity.setIsExecutionCompleted( testcaseEntity.getIsExecutionCompleted() );
        }

        return testCaseEntity.build();
    }

    @Override
    public TestStepDataMapEntity mapTestStepDataMapEntityBase(com.draralio.testengine.entity.TestStepDataMapEntity testStepDataMapEntity) {
        if ( testStepDataMapEntity == null ) {
            return null;
        }

        TestStepDataMapEntity.Builder testStepDataMapEntity1 = TestStepDataMapEntity.newBuilder();

        if ( testStepDataMapEntity.getIfConditionExpectedResults() != null ) {
            testStepDataMapEntity1.setIfConditionExpectedResults( objectToAny( testStepDataMapEntity.getIfConditionExpectedResults() ) );
        }
        if ( testStepDataMapEntity.getConditionType() != null ) {
            testStepDataMapEntity1.setConditionType( testStepConditionTypeToTestStepConditionType( testStepDataMapEntity.getConditionType() ) );
        }
        if ( testStepDataMapEntity.getCustomStep() != null ) {
            testStepDataMapEntity1.setCustomStep( mapCustomFunctionStepEntity( testStepDataMapEntity.getCustomStep() ) );
        }
        if ( testStepDataMapEntity.getUiIdentifier() != null ) {
            testStepDataMapEntity1.setUiIdentifier( testStepDataMapEntity.getUiIdentifier() );
        }
        if ( testStepDataMapEntity.getFromUiIdentifier() != null ) {
            testStepDataMapEntity1.setFromUiIdentifier( testStepDataMapEntity.getFromUiIdentifier() );
        }
        if ( testStepDataMapEntity.getToUiIdentifier() != null ) {
            testStepDataMapEntity1.setToUiIdentifier( testStepDataMapEntity.getToUiIdentifier() );
        }
        if ( testStepDataMapEntity.getAttribute() != null ) {
            testStepDataMapEntity1.setAttribute( testStepDataMapEntity.getAttribute() );
        }
        if ( testStepDataMapEntity.getForLoop() != null ) {
            testStepDataMapEntity1.setForLoop( testStepForLoopEntityToTestStepForLoopEntity( testStepDataMapEntity.getForLoop() ) );
        }
        if ( testStepDataMapEntity.getWhileLoop() != null ) {
            testStepDataMapEntity1.setWhileLoop( testStepWhileLoopEntityToTestStepWhileLoopEntity( testStepDataMapEntity.getWhileLoop() ) );
        }
        if ( testStepDataMapEntity.getWhileCondition() != null ) {
            testStepDataMapEntity1.setWhileCondition( testStepDataMapEntity.getWhileCondition() );
        }

        return testStepDataMapEntity1.build();
    }

    @Override
    public TestStepNlpDataEntity mapTestStepNlpData(com.draralio.testengine.entity.TestStepNlpDataEntity testStepNlpDataEntity) {
        if ( testStepNlpDataEntity == null ) {
            return null;
        }

        TestStepNlpDataEntity.Builder testStepNlpDataEntity1 = TestStepNlpDataEntity.newBuilder();

        if ( testStepNlpDataEntity.getIsEncrypted() != null ) {
            testStepNlpDataEntity1.setIsEncrypted( testStepNlpDataEntity.getIsEncrypted() );
        }
        if ( testStepNlpDataEntity.getType() != null ) {
            testStepNlpDataEntity1.setType( testStepNlpDataEntity.getType() );
        }
        if ( testStepNlpDataEntity.getValue() != null ) {
            testStepNlpDataEntity1.setValue( testStepNlpDataEntity.getValue() );
        }
        if ( testStepNlpDataEntity.getTestDataFunction() != null ) {
            testStepNlpDataEntity1.setTestDataFunction( mapTestDataFunctionEntity( testStepNlpDataEntity.getTestDataFunction() ) );
        }

        return testStepNlpDataEntity1.build();
    }

    @Override
    public CustomFunctionStepEntity mapCustomFunctionStepEntityBase(com.draralio.testengine.entity.CustomFunctionStepEntity customFunctionStepEntity) {
        if ( customFunctionStepEntity == null ) {
            return null;
        }

        CustomFunctionStepEntity.Builder customFunctionStepEntity1 = CustomFunctionStepEntity.newBuilder();

        if ( customFunctionStepEntity.getClassName() != null ) {
            customFunctionStepEntity1.setClassName( customFunctionStepEntity.getClassName() );
        }
        if ( customFunctionStepEntity.getFunctionName() != null ) {
            customFunctionStepEntity1.setFunctionName( customFunctionStepEntity.getFunctionName() );
        }
        if ( customFunctionStepEntity.getBinaryFileUrl() != null ) {
            customFunctionStepEntity1.setBinaryFileUrl( customFunctionStepEntity.getBinaryFileUrl() );
        }
        if ( customFunctionStepEntity.getType() != null ) {
            customFunctionStepEntity1.setType( customFunctionStepEntity.getType() );
        }

        return customFunctionStepEntity1.build();
    }

    @Override
    public TestCaseStepEntity mapTestCaseStepEntityBase(com.draralio.testengine.entity.TestCaseStepEntity testCaseStepEntity) {
        if ( testCaseStepEntity == null ) {
            return null;
        }

        TestCaseStepEntity.Builder testCaseStepEntity1 = TestCaseStepEntity.newBuilder();

        if ( testCaseStepEntity.getIfConditionExpectedResults() != null ) {
            testCaseStepEntity1.setIfConditionExpectedResults( objectToAny( testCaseStepEntity.getIfConditionExpectedResults() ) );
        }
        if ( testCaseStepEntity.getKibbutzPluginNlpEntity() != null ) {
            testCaseStepEntity1.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( testCaseStepEntity.getKibbutzPluginNlpEntity() ) );
        }
        if ( testCaseStepEntity.getId() != null ) {
            testCaseStepEntity1.setId( testCaseStepEntity.getId() );
        }
        if ( testCaseStepEntity.getStepLevelScreenshot() != null ) {
            testCaseStepEntity1.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( testCaseStepEntity.getStepLevelScreenshot() ) );
        }
        if ( testCaseStepEntity.getTestCaseId() != null ) {
            testCaseStepEntity1.setTestCaseId( testCaseStepEntity.getTestCaseId() );
        }
        if ( testCaseStepEntity.getExecutionId() != null ) {
            testCaseStepEntity1.setExecutionId( testCaseStepEntity.getExecutionId() );
        }
        if ( testCaseStepEntity.getPreRequisite() != null ) {
            testCaseStepEntity1.setPreRequisite( testCaseStepEntity.getPreRequisite() );
        }
        if ( testCaseStepEntity.getParentId() != null ) {
            testCaseStepEntity1.setParentId( testCaseStepEntity.getParentId() );
        }
        if ( testCaseStepEntity.getConditionalStepParentId() != null ) {
            testCaseStepEntity1.setConditionalStepParentId( testCaseStepEntity.getConditionalStepParentId() );
        }
        if ( testCaseStepEntity.getBlockId() != null ) {
            testCaseStepEntity1.setBlockId( testCaseStepEntity.getBlockId() );
        }
        if ( testCaseStepEntity.getPriority() != null ) {
            testCaseStepEntity1.setPriority( testStepPriorityToTestStepPriority( testCaseStepEntity.getPriority() ) );
        }
        if ( testCaseStepEntity.getType() != null ) {
            testCaseStepEntity1.setType( testStepTypeToTestStepType( testCaseStepEntity.getType() ) );
        }
        if ( testCaseStepEntity.getWaitTime() != null ) {
            testCaseStepEntity1.setWaitTime( testCaseStepEntity.getWaitTime() );
        }
        if ( testCaseStepEntity.getIsGlobalTimeOutApplied() != null ) {
            testCaseStepEntity1.setIsGlobalTimeOutApplied( testCaseStepEntity.getIsGlobalTimeOutApplied() );
        }
        if ( testCaseStepEntity.getStepGroupId() != null ) {
            testCaseStepEntity1.setStepGroupId( testCaseStepEntity.getStepGroupId() );
        }
        if ( testCaseStepEntity.getIndex() != null ) {
            testCaseStepEntity1.setIndex( testCaseStepEntity.getIndex() );
        }
        if ( testCaseStepEntity.getScreenshotPath() != null ) {
            testCaseStepEntity1.setScreenshotPath( testCaseStepEntity.getScreenshotPath() );
        }
        if ( testCaseStepEntity.getScreenshotFileLocation() != null ) {
            testCaseStepEntity1.setScreenshotFileLocation( testCaseStepEntity.getScreenshotFileLocation() );
        }
        if ( testCaseStepEntity.getResultScreenShotPath() != null ) {
            testCaseStepEntity1.setResultScreenShotPath( testCaseStepEntity.getResultScreenShotPath() );
        }
        if ( testCaseStepEntity.getElementScreenShotPath() != null ) {
            testCaseStepEntity1.setElementScreenShotPath( testCaseStepEntity.getElementScreenShotPath() );
        }
        if ( testCaseStepEntity.getPageSourcePath() != null ) {
            testCaseStepEntity1.setPageSourcePath( testCaseStepEntity.getPageSourcePath() );
        }
        if ( testCaseStepEntity.getTemplateId() != null ) {
            testCaseStepEntity1.setTemplateId( testCaseStepEntity.getTemplateId() );
        }
        if ( testCaseStepEntity.getKeyword() != null ) {
            testCaseStepEntity1.setKeyword( testCaseStepEntity.getKeyword() );
        }
        if ( testCaseStepEntity.getConditionType() != null ) {
            testCaseStepEntity1.setConditionType( conditionTypeToConditionType( testCaseStepEntity.getConditionType() ) );
        }
        if ( testCaseStepEntity.getStepOrder() != null ) {
            testCaseStepEntity1.setStepOrder( testCaseStepEntity.getStepOrder() );
        }
        if ( testCaseStepEntity.getElement() != null ) {
            testCaseStepEntity1.setElement( testCaseStepEntity.getElement() );
        }
        if ( testCaseStepEntity.getParentFieldName() != null ) {
            testCaseStepEntity1.setParentFieldName( testCaseStepEntity.getParentFieldName() );
        }
        if ( testCaseStepEntity.getUiIdentifierName() != null ) {
            testCaseStepEntity1.setUiIdentifierName( testCaseStepEntity.getUiIdentifierName() );
        }
        if ( testCaseStepEntity.getUiIdentifierDefinition() != null ) {
            testCaseStepEntity1.setUiIdentifierDefinition( testCaseStepEntity.getUiIdentifierDefinition() );
        }
        if ( testCaseStepEntity.getTestDataType() != null ) {
            testCaseStepEntity1.setTestDataType( testCaseStepEntity.getTestDataType() );
        }
        if ( testCaseStepEntity.getTestDataName() != null ) {
            testCaseStepEntity1.setTestDataName( testCaseStepEntity.getTestDataName() );
        }
        if ( testCaseStepEntity.getTestDataValue() != null ) {
            testCaseStepEntity1.setTestDataValue( testCaseStepEntity.getTestDataValue() );
        }
        if ( testCaseStepEntity.getTestDataId() != null ) {
            testCaseStepEntity1.setTestDataId( testCaseStepEntity.getTestDataId() );
        }
        if ( testCaseStepEntity.getTestDataSetId() != null ) {
            testCaseStepEntity1.setTestDataSetId( testCaseStepEntity.getTestDataSetId() );
        }
        if ( testCaseStepEntity.getTestDataIndex() != null ) {
            testCaseStepEntity1.setTestDataIndex( testCaseStepEntity.getTestDataIndex() );
        }
        if ( testCaseStepEntity.getSetName() != null ) {
            testCaseStepEntity1.setSetName( testCaseStepEntity.getSetName() );
        }
        if ( testCaseStepEntity.getTestDataValuePreSignedURL() != null ) {
            testCaseStepEntity1.setTestDataValuePreSignedURL( testCaseStepEntity.getTestDataValuePreSignedURL() );
        }
        if ( testCaseStepEntity.getLocatorStrategy() != null ) {
            testCaseStepEntity1.setLocatorStrategy( testCaseStepEntity.getLocatorStrategy() );
        }
        if ( testCaseStepEntity.getHasPassword() != null ) {
            testCaseStepEntity1.setHasPassword( testCaseStepEntity.getHasPassword() );
        }
        if ( testCaseStepEntity.getIsEncrypted() != null ) {
            testCaseStepEntity1.setIsEncrypted( testCaseStepEntity.getIsEncrypted() );
        }
        if ( testCaseStepEntity.getAttribute() != null ) {
            testCaseStepEntity1.setAttribute( testCaseStepEntity.getAttribute() );
        }
        if ( testCaseStepEntity.getIteration() != null ) {
            testCaseStepEntity1.setIteration( testCaseStepEntity.getIteration() );
        }
        if ( testCaseStepEntity.getTestDataProfileName() != null ) {
            testCaseStepEntity1.setTestDataProfileName( testCaseStepEntity.getTestDataProfileName() );
        }
        if ( testCaseStepEntity.getAction() != null ) {
            testCaseStepEntity1.setAction( testCaseStepEntity.getAction() );
        }
        if ( testCaseStepEntity.getParameter() != null ) {
            testCaseStepEntity1.setParameter( keywordEntityToKeywordEntity( testCaseStepEntity.getParameter() ) );
        }
        if ( testCaseStepEntity.getSnippetEnabled() != null ) {
            testCaseStepEntity1.setSnippetEnabled( testCaseStepEntity.getSnippetEnabled() );
        }
        if ( testCaseStepEntity.getSnippetClass() != null ) {
            testCaseStepEntity1.setSnippetClass( testCaseStepEntity.getSnippetClass() );
        }
        if ( testCaseStepEntity.getUiIdentifier() != null ) {
            testCaseStepEntity1.setUiIdentifier( map( testCaseStepEntity.getUiIdentifier() ) );
        }
        if ( testCaseStepEntity.getStepDetails() != null ) {
            testCaseStepEntity1.setStepDetails( stepDetailsToStepDetails( testCaseStepEntity.getStepDetails() ) );
        }
        if ( testCaseStepEntity.getKibbutzPluginStepDetails() != null ) {
            testCaseStepEntity1.setKibbutzPluginStepDetails( map( testCaseStepEntity.getKibbutzPluginStepDetails() ) );
        }
        if ( testCaseStepEntity.getCustomFunctionStepEntity() != null ) {
            testCaseStepEntity1.setCustomFunctionStepEntity( mapCustomFunctionStepEntity( testCaseStepEntity.getCustomFunctionStepEntity() ) );
        }
        if ( testCaseStepEntity.getVisualEnabled() != null ) {
            testCaseStepEntity1.setVisualEnabled( testCaseStepEntity.getVisualEnabled() );
        }
        if ( testCaseStepEntity.getScreenshot() != null ) {
            testCaseStepEntity1.setScreenshot( screenshotToScreenshot( testCaseStepEntity.getScreenshot() ) );
        }
        testCaseStepEntity1.setNoOfRetriesOnStepFailure( testCaseStepEntity.getNoOfRetriesOnStepFailure() );
        if ( testCaseStepEntity.getFailureMessage() != null ) {
            testCaseStepEntity1.setFailureMessage( testCaseStepEntity.getFailureMessage() );
        }
        if ( testCaseStepEntity.getReRunCurrentStep() != null ) {
            testCaseStepEntity1.setReRunCurrentStep( testCaseStepEntity.getReRunCurrentStep() );
        }
        if ( testCaseStepEntity.getRunCurrentStep() != null ) {
            testCaseStepEntity1.setRunCurrentStep( testCaseStepEntity.getRunCurrentStep() );
        }
        if ( testCaseStepEntity.getMaxIterations() != null ) {
            testCaseStepEntity1.setMaxIterations( testCaseStepEntity.getMaxIterations() );
        }
        if ( testCaseStepEntity.getStepGroupEntity() != null ) {
            testCaseStepEntity1.setStepGroupEntity( testCaseEntityToAny( testCaseStepEntity.getStepGroupEntity() ) );
        }
        if ( testCaseStepEntity.getForLoopConditionsEntity() != null ) {
            testCaseStepEntity1.setForLoopConditionsEntity( map( testCaseStepEntity.getForLoopConditionsEntity() ) );
        }
        if ( testCaseStepEntity.getIsInvalid() != null ) {
            testCaseStepEntity1.setIsInvalid( testCaseStepEntity.getIsInvalid() );
        }
        if ( testCaseStepEntity.getMaxRetries() != null ) {
            testCaseStepEntity1.setMaxRetries( testCaseStepEntity.getMaxRetries() );
        }
        if ( testCaseStepEntity.getTestDataProfileEntity() != null ) {
            testCaseStepEntity1.setTestDataProfileEntity( testDataProfileEntityToTestDataProfileEntity( testCaseStepEntity.getTestDataProfileEntity() ) );
        }
        if ( testCaseStepEntity.getLoopWhileConditionStep() != null ) {
            testCaseStepEntity1.setLoopWhileConditionStep( mapTestCaseStepEntity( testCaseStepEntity.getLoopWhileConditionStep() ) );
        }
        if ( testCaseStepEntity.getUftTemplateDetails() != null ) {
            testCaseStepEntity1.setUftTemplateDetails( uftTemplateDetailsEntityToUftTemplateDetailsEntity( testCaseStepEntity.getUftTemplateDetails() ) );
        }
        if ( testCaseStepEntity.getSkipStepExecution() != null ) {
            testCaseStepEntity1.setSkipStepExecution( testCaseStepEntity.getSkipStepExecution() );
        }
        if ( testCaseStepEntity.getSkipStepMessage() != null ) {
            testCaseStepEntity1.setSkipStepMessage( testCaseStepEntity.getSkipStepMessage() );
        }
        if ( testCaseStepEntity.getRetryCount() != null ) {
            testCaseStepEntity1.setRetryCount( testCaseStepEntity.getRetryCount() );
        }
        if ( testCaseStepEntity.getIsManualStepResultHandling() != null ) {
            testCaseStepEntity1.setIsManualStepResultHandling( testCaseStepEntity.getIsManualStepResultHandling() );
        }
        if ( testCaseStepEntity.getIsDebugRetry() != null ) {
            testCaseStepEntity1.setIsDebugRetry( testCaseStepEntity.getIsDebugRetry() );
        }
        if ( testCaseStepEntity.getStepNumber() != null ) {
            testCaseStepEntity1.setStepNumber( testCaseStepEntity.getStepNumber() );
        }
        if ( testCaseStepEntity.getIndent() != null ) {
            testCaseStepEntity1.setIndent( testCaseStepEntity.getIndent() );
        }
        if ( testCaseStepEntity.getHighlightElement() != null ) {
            testCaseStepEntity1.setHighlightElement( testCaseStepEntity.getHighlightElement() );
        }
        if ( testCaseStepEntity.getScreenshotStrategy() != null ) {
            testCaseStepEntity1.setScreenshotStrategy( screenshotStrategyToScreenshotStrategy( testCaseStepEntity.getScreenshotStrategy() ) );
        }

        return testCaseStepEntity1.build();
    }

}
