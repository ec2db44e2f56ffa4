/*
 * Uploads step results for each entry in the request, one HTTP call per page, and after an entry's
 * last upload for its test case posts a flag marking step results upload complete. run loads the
 * request's thread context first and, in finally, empties every step result list, page list and
 * the data list itself, whether uploads succeeded or not. The skip flag, set from outside before
 * run, makes run upload nothing while still clearing. The service used for the completion flag is
 * looked up by bean name when the task is built.
 */
package com.draralio.testengine.tasks;

import com.draralio.testengine.communication.TestCaseResultCommunicationService;
import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.StepResultUploadRequest;
import com.draralio.testengine.entity.StepResultsPage;
import com.draralio.testengine.entity.StepResultsUploadData;
import com.draralio.testengine.entity.StepResultsUploadTaskRequest;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseResultUpdateAction;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ThreadContextService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.stepresult.StepResultCommunicationService;
import com.draralio.testengine.service.stepresult.StepResultDTOConversionService;
import com.draralio.testengine.service.stepresult.StepResultRelatedFieldsService;
import com.draralio.testengine.utilities.ListUtil;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

@Log4j2
public class StepResultsUploadTask implements Runnable {
    private final TestCaseResultCommunicationService testCaseResultCommunicationService;

    private final StepResultsUploadTaskRequest request;

    /**
     * Checked only after the thread context is loaded; a skipped task still has its data cleared
     * in finally.
     */
    @Getter
    @Setter
    private boolean skip = false;

    public StepResultsUploadTask(StepResultsUploadTaskRequest request) {
        this.request = request;
        // The application context must be available from TestDeviceRunner when the task is
        // constructed, or construction fails.
        this.testCaseResultCommunicationService = (TestCaseResultCommunicationService) TestDeviceRunner.getApplicationContext()
                .getBean("testCaseResultCommunicationService");
    }

    @Override
    public void run() {
        try {
            populateThreadContextData();
            if (skip) {
                log.info("Skipping step results upload");
                return;
            }
            // The loop sits inside the try, so an exception in one entry stops the upload of all
            // later entries; they are still cleared in finally.
            for (StepResultsUploadData uploadData : request.getDataList()) {
                uploadStepResults(uploadData);
            }
        } catch (Exception e) {
            log.error("Error uploading step result page", e);
        } finally {
            // Clearing happens before the thread context is removed, so its log lines still carry
            // that context.
            clearStepResults();
            clearThreadContextData();
        }
    }

    @Override
    public String toString() {
        return "StepResultsUploadTask{request=" + request + ", skip=" + skip + "}";
    }

    /**
     * Lists are emptied in place with clear, so any other holder of the same list objects sees
     * them empty. An entry with no pages hits continue, so its related fields map is not removed
     * even when it is the last upload for its test case.
     */
    private void clearStepResults() {
        List<StepResultsUploadData> dataList = request.getDataList();
        if (ListUtil.isEmpty(dataList)) {
            return;
        }
        for (StepResultsUploadData uploadData : dataList) {
            List<StepResultsPage> stepResultsPages = uploadData.getStepResultsPages();
            if (ListUtil.isEmpty(stepResultsPages)) {
                continue;
            }
            Long testCaseResultId = uploadData.getTestCaseResult().getId();
            log.info("Clearing step results - stepResultsPages={}, testCaseResultId={}", stepResultsPages.size(), testCaseResultId);
            for (StepResultsPage resultsPage : stepResultsPages) {
                List<TestCaseStepResult> stepResults = resultsPage.getStepResults();
                if (ListUtil.isEmpty(stepResults)) {
                    continue;
                }
                stepResults.clear();
            }
            stepResultsPages.clear();
            if (uploadData.isLastUploadForTestCase()) {
                TestCaseStateService.removeRelatedFieldsEntityMap(testCaseResultId);
            }
        }
        dataList.clear();
    }

    private void uploadStepResults(StepResultsUploadData uploadData) throws InterruptedException {
        long startTime = System.currentTimeMillis();
        Long testCaseResultId = uploadData.getTestCaseResult().getId();
        // Related entities are updated for the whole entry before any page is converted.
        processUploadTaskRequest(uploadData);

        for (StepResultsPage resultsPage : uploadData.getStepResultsPages()) {
            log.info("Uploading page={}, numSteps={}, testCaseResultId={} threadId={}", resultsPage.getPageNum(), resultsPage.getStepResults().size(), testCaseResultId, Thread.currentThread().getId());
            List<TestStepResultDTO> stepResultDTOs = StepResultDTOConversionService.convertStepResults(resultsPage.getStepResults()
                    , uploadData.getTestCaseEntityMap());
            StepResultUploadRequest uploadRequest = new StepResultUploadRequest();
            uploadRequest.setStepResults(stepResultDTOs);
            uploadRequest.setTestCaseResultId(testCaseResultId);
            uploadRequest.setRunId(request.getRunId());
            uploadRequest.setPageNumber(resultsPage.getPageNum());
            StepResultCommunicationService.uploadPage(uploadRequest);
        }
        if (uploadData.isLastUploadForTestCase()) {
            // A retry count of 3 allows four attempts: the first, then retries at 2, 1 and 0,
            // after which the exhausted message is logged.
            markStepResultsUploadAsCompleted(uploadData.getTestCaseResult(), 3);
            log.info("Completed step results upload for testCaseResultId={}", testCaseResultId);
        }
        // Milliseconds divided by 1000.0 give fractional seconds, e.g. 2500 ms logs as 2.5.
        log.debug("Time taken to upload {} pages for testCaseResultId={} is {}s", uploadData.getStepResultsPages().size(), testCaseResultId, (System.currentTimeMillis() - startTime) / 1000.0);
    }

    private void processUploadTaskRequest(StepResultsUploadData uploadData) {
        StepResultRelatedFieldsService.updateStepResultRelatedEntities(uploadData);
    }

    /**
     * Builds a fresh TestCaseResult holding only the id, env run id and completed flag; a null
     * input returns without posting or retrying. Retries recurse immediately with no delay between
     * attempts.
     */
    private void markStepResultsUploadAsCompleted(TestCaseResult testCaseResult, int retryCount) {
        try {
            TestCaseResult requestTestCaseResult = new TestCaseResult();
            requestTestCaseResult.setStepResultsUploadCompleted(true);
            if(testCaseResult == null) {
                log.error("requestTestCaseResult is null, ending task");
                return;
            }
            requestTestCaseResult.setId(testCaseResult.getId());
            requestTestCaseResult.setEnvRunId(testCaseResult.getEnvRunId());
            testCaseResultCommunicationService.postTestCaseResult(requestTestCaseResult, TestCaseResultUpdateAction.STEP_RESULTS_UPLOAD_COMPLETED_FLAG);
        } catch (Exception exception) {
            log.error("Problem while posting test case result", exception);
            if (retryCount != 0) {
                markStepResultsUploadAsCompleted(testCaseResult, retryCount - 1);
            } else {
                log.error("Exhausted posting test case result retries :::", exception);
            }
        }
    }

    /**
     * Returns the request's own list, not a copy, so clearStepResults empties what callers hold.
     */
    public List<StepResultsUploadData> getDataList() {
        return request.getDataList();
    }

    public void setDataList(List<StepResultsUploadData> dataList) {
        // Replaces the list on the shared request object; run and clearStepResults then use the
        // new list.
        request.setDataList(dataList);
    }

    private void populateThreadContextData() {
        Map<String, String> threadContextMap = request.getThreadContextMap();
        ThreadContextService.populateThreadContextData(threadContextMap);
    }

    private void clearThreadContextData() {
        Map<String, String> threadContextMap = request.getThreadContextMap();
        ThreadContextService.clearThreadContextData(threadContextMap);
    }
}
