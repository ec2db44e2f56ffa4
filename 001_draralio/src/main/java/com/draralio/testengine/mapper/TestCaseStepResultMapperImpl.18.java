package com.draralio.testengine.mapper;

import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected TestStepResultDTO testStepResultDTOToTestStepResultDTO(TestStepResultDTO testStepResultDTO) {
        if (testStepResultDTO == null) {
            return null;
        }
        TestStepResultDTO testStepResultDTO1 = new TestStepResultDTO();
        testStepResultDTO1.setResultType(stepResultTypeToStepResultType(testStepResultDTO.getResultType()));
        testStepResultDTO1.setEnvRunId(testStepResultDTO.getEnvRunId());
        testStepResultDTO1.setParentResultUuid(testStepResultDTO.getParentResultUuid());
        testStepResultDTO1.setStepGroupResultUuid(testStepResultDTO.getStepGroupResultUuid());
        testStepResultDTO1.setTestCaseResultId(testStepResultDTO.getTestCaseResultId());
        testStepResultDTO1.setStepGroupHostCaseResultId(testStepResultDTO.getStepGroupHostCaseResultId());
        testStepResultDTO1.setStepGroupTestCaseResultId(testStepResultDTO.getStepGroupTestCaseResultId());
        testStepResultDTO1.setIsStepGroupDataDriven(testStepResultDTO.getIsStepGroupDataDriven());
        testStepResultDTO1.setResult(resultConstantToResultConstant(testStepResultDTO.getResult()));
        testStepResultDTO1.setConditionalResult(resultConstantToResultConstant(testStepResultDTO.getConditionalResult()));
        testStepResultDTO1.setErrorCode(testStepResultDTO.getErrorCode());
        testStepResultDTO1.setErrorType(testStepResultDTO.getErrorType());
        testStepResultDTO1.setMessage(testStepResultDTO.getMessage());
        testStepResultDTO1.setStartTime(testStepResultDTO.getStartTime());
        testStepResultDTO1.setEndTime(testStepResultDTO.getEndTime());
        testStepResultDTO1.setDuration(testStepResultDTO.getDuration());
        testStepResultDTO1.setScreenshotName(testStepResultDTO.getScreenshotName());
        testStepResultDTO1.setPageScreenshotName(testStepResultDTO.getPageScreenshotName());
        testStepResultDTO1.setElementScreenshotName(testStepResultDTO.getElementScreenshotName());
        testStepResultDTO1.setPageSourceName(testStepResultDTO.getPageSourceName());
        testStepResultDTO1.setElementSourceName(testStepResultDTO.getElementSourceName());
        testStepResultDTO1.setWebDriverException(testStepResultDTO.getWebDriverException());
        testStepResultDTO1.setSkipExe(testStepResultDTO.getSkipExe());
        testStepResultDTO1.setSkipMessage(testStepResultDTO.getSkipMessage());
        testStepResultDTO1.setIsConditionSuccess(testStepResultDTO.getIsConditionSuccess());
        testStepResultDTO1.setIteration(testStepResultDTO.getIteration());
        testStepResultDTO1.setTestDataProfileName(testStepResultDTO.getTestDataProfileName());
        testStepResultDTO1.setTestDataId(testStepResultDTO.getTestDataId());
        testStepResultDTO1.setIndex(testStepResultDTO.getIndex());
        testStepResultDTO1.setRootMsg(testStepResultDTO.getRootMsg());
        testStepResultDTO1.setIsGlobalTimeOutApplied(testStepResultDTO.getIsGlobalTimeOutApplied());
        testStepResultDTO1.setStepGroupMajorStepFailure(testStepResultDTO.isStepGroupMajorStepFailure());
        testStepResultDTO1.setRetriedCount(testStepResultDTO.getRetriedCount());
        testStepResultDTO1.setKibbutzNlpLogs(testStepResultDTO.getKibbutzNlpLogs());
        Map<String, String> map = testStepResultDTO.getKibbutzTDFLogs();
        if (map != null) {
            testStepResultDTO1.setKibbutzTDFLogs(new HashMap<String, String>(map));
        }
        testStepResultDTO1.setAutoHealMetadata(autoHealedStepResultDTOToAutoHealedStepResultDTO(testStepResultDTO.getAutoHealMetadata()));
        testStepResultDTO1.setSelfHealMetadata(selfHealMetaDataToSelfHealMetaData(testStepResultDTO.getSelfHealMetadata()));
        testStepResultDTO1.setPageSource(testStepResultDTO.getPageSource());
        testStepResultDTO1.setKibbutzSelfHealMetadata(stringSelfHealMetaDataMapToStringSelfHealMetaDataMap(testStepResultDTO.getKibbutzSelfHealMetadata()));
        testStepResultDTO1.setFieldDefinitionDetails(stringElementPropertiesEntityMapToStringElementPropertiesEntityMap(testStepResultDTO.getFieldDefinitionDetails()));
        testStepResultDTO1.setTestDataDetails(stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap(testStepResultDTO.getTestDataDetails()));
        testStepResultDTO1.setMetadata(stepResultMetadataDTOToStepResultMetadataDTO(testStepResultDTO.getMetadata()));
        testStepResultDTO1.setTestCaseResult(testCaseResultToTestCaseResult(testStepResultDTO.getTestCaseResult()));
        testStepResultDTO1.setExecutionSettingEntity(executionSettingEntityToExecutionSettingEntity(testStepResultDTO.getExecutionSettingEntity()));
        testStepResultDTO1.setForLoopConditions(forLoopConditionsEntityToForLoopConditionsEntity(testStepResultDTO.getForLoopConditions()));
        testStepResultDTO1.setIsBreakLoop(testStepResultDTO.getIsBreakLoop());
        testStepResultDTO1.setIsContinueLoop(testStepResultDTO.getIsContinueLoop());
        testStepResultDTO1.setSkipDebug(testStepResultDTO.getSkipDebug());
        testStepResultDTO1.setIsSkipOverStep(testStepResultDTO.getIsSkipOverStep());
        testStepResultDTO1.setRetryParentId(testStepResultDTO.getRetryParentId());
        testStepResultDTO1.setRetryCount(testStepResultDTO.getRetryCount());
        testStepResultDTO1.setApiStepResultId(testStepResultDTO.getApiStepResultId());
        testStepResultDTO1.setDebugRetryParentUuid(testStepResultDTO.getDebugRetryParentUuid());
        testStepResultDTO1.setUuid(testStepResultDTO.getUuid());
        testStepResultDTO1.setPosition(testStepResultDTO.getPosition());
        testStepResultDTO1.setStepNumber(testStepResultDTO.getStepNumber());
        testStepResultDTO1.setIndent(testStepResultDTO.getIndent());
        testStepResultDTO1.setScreenshotFileName(testStepResultDTO.getScreenshotFileName());
        testStepResultDTO1.setIsEligibleForDebug(testStepResultDTO.getIsEligibleForDebug());
        List<Map<String, Integer>> list = testStepResultDTO.getElementPositions();
        if (list != null) {
            testStepResultDTO1.setElementPositions(new ArrayList<Map<String, Integer>>(list));
        }
        testStepResultDTO1.setIsElgibleForHighlight(testStepResultDTO.getIsElgibleForHighlight());
        return testStepResultDTO1;
    }

    protected AutoHealedStepResult autoHealedStepResultToAutoHealedStepResult(AutoHealedStepResult autoHealedStepResult) {
        if (autoHealedStepResult == null) {
            return null;
        }
        AutoHealedStepResult autoHealedStepResult1 = new AutoHealedStepResult();
        autoHealedStepResult1.setStepResult(testStepResultDTOToTestStepResultDTO(autoHealedStepResult.getStepResult()));
        autoHealedStepResult1.setStepResultUuid(autoHealedStepResult.getStepResultUuid());
        autoHealedStepResult1.setStatus(autoHealStatusToAutoHealStatus(autoHealedStepResult.getStatus()));
        autoHealedStepResult1.setHealedElements(stringAutoHealedElementMapToStringAutoHealedElementMap(autoHealedStepResult.getHealedElements()));
        return autoHealedStepResult1;
    }

    protected List<AutoHealedStepResult> autoHealedStepResultListToAutoHealedStepResultList(List<AutoHealedStepResult> list) {
        if (list == null) {
            return null;
        }
        List<AutoHealedStepResult> list1 = new ArrayList<AutoHealedStepResult>(list.size());
        for (AutoHealedStepResult autoHealedStepResult : list) {
            list1.add(autoHealedStepResultToAutoHealedStepResult(autoHealedStepResult));
        }
        return list1;
    }

    protected AutoHealAnalyticsData autoHealAnalyticsDataToAutoHealAnalyticsData(AutoHealAnalyticsData autoHealAnalyticsData) {
        if (autoHealAnalyticsData == null) {
            return null;
        }
        AutoHealAnalyticsData autoHealAnalyticsData1 = new AutoHealAnalyticsData();
        autoHealAnalyticsData1.setEventId(autoHealAnalyticsData.getEventId());
        autoHealAnalyticsData1.setElementId(autoHealAnalyticsData.getElementId());
        autoHealAnalyticsData1.setElementName(autoHealAnalyticsData.getElementName());
        autoHealAnalyticsData1.setTenantId(autoHealAnalyticsData.getTenantId());
        autoHealAnalyticsData1.setTenantTsId(autoHealAnalyticsData.getTenantTsId());
        autoHealAnalyticsData1.setStatus(autoHealAnalyticsData.getStatus());
        autoHealAnalyticsData1.setTestStepResultId(autoHealAnalyticsData.getTestStepResultId());
        autoHealAnalyticsData1.setTestCaseResultId(autoHealAnalyticsData.getTestCaseResultId());
        autoHealAnalyticsData1.setAutoHealType(autoHealAnalyticsData.getAutoHealType());
        autoHealAnalyticsData1.setAutoHealAction(autoHealAnalyticsData.getAutoHealAction());
        autoHealAnalyticsData1.setAutoHealedAt(autoHealAnalyticsData.getAutoHealedAt());
        autoHealAnalyticsData1.setCreatedAtEpoch(autoHealAnalyticsData.getCreatedAtEpoch());
        autoHealAnalyticsData1.setDuration(autoHealAnalyticsData.getDuration());
        autoHealAnalyticsData1.setLocatorType(findByTypeToFindByType(autoHealAnalyticsData.getLocatorType()));
        autoHealAnalyticsData1.setElementCreateType(elementCreateTypeToElementCreateType(autoHealAnalyticsData.getElementCreateType()));
        autoHealAnalyticsData1.setAutoHealActionPerformed(autoHealAnalyticsData.getAutoHealActionPerformed());
        autoHealAnalyticsData1.setAutoHealTypePerformed(autoHealAnalyticsData.getAutoHealTypePerformed());
        autoHealAnalyticsData1.setErrorCode(autoHealAnalyticsData.getErrorCode());
        autoHealAnalyticsData1.setBackupIterations(autoHealAnalyticsData.getBackupIterations());
        autoHealAnalyticsData1.setIsKeyNotFoundInContext(autoHealAnalyticsData.getIsKeyNotFoundInContext());
        autoHealAnalyticsData1.setApplicationType(autoHealAnalyticsData.getApplicationType());
        autoHealAnalyticsData1.setEntryReason(autoHealAnalyticsData.getEntryReason());
        autoHealAnalyticsData1.setAnchorsCount(autoHealAnalyticsData.getAnchorsCount());
        autoHealAnalyticsData1.setFoundUnique(autoHealAnalyticsData.getFoundUnique());
        autoHealAnalyticsData1.setGenaiVerdict(autoHealAnalyticsData.getGenaiVerdict());
        autoHealAnalyticsData1.setCuResponse(autoHealAnalyticsData.getCuResponse());
        autoHealAnalyticsData1.setCuCoordinatesResolved(autoHealAnalyticsData.getCuCoordinatesResolved());
        autoHealAnalyticsData1.setBackupFetchStatus(autoHealAnalyticsData.getBackupFetchStatus());
        autoHealAnalyticsData1.setBackupLeafCount(autoHealAnalyticsData.getBackupLeafCount());
        autoHealAnalyticsData1.setBackupHostCount(autoHealAnalyticsData.getBackupHostCount());
        autoHealAnalyticsData1.setFaaSamePage(autoHealAnalyticsData.getFaaSamePage());
        autoHealAnalyticsData1.setFaaElementHealable(autoHealAnalyticsData.getFaaElementHealable());
        autoHealAnalyticsData1.setFaaAnalysisId(autoHealAnalyticsData.getFaaAnalysisId());
        autoHealAnalyticsData1.setFaaVerdict(autoHealAnalyticsData.getFaaVerdict());
        autoHealAnalyticsData1.setSameElementAnalyzerConfirmed(autoHealAnalyticsData.getSameElementAnalyzerConfirmed());
        autoHealAnalyticsData1.setSameElementAnalyzerReason(autoHealAnalyticsData.getSameElementAnalyzerReason());
        autoHealAnalyticsData1.setSameElementAnalyzerPartialEvidence(autoHealAnalyticsData.getSameElementAnalyzerPartialEvidence());
        return autoHealAnalyticsData1;
    }

    protected List<AutoHealAnalyticsData> autoHealAnalyticsDataListToAutoHealAnalyticsDataList(List<AutoHealAnalyticsData> list) {
        if (list == null) {
            return null;
        }
        List<AutoHealAnalyticsData> list1 = new ArrayList<AutoHealAnalyticsData>(list.size());
        for (AutoHealAnalyticsData autoHealAnalyticsData : list) {
            list1.add(autoHealAnalyticsDataToAutoHealAnalyticsData(autoHealAnalyticsData));
        }
        return list1;
    }

    protected AutoHealTestCaseResult autoHealTestCaseResultToAutoHealTestCaseResult(AutoHealTestCaseResult autoHealTestCaseResult) {
        if (autoHealTestCaseResult == null) {
            return null;
        }
        AutoHealTestCaseResult autoHealTestCaseResult1 = new AutoHealTestCaseResult();
        autoHealTestCaseResult1.setHealedStepResults(autoHealedStepResultListToAutoHealedStepResultList(autoHealTestCaseResult.getHealedStepResults()));
        autoHealTestCaseResult1.setHealedAfterStepResults(autoHealedStepResultListToAutoHealedStepResultList(autoHealTestCaseResult.getHealedAfterStepResults()));
        autoHealTestCaseResult1.setSuccessCount(autoHealTestCaseResult.getSuccessCount());
        autoHealTestCaseResult1.setFailureCount(autoHealTestCaseResult.getFailureCount());
        autoHealTestCaseResult1.setTotalCount(autoHealTestCaseResult.getTotalCount());
        autoHealTestCaseResult1.setRunType(autoHealTestCaseResult.getRunType());
        autoHealTestCaseResult1.setTestCaseResult(autoHealTestCaseResult.getTestCaseResult());
        autoHealTestCaseResult1.setEventMetrics(autoHealAnalyticsDataListToAutoHealAnalyticsDataList(autoHealTestCaseResult.getEventMetrics()));
        if (autoHealTestCaseResult1.getAllHealedStepResults() != null) {
            List<AutoHealedStepResult> list3 = autoHealedStepResultListToAutoHealedStepResultList(autoHealTestCaseResult.getAllHealedStepResults());
            if (list3 != null) {
                autoHealTestCaseResult1.getAllHealedStepResults().addAll(list3);
            }
        }
        return autoHealTestCaseResult1;
    }

    protected TestCaseResult testCaseResultToTestCaseResult(TestCaseResult testCaseResult) {
        if (testCaseResult == null) {
            return null;
        }
        TestCaseResult testCaseResult1 = new TestCaseResult();
        testCaseResult1.setResult(resultConstantToResultConstant(testCaseResult.getResult()));
        testCaseResult1.setTestCaseStepResults(testCaseStepResultListToTestCaseStepResultList(testCaseResult.getTestCaseStepResults()));
        testCaseResult1.setTestCaseResults(testCaseResultListToTestCaseResultList(testCaseResult.getTestCaseResults()));
        testCaseResult1.setId(testCaseResult.getId());
        testCaseResult1.setTestCaseName(testCaseResult.getTestCaseName());
        testCaseResult1.setIsStepGroup(testCaseResult.getIsStepGroup());
        testCaseResult1.setStartTime(testCaseResult.getStartTime());
        testCaseResult1.setEndTime(testCaseResult.getEndTime());
        testCaseResult1.setGroupResultId(testCaseResult.getGroupResultId());
        testCaseResult1.setTestDataId(testCaseResult.getTestDataId());
        testCaseResult1.setErrorCode(testCaseResult.getErrorCode());
        testCaseResult1.setMessage(testCaseResult.getMessage());
        testCaseResult1.setTestcaseKey(testCaseResult.getTestcaseKey());
        testCaseResult1.setHostStepId(testCaseResult.getHostStepId());
        testCaseResult1.setTestCaseId(testCaseResult.getTestCaseId());
        testCaseResult1.setEnvRunId(testCaseResult.getEnvRunId());
        testCaseResult1.setGroupId(testCaseResult.getGroupId());
        testCaseResult1.setPhoneNumberId(testCaseResult.getPhoneNumberId());
        testCaseResult1.setMailBoxId(testCaseResult.getMailBoxId());
        testCaseResult1.setConsiderVisualTestResult(testCaseResult.getConsiderVisualTestResult());
        testCaseResult1.setDuration(testCaseResult.getDuration());
        testCaseResult1.setParentId(testCaseResult.getParentId());
        testCaseResult1.setTestDataSetName(testCaseResult.getTestDataSetName());
        testCaseResult1.setDataDriven(testCaseResult.getDataDriven());
        testCaseResult1.setIsManual(testCaseResult.getIsManual());
        testCaseResult1.setRequirementId(testCaseResult.getRequirementId());
        testCaseResult1.setCurrentIndex(testCaseResult.getCurrentIndex());
        testCaseResult1.setExecutionResultId(testCaseResult.getExecutionResultId());
        testCaseResult1.setRunInDebugMode(testCaseResult.getRunInDebugMode());
        testCaseResult1.setRunInWebDebugMode(testCaseResult.getRunInWebDebugMode());
        testCaseResult1.setReRunCurrentStep(testCaseResult.getReRunCurrentStep());
        testCaseResult1.setHostTestcaseResultId(testCaseResult.getHostTestcaseResultId());
        testCaseResult1.setHostTestCaseId(testCaseResult.getHostTestCaseId());
        testCaseResult1.setHostTestDataId(testCaseResult.getHostTestDataId());
        testCaseResult1.setHostIteration(testCaseResult.getHostIteration());
        testCaseResult1.setIsReRun(testCaseResult.getIsReRun());
        testCaseResult1.setStepGroupStepId(testCaseResult.getStepGroupStepId());
        testCaseResult1.setCurrentExecutingStep(testCaseResult.getCurrentExecutingStep());
        testCaseResult1.setIsMajorStepFailed(testCaseResult.getIsMajorStepFailed());
        testCaseResult1.setMajorFailedStepId(testCaseResult.getMajorFailedStepId());
        testCaseResult1.setIsAdHocRun(testCaseResult.getIsAdHocRun());
        testCaseResult1.setIteration(testCaseResult.getIteration());
        testCaseResult1.setAfterTestParentResult(testCaseResultToTestCaseResult(testCaseResult.getAfterTestParentResult()));
        testCaseResult1.setDataDrivenAfterParentResult(resultConstantToResultConstant(testCaseResult.getDataDrivenAfterParentResult()));
        testCaseResult1.setAfterSuiteHostSuiteResult(resultConstantToResultConstant(testCaseResult.getAfterSuiteHostSuiteResult()));
        testCaseResult1.setMobileAppLaunchTime(testCaseResult.getMobileAppLaunchTime());
        testCaseResult1.setAfterSuiteHostCaseResult(resultConstantToResultConstant(testCaseResult.getAfterSuiteHostCaseResult()));
        testCaseResult1.setIsAfterSuiteFailed(testCaseResult.getIsAfterSuiteFailed());
        testCaseResult1.setConsolidatedVisualResult(resultConstantToResultConstant(testCaseResult.getConsolidatedVisualResult()));
        testCaseResult1.setExecutionVisualResult(resultConstantToResultConstant(testCaseResult.getExecutionVisualResult()));
        testCaseResult1.setDesignAssetVisualResult(resultConstantToResultConstant(testCaseResult.getDesignAssetVisualResult()));
        testCaseResult1.setLastCaseResultInSuite(resultConstantToResultConstant(testCaseResult.getLastCaseResultInSuite()));
        testCaseResult1.setHostResult(resultConstantToResultConstant(testCaseResult.getHostResult()));
        List<Long> list2 = testCaseResult.getDebugPoints();
        if (list2 != null) {
            testCaseResult1.setDebugPoints(new ArrayList<Long>(list2));
        }
        testCaseResult1.setRunFromHereStepId(testCaseResult.getRunFromHereStepId());
        Map<Long, Integer> map = testCaseResult.getWhileLoopIterationMap();
        if (map != null) {
            testCaseResult1.setWhileLoopIterationMap(new HashMap<Long, Integer>(map));
        }
        testCaseResult1.setTestCaseResultMetric(testCaseResultMetricEntityToTestCaseResultMetricEntity(testCaseResult.getTestCaseResultMetric()));
        testCaseResult1.setUpdateAction(testCaseResultUpdateActionToTestCaseResultUpdateAction(testCaseResult.getUpdateAction()));
        testCaseResult1.setStepResultsUploadCompleted(testCaseResult.getStepResultsUploadCompleted());
        testCaseResult1.setAutoHealTestCaseResult(autoHealTestCaseResultToAutoHealTestCaseResult(testCaseResult.getAutoHealTestCaseResult()));
        return testCaseResult1;
    }

}
