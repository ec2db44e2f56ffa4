/*
 * Gathers the backup-locator outcomes buffered for one test case result and uploads them in a
 * single batch request without holding up the caller. flush drains three per-thread buffers from
 * BackupLocatorExecutionResultsStateService: execution results, validation results and
 * primary-locator outcomes. It merges them into one ElementResults per element id and marks the
 * batch as a dry run for ad-hoc runs. It then hands push to the thread pool, and push posts the
 * batch with a bearer token. Because the buffers are ThreadLocal, flush must run on the same
 * thread that recorded the outcomes, or it finds nothing.
 */
package com.draralio.testengine.service.autoheal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.autoheal.BackupLocatorExecutionResultsBatchRequest;
import com.draralio.testengine.enums.BackupExecutionStatus;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.thread.ThreadPoolManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

/**
 * Flushes the backup execution outcomes recorded for a TestCaseResult (drained
 * from {@link BackupLocatorExecutionResultsStateService}) to the cloud results API, fire-and-forget.
 */
@Log4j2
public class BackupLocatorExecutionResultUploadService {

    private BackupLocatorExecutionResultUploadService() {
        // Utility class
    }

    /**
     * Drains the buffered outcomes for the test case result and, if any, pushes them to the cloud on a
     * worker thread. Never blocks or throws into the caller.
     */
    public static void flush(TestCaseResult testCaseResult) {
        try {
            if (testCaseResult == null) {
                return;
            }
            Long testCaseResultId = testCaseResult.getId();
            // Draining removes the entries from this thread's buffers, so a second flush for the
            // same id finds all three maps empty and returns early.
            Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> byElement =
                    BackupLocatorExecutionResultsStateService.drain(testCaseResultId);
            Map<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> byElementValidation =
                    BackupLocatorExecutionResultsStateService.drainValidation(testCaseResultId);
            Map<Long, BackupExecutionStatus> primaryOutcomes =
                    BackupLocatorExecutionResultsStateService.drainPrimaryOutcomes(testCaseResultId);

            // A non-empty map in any one of the three channels is enough to send a request; the
            // merge below tolerates the other channels being empty.
            if (byElement.isEmpty() && byElementValidation.isEmpty() && primaryOutcomes.isEmpty()) {
                return;
            }

            // Boolean.TRUE.equals makes a null ad-hoc flag count as false, so only an explicit
            // true marks the batch as a dry run.
            boolean dryRun = Boolean.TRUE.equals(
                    TestDeviceRunner.getRunnerEnvironmentEntity().getRunMetaData().getIsAdHocRun());

            // Per-element payload: execution (healed) results, validation results, and primary status.
            Map<Long, BackupLocatorExecutionResultsBatchRequest.ElementResults> byElementId = new LinkedHashMap<>();
            // The three loops write into one shared map, so an element seen in several channels
            // becomes a single entry. For example, element 7 with two execution results and a
            // FAILED primary outcome yields one ElementResults with both results and primaryStatus
            // FAILED, and no validation results. LinkedHashMap keeps first-seen order, so
            // execution elements come first.
            for (Map.Entry<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> entry : byElement.entrySet()) {
                elementResults(byElementId, entry.getKey()).setResults(new ArrayList<>(entry.getValue().values()));
            }
            for (Map.Entry<Long, Map<String, BackupLocatorExecutionResultsBatchRequest.Result>> entry : byElementValidation.entrySet()) {
                elementResults(byElementId, entry.getKey()).setValidationResults(new ArrayList<>(entry.getValue().values()));
            }
            for (Map.Entry<Long, BackupExecutionStatus> entry : primaryOutcomes.entrySet()) {
                elementResults(byElementId, entry.getKey()).setPrimaryStatus(entry.getValue());
            }

            List<BackupLocatorExecutionResultsBatchRequest.ElementResults> elements = new ArrayList<>(byElementId.values());
            if (elements.isEmpty()) {
                return;
            }

            BackupLocatorExecutionResultsBatchRequest request = new BackupLocatorExecutionResultsBatchRequest(
                    testCaseResultId, dryRun, elements);

            // The lambda captures the fully built request, and the drained data is no longer held
            // in the thread-local buffers. The info log below therefore reports only that the
            // upload was submitted, not that it was delivered.
            ThreadPoolManager.execute("AUTO_HEAL_RESULT_UPLOAD", () -> push(request));
            log.info("Submitted backup execution results upload for test case result ID: {} ({} elements)",
                    testCaseResultId, elements.size());
        } catch (Exception e) {
            // Catches failures from draining, reading run metadata or submitting the task; the
            // null check keeps this log line itself from throwing.
            log.error("Error flushing backup execution results for test case result ID: {}",
                    testCaseResult != null ? testCaseResult.getId() : null, e);
        }
    }

    private static BackupLocatorExecutionResultsBatchRequest.ElementResults elementResults(
            Map<Long, BackupLocatorExecutionResultsBatchRequest.ElementResults> byElementId, Long elementId) {
        // computeIfAbsent sets the element id only when the entry is first created, then returns
        // the same instance. This lets setters called from the separate loops add up on one
        // object.
        return byElementId.computeIfAbsent(elementId, id -> {
            BackupLocatorExecutionResultsBatchRequest.ElementResults er =
                    new BackupLocatorExecutionResultsBatchRequest.ElementResults();
            er.setElementId(id);
            return er;
        });
    }

    private static void push(BackupLocatorExecutionResultsBatchRequest request) {
        try {
            String url = CloudApiUrlBuilder.getBackupLocatorExecutionResultsUrl();
            String authHeader = getAuthHeader();

            HttpResponse<Void> response = TestDeviceRunner.getHttpClient().post(
                    url, request, new TypeReference<Void>() {}, authHeader);

            // Only 200 and 204 count as delivered. Any other status is logged as a warning and the
            // batch is not resent, because its data was already drained.
            if (response.getStatusCode() == 200 || response.getStatusCode() == 204) {
                log.debug("Pushed backup execution results for test case result ID: {} ({} elements)",
                        request.getTestCaseResultId(), request.getElements().size());
            } else {
                log.warn("Failed to push backup execution results, status: {}, test case result ID: {}",
                        response.getStatusCode(), request.getTestCaseResultId());
            }
        } catch (Exception e) {
            log.error("Error pushing backup execution results for test case result ID: {}",
                    request.getTestCaseResultId(), e);
        }
    }

    private static String getAuthHeader() {
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        return "Bearer " + envSettings.getJwtApiKey();
    }
}
