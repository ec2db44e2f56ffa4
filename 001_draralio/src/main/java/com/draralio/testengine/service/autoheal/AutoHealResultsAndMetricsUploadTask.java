/*
 * Handles the post-run auto-heal work for one test case result. In `run`, it first uploads the
 * auto-heal results if allowed, then appends false-positive context rows as JSON to the analytics
 * spill buffer, then runs post-heal validation if metrics are allowed. An exception at any step is
 * logged with the result id and stops the later steps. The static method buffers event-metric rows
 * separately and synchronously, using the same JSON conversion.
 */
package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealFalsePositiveAnalyticsData;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.analytics.AnalyticsEventSpillBuffer;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

@Log4j2
@AllArgsConstructor
public class AutoHealResultsAndMetricsUploadTask implements Runnable {
    private final Long applicationVersionId;
    private final TestCaseResult testCaseResult;
    private final List<TestCaseStepEntity> stepsList;
    private final boolean canUploadResults;
    private final boolean canUploadMetrics;
    private final AnalyticsEventSpillBuffer analyticsBuffer;

    /**
     * One static mapper is shared by every task instance and by the static method through
     * `toJsonRows`.
     */
    private static final ObjectMapperService OM = new ObjectMapperService();

    @Override
    public void run() {
        try {
            if (canUploadResults) {
                AutoHealCommunicationService.uploadAutoHealResults(testCaseResult.getId(), applicationVersionId, testCaseResult.getAutoHealTestCaseResult());
            }
            // Buffer false positive context rows
            bufferFalsePositiveRows();
            if (canUploadMetrics) {
                FaaPostHealValidationService.execute(testCaseResult);
            }
        } catch (Exception e) {
            log.error("Failed to upload auto heal results for TCR: {}", testCaseResult.getId(), e);
        }
    }

    /**
     * Appends the event metrics of the test case result to the analytics buffer synchronously.
     */
    public static void bufferEventMetricsSync(TestCaseResult testCaseResult, boolean canUploadMetrics,
                                              AnalyticsEventSpillBuffer analyticsBuffer) {
        // Disabled metrics or a missing auto-heal result return silently, while a missing buffer
        // logs a warning first.
        if (!canUploadMetrics || testCaseResult.getAutoHealTestCaseResult() == null) return;
        if (analyticsBuffer == null) {
            log.warn("Analytics buffer not available for TCR {}; skipping event-metrics buffering", testCaseResult.getId());
            return;
        }

        // Null event metrics count as an empty list, so nothing is appended and the logged count
        // stays 0.
        var eventMetrics = testCaseResult.getAutoHealTestCaseResult().getEventMetrics() != null
                ? testCaseResult.getAutoHealTestCaseResult().getEventMetrics() : Collections.<AutoHealAnalyticsData>emptyList();

        int autoHealRowsBuffered = 0;
        if (!eventMetrics.isEmpty()) {
            List<String> rows = toJsonRows(eventMetrics);
            analyticsBuffer.appendAutoHealRows(rows);
            // The count is taken after null serializations are dropped, so three metrics with one
            // failing serialization log 2.
            autoHealRowsBuffered = rows.size();
        }

        log.info("Buffered event-metric rows for TCR {}: autoHealEvents={}", testCaseResult.getId(), autoHealRowsBuffered);
    }

    /**
     * Computes false positive context rows and appends them to the spill buffer.
     */
    private void bufferFalsePositiveRows() {
        if (!canUploadMetrics || testCaseResult.getAutoHealTestCaseResult() == null) return;
        // A missing buffer is skipped here without a warning, unlike the static method.
        if (analyticsBuffer == null) return;
        List<AutoHealFalsePositiveAnalyticsData> falsePositiveMetrics = computeFalsePositiveConfidence();
        // An empty list also results when the computation fails, so a failure appends nothing.
        if (falsePositiveMetrics.isEmpty()) return;

        List<String> rows = toJsonRows(falsePositiveMetrics);
        analyticsBuffer.appendFalsePositiveRows(rows);

        log.info("Buffered false-positive rows for TCR {}: falsePositiveEvents={}", testCaseResult.getId(), rows.size());
    }

    /**
     * Keeps input order and drops any item whose serialization returns null, so the output can be
     * shorter than the input.
     */
    private static List<String> toJsonRows(List<?> items) {
        return items.stream()
                .map(OM::writeValueAsString)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private List<AutoHealFalsePositiveAnalyticsData> computeFalsePositiveConfidence() {
        // Turning an exception into an empty list lets `run` go on to post-heal validation.
        try {
            return AutoHealFalsePositiveContextService.execute(testCaseResult, stepsList);
        } catch (Exception e) {
            log.error("Error computing false positive confidence for TCR: {}", testCaseResult.getId(), e);
            return Collections.emptyList();
        }
    }
}
