package com.draralio.testengine.runners.step.autoheal.v2;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.runners.step.autoheal.SavedLocatorHealRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.autoheal.BackupLocatorExecutionResultsStateService;

import lombok.extern.log4j.Log4j2;

/**
 * V2 saved-locator heal runner: emits {@code SAVED_LOCATOR_HEAL_V2} metric events, stages the
 * entry reason {@code primary_failed_with_healed_element} before healing, and records the
 * saved-locator outcome for the downstream tier.
 */
@Log4j2
public class SavedLocatorHealRunnerV2 extends SavedLocatorHealRunner {

    public SavedLocatorHealRunnerV2(TestCaseStepEntity testCaseStep) {
        super(testCaseStep);
    }

    @Override
    public void performAutoHeal() {
        // The entry reason is staged before healing so later metric events carry it.
        recordEntered("primary_failed_with_healed_element");
        try {
            super.performAutoHeal();
        } finally {
            // Stamp the outcome even if the heal throws, so the next tier never sees a stale value.
            stampSavedOutcomeForDownstream();
        }
        // This runs only when the heal did not throw, unlike the stamp above.
        recordSavedLocatorOutcome();
    }

    /**
     * Stamp the outcome the saved-locator tier produced onto the AutoHeal context so a downstream
     * tier can tell an executed heal apart from one that was skipped before healing.
     * <ul>
     *   <li>{@code missed} — no saved locator (nothing to heal with)</li>
     *   <li>{@code no_unique} — saved locator resolved but not uniquely (never executed)</li>
     *   <li>{@code success} — executed, unique, step result succeeded</li>
     *   <li>{@code execution_failed} — executed, unique, but the step still failed</li>
     * </ul>
     */
    private void stampSavedOutcomeForDownstream() {
        String outcome;
        // The checks run in order of precedence. A missing healed element wins over a uniqueness
        // result, and a failed uniqueness check wins over the step result.
        if (savedHealedElement == null) {
            outcome = "missed";
        } else if (Boolean.FALSE.equals(lastIsDataValidResult)) {
            // saved locator did not resolve uniquely, so it was never executed
            outcome = "no_unique";
        } else if (isResultSuccess(getCurrentStepResult(), testStep)) {
            outcome = "success";
        } else {
            // executed with the saved locator but the step still failed
            outcome = "execution_failed";
        }
        AutoHealStateService.getAutoHealContext().setSavedOutcomeV2(outcome);
    }

    @Override
    public boolean isDataValid() {
        // The uniqueness result is recorded as a metric on every call, then returned unchanged.
        boolean foundUnique = super.isDataValid();
        recordLocatorResolution(foundUnique);
        return foundUnique;
    }

    private void recordEntered(String entryReason) {
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.entry.reason", entryReason);
        metricSavedEntered(true);
    }

    private void recordLocatorResolution(boolean foundUnique) {
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.found.unique", foundUnique);
        metricSavedLocatorResolution(foundUnique);
    }

    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "ENTERED"),
            @CustomAttribute(key = "autoheal.type", value = "SAVED_LOCATOR_HEAL_V2")})
    private boolean metricSavedEntered(boolean entered) {
        return entered;
    }

    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "LOCATOR_RESOLUTION"),
            @CustomAttribute(key = "autoheal.type", value = "SAVED_LOCATOR_HEAL_V2")})
    private boolean metricSavedLocatorResolution(boolean foundUnique) {
        return foundUnique;
    }

    @Override
    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "PERFORMED"),
            @CustomAttribute(key = "autoheal.type", value = "SAVED_LOCATOR_HEAL_V2")})
    protected void performHeal() {
        populatePerformedEventDetails(getCurrentStepResult(), AutoHealType.SAVED_LOCATOR_HEAL_V2);
        executeWithSavedLocator();
    }

    private void recordSavedLocatorOutcome() {
        try {
            // Only the "ui-identifier" entry is recorded; other identifiers in the map are
            // ignored.
            ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
            if (ep == null || ep.getUiIdentifierEntity() == null) {
                return;
            }
            AutoHealedElement healed = getCurrentStepResult().getAutoHealMetadata()
                    .getHealedElements().get("ui-identifier");
            if (healed == null
                    || healed.getHealedLocatorValue() == null
                    || healed.getHealedLocatorType() == null) {
                return;
            }
            // Executions are recorded only for a successful step, and every record passes true.
            if (!isResultSuccess(getCurrentStepResult(), testStep)) {
                return;
            }

            Long testCaseResultId = getCurrentStepResult().getTestCaseResultId();
            BackupLocatorExecutionResultsStateService.record(
                    testCaseResultId,
                    ep.getUiIdentifierEntity().getId(),
                    healed.getHealedLocatorType().name(),
                    healed.getHealedLocatorValue(),
                    true);

            if (healed.getHostElements() == null) {
                return;
            }
            // Host entries that lack an id, type or value are skipped one by one without stopping
            // the loop.
            for (AutoHealedElement.HostElementInfo host : healed.getHostElements()) {
                if (host == null
                        || host.getId() == null
                        || host.getHealedLocatorType() == null
                        || host.getHealedLocatorValue() == null) {
                    continue;
                }
                BackupLocatorExecutionResultsStateService.record(
                        testCaseResultId,
                        host.getId(),
                        host.getHealedLocatorType().name(),
                        host.getHealedLocatorValue(),
                        true);
            }
        } catch (Exception e) {
            log.error("[AutoHealV2] Failed to record saved locator outcome", e);
        }
    }
}
