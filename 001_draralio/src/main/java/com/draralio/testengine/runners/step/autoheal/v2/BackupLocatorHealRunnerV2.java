/*
 * Supplies the backup-locator rung's hooks to AbstractBackupHealRunnerV2: its heal type, its
 * metric recording and its candidate fetch, while performHeal hands the actual healing to the
 * inherited executeBackupHeal. All of its state goes through the auto-heal context from
 * AutoHealStateService. It reads the saved-locator rung's outcome there, stages metric attributes
 * there, and stores its own outcome there. fetchCandidates asks the cloud for the element's backup
 * locators and returns null when there is no locator tree or on any failure. Its time is added to
 * healDurationV2 in every case.
 */
package com.draralio.testengine.runners.step.autoheal.v2;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.fasterxml.jackson.core.type.TypeReference;

import lombok.extern.log4j.Log4j2;

/**
 * V2 backup-locator heal runner: heals with the backup locators recorded for the element (fetched
 * from the cloud by element id), the second rung after the saved locator.
 */
@Log4j2
public class BackupLocatorHealRunnerV2 extends AbstractBackupHealRunnerV2 {

    public BackupLocatorHealRunnerV2(TestCaseStepEntity testCaseStep) {
        super(testCaseStep);
    }

    @Override
    protected AutoHealType healType() {
        return AutoHealType.BACKUP_LOCATOR_HEAL_V2;
    }

    @Override
    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "PERFORMED"),
            @CustomAttribute(key = "autoheal.type", value = "BACKUP_LOCATOR_HEAL_V2")})
    protected void performHeal() {
        executeBackupHeal();
    }

    /** Entered after the saved-locator rung; its outcome names the reason, e.g. "saved_missed". */
    @Override
    protected String deriveEntryReason() {
        // Null means the saved rung stored no outcome.
        String savedOutcome = AutoHealStateService.getAutoHealContext().getSavedOutcomeV2();
        // For example an outcome of "missed" gives "saved_missed", and null gives
        // "primary_failed".
        return savedOutcome == null ? "primary_failed" : "saved_" + savedOutcome;
    }

    @Override
    protected void recordEntered(String entryReason) {
        // The reason is staged on the shared context before the ENTERED metric method is called.
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.entry.reason", entryReason);
        metricBackupEntered(true);
    }

    @Override
    protected void recordLocatorResolution(int anchorsCount, boolean foundUnique) {
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.anchors.count", anchorsCount);
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.found.unique", foundUnique);
        // The count and the uniqueness flag are staged first, then the LOCATOR_RESOLUTION metric
        // method is called with the same flag.
        metricBackupLocatorResolution(foundUnique);
    }

    @Override
    protected void stampRungOutcome(String outcome) {
        // This is the same context from which deriveEntryReason reads the saved rung's outcome.
        AutoHealStateService.getAutoHealContext().setBackupOutcomeV2(outcome);
    }

    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "ENTERED"),
            @CustomAttribute(key = "autoheal.type", value = "BACKUP_LOCATOR_HEAL_V2")})
    private boolean metricBackupEntered(boolean entered) {
        // The body only returns its argument, so the @Metric annotation is the method's only
        // effect.
        return entered;
    }

    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "LOCATOR_RESOLUTION"),
            @CustomAttribute(key = "autoheal.type", value = "BACKUP_LOCATOR_HEAL_V2")})
    private boolean metricBackupLocatorResolution(boolean foundUnique) {
        // Like metricBackupEntered, it returns its argument unchanged and does nothing else.
        return foundUnique;
    }

    /**
     * Backup locators exist only for elements with a locator tree; any failure gives none.
     */
    @Override
    protected BackupLocatorsResponseEntity fetchCandidates() {
        // The start time is kept for the finally block, so skips and failures are timed too.
        long startTime = System.currentTimeMillis();
        try {
            // A missing "ui-identifier" entry or a missing element both end in the no_locator_tree
            // skip below.
            ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
            ElementEntity element = ep == null ? null : ep.getUiIdentifierEntity();
            if (element == null || element.getLocatorTreeId() == null) {
                elog.tsinfo("[AutoHealV2] runner=BACKUP_LOCATOR_HEAL skip=true reason=no_locator_tree");
                return null;
            }
            String auth = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
            // The URL is the backup-locators base URL, then "/" and the element id, sent with the
            // JWT bearer header.
            HttpResponse<BackupLocatorsResponseEntity> response = TestDeviceRunner.getHttpClient().get(
                    CloudApiUrlBuilder.getBackupLocatorsUrl() + "/" + element.getId(),
                    new TypeReference<BackupLocatorsResponseEntity>() {}, auth);
            // Only status 200 is accepted; any other status is logged and the method returns null.
            if (response.getStatusCode() == 200) {
                return response.getResponseEntity();
            }
            log.error("[AutoHealV2] Could not fetch backup locators for element {}, status {}", element.getId(),
                    response.getStatusCode());
        } catch (Exception e) {
            // Any exception from the lookup or the HTTP call is logged with the step, and the
            // method then returns null.
            log.error("[AutoHealV2] Error fetching backup locators for step {}", testStep, e);
        } finally {
            // The elapsed time is added on success, skip and failure alike; for example, a 40 ms
            // fetch adds 40 to healDurationV2.
            healDurationV2 += System.currentTimeMillis() - startTime;
        }
        return null;
    }
}
