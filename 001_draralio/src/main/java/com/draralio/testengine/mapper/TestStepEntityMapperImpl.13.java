package com.draralio.testengine.mapper;

import com.draralio.testengine.dto.StepResultMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataTestStepDTO;
import com.draralio.testengine.entity.AfterTestCaseConfigEntity;
import com.draralio.testengine.entity.RecoverAction;
import com.draralio.testengine.entity.ScreenshotMode;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected AfterTestCaseConfigEntity afterTestCaseConfigEntityToAfterTestCaseConfigEntity(AfterTestCaseConfigEntity afterTestCaseConfigEntity) {
        if (afterTestCaseConfigEntity == null) {
            return null;
        }

        AfterTestCaseConfigEntity afterTestCaseConfigEntity1 = new AfterTestCaseConfigEntity();

        afterTestCaseConfigEntity1.setAfterTestResultOutcome(outComeOfAfterCaseBlockResultToOutComeOfAfterCaseBlockResult(afterTestCaseConfigEntity.getAfterTestResultOutcome()));
        afterTestCaseConfigEntity1.setDataDrivenFrequency(afterTestCaseDataDrivenFrequencyToAfterTestCaseDataDrivenFrequency(afterTestCaseConfigEntity.getDataDrivenFrequency()));

        return afterTestCaseConfigEntity1;
    }

    protected TestDataSetEntity testDataSetEntityToTestDataSetEntity(TestDataSetEntity testDataSetEntity) {
        if (testDataSetEntity == null) {
            return null;
        }

        TestDataSetEntity testDataSetEntity1 = new TestDataSetEntity();

        testDataSetEntity1.setName(testDataSetEntity.getName());
        testDataSetEntity1.setPosition(testDataSetEntity.getPosition());
        testDataSetEntity1.setExpectedToFail(testDataSetEntity.getExpectedToFail());
        Map<String, Object> map = testDataSetEntity.getData();
        if (map != null) {
            testDataSetEntity1.setData(new HashMap<String, Object>(map));
        }

        return testDataSetEntity1;
    }

    protected List<TestDataSetEntity> testDataSetEntityListToTestDataSetEntityList(List<TestDataSetEntity> list) {
        if (list == null) {
            return null;
        }

        List<TestDataSetEntity> list1 = new ArrayList<TestDataSetEntity>(list.size());
        for (TestDataSetEntity testDataSetEntity : list) {
            list1.add(testDataSetEntityToTestDataSetEntity(testDataSetEntity));
        }

        return list1;
    }

    protected TestDataProfileEntity testDataProfileEntityToTestDataProfileEntity(TestDataProfileEntity testDataProfileEntity) {
        if (testDataProfileEntity == null) {
            return null;
        }

        TestDataProfileEntity testDataProfileEntity1 = new TestDataProfileEntity();

        testDataProfileEntity1.setId(testDataProfileEntity.getId());
        testDataProfileEntity1.setName(testDataProfileEntity.getName());
        testDataProfileEntity1.setTestDataSets(testDataSetEntityListToTestDataSetEntityList(testDataProfileEntity.getTestDataSets()));
        List<String> list = testDataProfileEntity.getPasswords();
        if (list != null) {
            testDataProfileEntity1.setPasswords(new ArrayList<String>(list));
        }

        return testDataProfileEntity1;
    }

    protected TestCaseEntity testCaseEntityToTestCaseEntity(TestCaseEntity testCaseEntity) {
        if (testCaseEntity == null) {
            return null;
        }

        TestCaseEntity testCaseEntity1 = new TestCaseEntity();

        testCaseEntity1.setId(testCaseEntity.getId());
        testCaseEntity1.setTestCaseName(testCaseEntity.getTestCaseName());
        testCaseEntity1.setIsStepGroup(testCaseEntity.getIsStepGroup());
        testCaseEntity1.setApplicationVersionId(testCaseEntity.getApplicationVersionId());
        testCaseEntity1.setStartTime(testCaseEntity.getStartTime());
        testCaseEntity1.setEndTime(testCaseEntity.getEndTime());
        testCaseEntity1.setGroupResultId(testCaseEntity.getGroupResultId());
        testCaseEntity1.setResult(resultConstantToResultConstant(testCaseEntity.getResult()));
        testCaseEntity1.setTestDataId(testCaseEntity.getTestDataId());
        testCaseEntity1.setErrorCode(testCaseEntity.getErrorCode());
        testCaseEntity1.setMessage(testCaseEntity.getMessage());
        testCaseEntity1.setPhoneNumberId(testCaseEntity.getPhoneNumberId());
        testCaseEntity1.setMailBoxId(testCaseEntity.getMailBoxId());
        testCaseEntity1.setConsiderVisualTestResult(testCaseEntity.getConsiderVisualTestResult());
        testCaseEntity1.setExpectedToFail(testCaseEntity.getExpectedToFail());
        testCaseEntity1.setIsDataDriven(testCaseEntity.getIsDataDriven());
        testCaseEntity1.setTestDataSetName(testCaseEntity.getTestDataSetName());
        testCaseEntity1.setPreRequisite(testCaseEntity.getPreRequisite());
        testCaseEntity1.setTestCaseResultId(testCaseEntity.getTestCaseResultId());
        testCaseEntity1.setDependentPrerequisiteCaseResultId(testCaseEntity.getDependentPrerequisiteCaseResultId());
        testCaseEntity1.setTestDataIndex(testCaseEntity.getTestDataIndex());
        testCaseEntity1.setTestSteps(testCaseStepEntityListToTestCaseStepEntityList(testCaseEntity.getTestSteps()));
        testCaseEntity1.setParentTestDataId(testCaseEntity.getParentTestDataId());
        testCaseEntity1.setParentIteration(testCaseEntity.getParentIteration());
        testCaseEntity1.setTestStepId(testCaseEntity.getTestStepId());
        testCaseEntity1.setHasAfterTest(testCaseEntity.getHasAfterTest());
        testCaseEntity1.setIsAfterTest(testCaseEntity.getIsAfterTest());
        testCaseEntity1.setAfterTestCaseEntity(testCaseEntityToTestCaseEntity(testCaseEntity.getAfterTestCaseEntity()));
        testCaseEntity1.setPreRequisiteRunType(preRequisiteRunTypeToPreRequisiteRunType(testCaseEntity.getPreRequisiteRunType()));
        testCaseEntity1.setAfterTestCaseConfig(afterTestCaseConfigEntityToAfterTestCaseConfigEntity(testCaseEntity.getAfterTestCaseConfig()));
        testCaseEntity1.setIsIterationEntity(testCaseEntity.getIsIterationEntity());
        testCaseEntity1.setIsLastIteration(testCaseEntity.getIsLastIteration());
        testCaseEntity1.setRecentNavigatedUrl(testCaseEntity.getRecentNavigatedUrl());
        testCaseEntity1.setTestDataProfileEntity(testDataProfileEntityToTestDataProfileEntity(testCaseEntity.getTestDataProfileEntity()));
        testCaseEntity1.setExecutionLogUploadUrl(testCaseEntity.getExecutionLogUploadUrl());
        testCaseEntity1.setAfterTestHostCaseResultId(testCaseEntity.getAfterTestHostCaseResultId());
        testCaseEntity1.setParentId(testCaseEntity.getParentId());
        List<Long> list = testCaseEntity.getDebugPoints();
        if (list != null) {
            testCaseEntity1.setDebugPoints(new ArrayList<Long>(list));
        }
        testCaseEntity1.setRunFromHereStepId(testCaseEntity.getRunFromHereStepId());
        testCaseEntity1.setCaseEligbleForHighlight(testCaseEntity.getCaseEligbleForHighlight());
        Set<Long> set = testCaseEntity.getEtfIgnoredStepIds();
        if (set != null) {
            testCaseEntity1.setEtfIgnoredStepIds(new HashSet<Long>(set));
        }
        testCaseEntity1.setIsExecutionCompleted(testCaseEntity.getIsExecutionCompleted());
        testCaseEntity1.setTestStepResultsAnalyticsUploadUrl(testCaseEntity.getTestStepResultsAnalyticsUploadUrl());

        return testCaseEntity1;
    }

    protected StepResultMetadataTestStepDTO stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO(StepResultMetadataTestStepDTO stepResultMetadataTestStepDTO) {
        if (stepResultMetadataTestStepDTO == null) {
            return null;
        }

        StepResultMetadataTestStepDTO stepResultMetadataTestStepDTO1 = new StepResultMetadataTestStepDTO();

        stepResultMetadataTestStepDTO1.setAttributesMap(stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap(stepResultMetadataTestStepDTO.getAttributesMap()));
        stepResultMetadataTestStepDTO1.setKibbutzPluginNlpEntity(kibbutzPluginNlpEntityToKibbutzPluginNlpEntity(stepResultMetadataTestStepDTO.getKibbutzPluginNlpEntity()));
        stepResultMetadataTestStepDTO1.setDataMap(testStepDataMapEntityToTestStepDataMapEntity(stepResultMetadataTestStepDTO.getDataMap()));
        stepResultMetadataTestStepDTO1.setKibbutzPluginTDFEntityList(kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList(stepResultMetadataTestStepDTO.getKibbutzPluginTDFEntityList()));
        stepResultMetadataTestStepDTO1.setId(stepResultMetadataTestStepDTO.getId());
        stepResultMetadataTestStepDTO1.setIfConditionExpectedResults(stepResultMetadataTestStepDTO.getIfConditionExpectedResults());
        stepResultMetadataTestStepDTO1.setTestCaseId(stepResultMetadataTestStepDTO.getTestCaseId());
        stepResultMetadataTestStepDTO1.setExecutionId(stepResultMetadataTestStepDTO.getExecutionId());
        stepResultMetadataTestStepDTO1.setPreRequisite(stepResultMetadataTestStepDTO.getPreRequisite());
        stepResultMetadataTestStepDTO1.setParentId(stepResultMetadataTestStepDTO.getParentId());
        stepResultMetadataTestStepDTO1.setBlockId(stepResultMetadataTestStepDTO.getBlockId());
        stepResultMetadataTestStepDTO1.setPriority(testStepPriorityToTestStepPriority(stepResultMetadataTestStepDTO.getPriority()));
        stepResultMetadataTestStepDTO1.setType(testStepTypeToTestStepType(stepResultMetadataTestStepDTO.getType()));
        stepResultMetadataTestStepDTO1.setWaitTime(stepResultMetadataTestStepDTO.getWaitTime());
        stepResultMetadataTestStepDTO1.setStepGroupId(stepResultMetadataTestStepDTO.getStepGroupId());
        stepResultMetadataTestStepDTO1.setIndex(stepResultMetadataTestStepDTO.getIndex());
        stepResultMetadataTestStepDTO1.setScreenshotPath(stepResultMetadataTestStepDTO.getScreenshotPath());
        stepResultMetadataTestStepDTO1.setScreenshotFileLocation(stepResultMetadataTestStepDTO.getScreenshotFileLocation());
        stepResultMetadataTestStepDTO1.setResultScreenShotPath(stepResultMetadataTestStepDTO.getResultScreenShotPath());
        stepResultMetadataTestStepDTO1.setElementScreenShotPath(stepResultMetadataTestStepDTO.getElementScreenShotPath());
        stepResultMetadataTestStepDTO1.setPageSourcePath(stepResultMetadataTestStepDTO.getPageSourcePath());
        stepResultMetadataTestStepDTO1.setTemplateId(stepResultMetadataTestStepDTO.getTemplateId());
        stepResultMetadataTestStepDTO1.setConditionType(conditionTypeToConditionType(stepResultMetadataTestStepDTO.getConditionType()));
        stepResultMetadataTestStepDTO1.setStepOrder(stepResultMetadataTestStepDTO.getStepOrder());
        stepResultMetadataTestStepDTO1.setElement(stepResultMetadataTestStepDTO.getElement());
        stepResultMetadataTestStepDTO1.setParentFieldName(stepResultMetadataTestStepDTO.getParentFieldName());
        stepResultMetadataTestStepDTO1.setUiIdentifierName(stepResultMetadataTestStepDTO.getUiIdentifierName());
        stepResultMetadataTestStepDTO1.setUiIdentifierDefinition(stepResultMetadataTestStepDTO.getUiIdentifierDefinition());
        stepResultMetadataTestStepDTO1.setTestDataId(stepResultMetadataTestStepDTO.getTestDataId());
        stepResultMetadataTestStepDTO1.setTestDataSetId(stepResultMetadataTestStepDTO.getTestDataSetId());
        stepResultMetadataTestStepDTO1.setTestDataIndex(stepResultMetadataTestStepDTO.getTestDataIndex());
        stepResultMetadataTestStepDTO1.setSetName(stepResultMetadataTestStepDTO.getSetName());
        stepResultMetadataTestStepDTO1.setTestDataValuePreSignedURL(stepResultMetadataTestStepDTO.getTestDataValuePreSignedURL());
        stepResultMetadataTestStepDTO1.setLocatorStrategy(stepResultMetadataTestStepDTO.getLocatorStrategy());
        stepResultMetadataTestStepDTO1.setHasPassword(stepResultMetadataTestStepDTO.getHasPassword());
        stepResultMetadataTestStepDTO1.setIsEncrypted(stepResultMetadataTestStepDTO.getIsEncrypted());
        stepResultMetadataTestStepDTO1.setAttribute(stepResultMetadataTestStepDTO.getAttribute());
        stepResultMetadataTestStepDTO1.setIteration(stepResultMetadataTestStepDTO.getIteration());
        stepResultMetadataTestStepDTO1.setTestDataProfileName(stepResultMetadataTestStepDTO.getTestDataProfileName());
        stepResultMetadataTestStepDTO1.setAction(stepResultMetadataTestStepDTO.getAction());
        stepResultMetadataTestStepDTO1.setSnippetEnabled(stepResultMetadataTestStepDTO.getSnippetEnabled());
        stepResultMetadataTestStepDTO1.setSnippetClass(stepResultMetadataTestStepDTO.getSnippetClass());
        stepResultMetadataTestStepDTO1.setUiIdentifier(elementEntityToElementEntity(stepResultMetadataTestStepDTO.getUiIdentifier()));
        stepResultMetadataTestStepDTO1.setKibbutzPluginStepDetails(kibbutzPluginStepDetailsToKibbutzPluginStepDetails(stepResultMetadataTestStepDTO.getKibbutzPluginStepDetails()));
        stepResultMetadataTestStepDTO1.setTestCaseSteps(testCaseStepEntityListToTestCaseStepEntityList(stepResultMetadataTestStepDTO.getTestCaseSteps()));
        stepResultMetadataTestStepDTO1.setCustomFunctionStepEntity(customFunctionStepEntityToCustomFunctionStepEntity(stepResultMetadataTestStepDTO.getCustomFunctionStepEntity()));
        stepResultMetadataTestStepDTO1.setVisualEnabled(stepResultMetadataTestStepDTO.getVisualEnabled());
        stepResultMetadataTestStepDTO1.setAccessibilityEnabled(stepResultMetadataTestStepDTO.getAccessibilityEnabled());
        stepResultMetadataTestStepDTO1.setScreenshot(screenshotToScreenshot(stepResultMetadataTestStepDTO.getScreenshot()));
        stepResultMetadataTestStepDTO1.setNoOfRetriesOnStepFailure(stepResultMetadataTestStepDTO.getNoOfRetriesOnStepFailure());
        stepResultMetadataTestStepDTO1.setFailureMessage(stepResultMetadataTestStepDTO.getFailureMessage());
        List<Long> list = stepResultMetadataTestStepDTO.getDebugPoints();
        if (list != null) {
            stepResultMetadataTestStepDTO1.setDebugPoints(new ArrayList<Long>(list));
        }
        stepResultMetadataTestStepDTO1.setReRunCurrentStep(stepResultMetadataTestStepDTO.getReRunCurrentStep());
        stepResultMetadataTestStepDTO1.setRunCurrentStep(stepResultMetadataTestStepDTO.getRunCurrentStep());
        stepResultMetadataTestStepDTO1.setMaxIterations(stepResultMetadataTestStepDTO.getMaxIterations());
        stepResultMetadataTestStepDTO1.setApiStepEntity(aPIStepEntityToAPIStepEntity(stepResultMetadataTestStepDTO.getApiStepEntity()));
        stepResultMetadataTestStepDTO1.setStepGroupEntity(testCaseEntityToTestCaseEntity(stepResultMetadataTestStepDTO.getStepGroupEntity()));
        stepResultMetadataTestStepDTO1.setForLoopConditionsEntity(forLoopConditionsEntityToForLoopConditionsEntity(stepResultMetadataTestStepDTO.getForLoopConditionsEntity()));
        stepResultMetadataTestStepDTO1.setIsInvalid(stepResultMetadataTestStepDTO.getIsInvalid());
        stepResultMetadataTestStepDTO1.setMaxRetries(stepResultMetadataTestStepDTO.getMaxRetries());
        HashMap<Integer, String> hashMap = stepResultMetadataTestStepDTO.getTestStepRetryScreenShots();
        if (hashMap != null) {
            stepResultMetadataTestStepDTO1.setTestStepRetryScreenShots(new HashMap<Integer, String>(hashMap));
        }
        stepResultMetadataTestStepDTO1.setSkipStepExecution(stepResultMetadataTestStepDTO.getSkipStepExecution());
        stepResultMetadataTestStepDTO1.setSkipStepMessage(stepResultMetadataTestStepDTO.getSkipStepMessage());
        stepResultMetadataTestStepDTO1.setRetryCount(stepResultMetadataTestStepDTO.getRetryCount());
        stepResultMetadataTestStepDTO1.setIsManualStepResultHandling(stepResultMetadataTestStepDTO.getIsManualStepResultHandling());
        stepResultMetadataTestStepDTO1.setDebugRetry(stepResultMetadataTestStepDTO.isDebugRetry());
        stepResultMetadataTestStepDTO1.setStepLevelScreenshot(stepLevelScreenshotToStepLevelScreenshot(stepResultMetadataTestStepDTO.getStepLevelScreenshot()));
        stepResultMetadataTestStepDTO1.setIgnoreStepResult(stepResultMetadataTestStepDTO.getIgnoreStepResult());
        stepResultMetadataTestStepDTO1.setHighlightElement(stepResultMetadataTestStepDTO.getHighlightElement());

        return stepResultMetadataTestStepDTO1;
    }

    protected StepResultMetadataDTO stepResultMetadataDTOToStepResultMetadataDTO(StepResultMetadataDTO stepResultMetadataDTO) {
        if (stepResultMetadataDTO == null) {
            return null;
        }

        StepResultMetadataDTO stepResultMetadataDTO1 = new StepResultMetadataDTO();

        stepResultMetadataDTO1.setForLoop(stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO(stepResultMetadataDTO.getForLoop()));
        stepResultMetadataDTO1.setWhileLoop(stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO(stepResultMetadataDTO.getWhileLoop()));
        stepResultMetadataDTO1.setLog(stepResultMetadataDTO.getLog());
        stepResultMetadataDTO1.setOutput(stepResultMetadataDTO.getOutput());
        Map<String, String> map = stepResultMetadataDTO.getRuntimeData();
        if (map != null) {
            stepResultMetadataDTO1.setRuntimeData(new HashMap<String, String>(map));
        }
        stepResultMetadataDTO1.setHeaderRuntimeData(jSONObjectToJSONObject(stepResultMetadataDTO.getHeaderRuntimeData()));
        stepResultMetadataDTO1.setBodyRuntimeData(jSONObjectToJSONObject(stepResultMetadataDTO.getBodyRuntimeData()));
        Map<Object, Object> map1 = stepResultMetadataDTO.getFunctionStepResultMetadata();
        if (map1 != null) {
            stepResultMetadataDTO1.setFunctionStepResultMetadata(new HashMap<Object, Object>(map1));
        }
        Map<Object, Object> map2 = stepResultMetadataDTO.getSnippetResultMetadata();
        if (map2 != null) {
            stepResultMetadataDTO1.setSnippetResultMetadata(new HashMap<Object, Object>(map2));
        }
        stepResultMetadataDTO1.setTestStep(stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO(stepResultMetadataDTO.getTestStep()));
        stepResultMetadataDTO1.setViewPortRect(viewPortRectToViewPortRect(stepResultMetadataDTO.getViewPortRect()));

        return stepResultMetadataDTO1;
    }

    protected ScreenshotMode screenshotModeToScreenshotMode(ScreenshotMode screenshotMode) {
        if (screenshotMode == null) {
            return null;
        }

        ScreenshotMode screenshotMode1;

        switch (screenshotMode) {
            case BROWSER_BASED: screenshotMode1 = ScreenshotMode.BROWSER_BASED;
            break;
            case FULL_WINDOW_SCREEN: screenshotMode1 = ScreenshotMode.FULL_WINDOW_SCREEN;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + screenshotMode );
        }

        return screenshotMode1;
    }

    protected RecoverAction recoverActionToRecoverAction(RecoverAction recoverAction) {
        if (recoverAction == null) {
            return null;
        }

        RecoverAction recoverAction1;

        switch (recoverAction) {
            case Run_Next_Testcase: recoverAction1 = RecoverAction.Run_Next_Testcase;
            break;
            case Run_Next_Step: recoverAction1 = RecoverAction.Run_Next_Step;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + recoverAction );
        }

        return recoverAction1;
    }
}
