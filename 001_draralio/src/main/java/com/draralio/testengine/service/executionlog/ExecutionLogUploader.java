/*
 * Assembles upload details for the current test case result and hands an ExecutionLogUploadTask to
 * the "EXECUTION_LOG_UPLOAD" thread pool, so the caller does not wait for the transfer. The thread
 * context map is captured here on the calling thread because the task applies it on a pool thread.
 * The storage URL comes from the current test case and the local path from the runner environment
 * and the current result id.
 */
package com.draralio.testengine.service.executionlog;

import com.draralio.testengine.entity.ExecutionLogUploadDetails;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ExecutionLogService;
import com.draralio.testengine.service.ThreadContextService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.thread.ThreadPoolManager;

import java.io.File;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("ExecutionLogUploaderV2")
@Log4j2
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class ExecutionLogUploader {

    public void uploadExecutionLogs() {
        log.debug("Uploading execution logs for completed test case result");
        String storageUrl = getStorageUrl();
        String localFilePath = getLocalFilePath();
        ExecutionLogUploadDetails uploadDetails =
                ExecutionLogUploadDetails.builder()
                        .storageUrl(storageUrl)
                        .localFilePath(localFilePath)
                        .threadContextMap(ThreadContextService.getThreadContextMapForNewThread())
                        .build();
        ExecutionLogUploadTask executionLogUploadTask = new ExecutionLogUploadTask(uploadDetails);
        ThreadPoolManager.execute("EXECUTION_LOG_UPLOAD", executionLogUploadTask);
        // Runs right after the task is submitted, not after the upload finishes.
        ExecutionLogService.removeDefaultExecutionLogFile();
        log.debug("Completed uploading execution logs task");
    }

    private String getLocalFilePath() {
        Long testCaseResultId = TestCaseStateService.getCurrentTestCaseResult().getId();
        // With TS_DATA_DIR "/data", tenant 7, run 15 and result id 42, this yields
        // "/data/logs/execution-logs/7/run-15/test-case-result-42.log" on a "/" separator system.
        return getExecutionLogRunDirectory() + File.separator + "test-case-result-" + testCaseResultId + ".log";
    }

    private String getExecutionLogRunDirectory() {
        return System.getProperty("TS_DATA_DIR") + File.separator + "logs" + File.separator + "execution-logs" + File.separator +
                TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId() + File.separator + "run-" +
                TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId();
    }

    private String getStorageUrl() {
        return TestCaseStateService.getCurrentTestCase().getExecutionLogUploadUrl();
    }
}
