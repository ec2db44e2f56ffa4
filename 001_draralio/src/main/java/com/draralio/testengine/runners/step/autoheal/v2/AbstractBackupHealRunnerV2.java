package com.draralio.testengine.runners.step.autoheal.v2;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.AutohealSettings;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AnalyzerV2Response;
import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealContext;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutohealFailureClassifierResponseEntity;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.entity.autoheal.ElementAttributeAnalysisRequest;
import com.draralio.testengine.entity.autoheal.ElementScreenshotResponseEntity;
import com.draralio.testengine.entity.autoheal.SameElementAnalyzerRequest;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.enums.LocatorStrategy;
import com.draralio.testengine.logging.ExecutionLogger;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.NlpStepRunner;
import com.draralio.testengine.runners.step.autoheal.Healer;
import com.draralio.testengine.runners.step.autoheal.ValidatedLocatorResponse;
import com.draralio.testengine.service.AgenticTestCommunicationService;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.autoheal.AIHealContextService;
import com.draralio.testengine.service.autoheal.AnalyzerV2Gateway;
import com.draralio.testengine.service.autoheal.AutoHealService;
import com.draralio.testengine.service.autoheal.BackupLocatorExecutionResultsStateService;
import com.draralio.testengine.service.autoheal.ElementAttributeAnalysisEmitter;
import com.draralio.testengine.service.autoheal.ElementHighlightService;
import com.draralio.testengine.service.autoheal.FaaPostHealValidationService;
import com.draralio.testengine.service.autoheal.FailureAnalyzerRequestService;
import com.draralio.testengine.service.autoheal.LocatorService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.openqa.selenium.WebDriver;

@Log4j2
public abstract class AbstractBackupHealRunnerV2 extends NlpStepRunner implements Healer<BackupLocatorsResponseEntity> {
    protected static final ExecutionLogger elog = ExecutionLogger.create(AbstractBackupHealRunnerV2.class);

    protected final BackupLocatorValidatorV2 validatorV2 = new BackupLocatorValidatorV2();
    /**
     * Accumulates across every validateAndRecord call on this instance. All of these locators are
     * sent as failed locators in the element attribute analysis.
     */
    private final List<BackupLocator> v2FailedLocators = new ArrayList<>();

    private static final String ACTION_FAILURE_ANALYSIS = "failure-analysis-analyze";
    private final AnalyzerV2Gateway analyzerV2Gateway = new AnalyzerV2Gateway();
    private final ElementHighlightService highlightService = new ElementHighlightService();
    private final FailureAnalyzerRequestService faaService = new FailureAnalyzerRequestService();
    private final AgenticTestCommunicationService faaCommunicationService = new AgenticTestCommunicationService();
    private final ObjectMapperService faaObjectMapperService = new ObjectMapperService();

    @Getter
    private BackupValidationResultV2 validationResult;
    /**
     * Set in the finally block of performAutoHeal, so it also becomes true when the attempt
     * aborts, is skipped or throws.
     */
    private boolean healAttemptedV2 = false;
    /**
     * Only validateAndRecord adds to this, so it measures validation time rather than step
     * execution. It is added to the healed element's heal duration.
     */
    protected long healDurationV2 = 0;
    private Integer originalWaitTime;

    protected AbstractBackupHealRunnerV2(TestCaseStepEntity testCaseStep) {
        super(testCaseStep);
    }

    protected abstract BackupLocatorsResponseEntity fetchCandidates();

    protected abstract AutoHealType healType();

    protected abstract void performHeal();

    protected abstract void recordEntered(String entryReason);

    protected abstract void recordLocatorResolution(int backupIterations, boolean success);

    protected abstract void stampRungOutcome(String rungOutcome);

    /**
     * The default entry reason passed to recordEntered is null. Subclasses can override it to tag
     * why the runner was entered.
     */
    protected String deriveEntryReason() {
        return null;
    }

    /**
     * Returns false only when the failure analyzer gave a verdict other than LOCATOR_CHANGED. A
     * null verdict lets the heal continue, so a skipped or failed analyzer call fails open.
     * Learning mode and a disabled classic analyser setting skip the gate entirely.
     */
    protected boolean preHealGate() {
        if (isLearning()) {
            return true;
        }
        if (!isLocatorAnalyserClassicEnabled()) {
            return true;
        }
        AutoHealContext healContext = AutoHealStateService.getAutoHealContext();
        // The gate is evaluated once per auto-heal context. Later runners reuse the stored verdict
        // and do not call the analyzer again.
        if (!healContext.isFaaGateEvaluated()) {
            evaluateFaaGate(healContext);
        }
        String verdict = healContext.getFaaVerdict();
        if (verdict != null && !"LOCATOR_CHANGED".equals(verdict)) {
            elog.tsinfo("[AutoHealV2] runner={} analyzer1_verdict={} not LOCATOR_CHANGED; aborting cascade", healType(), verdict);
            return false;
        }
        return true;
    }

    /**
     * A missing environment, missing settings or a null flag count as disabled. Any exception
     * while reading them also counts as disabled.
     */
    private boolean isLocatorAnalyserClassicEnabled() {
        try {
            AutohealSettings s = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getAutohealSettings();
            return s != null && Boolean.TRUE.equals(s.getIsLocatorAnalyserClassicEnabled());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the failure analyzer and stores its same-page, healable, verdict and analysis-id
     * results in the context. The evaluated flag is set first, so a call that throws is never
     * retried. Every early return leaves the verdict null, which preHealGate treats as pass.
     */
    private void evaluateFaaGate(AutoHealContext healContext) {
        healContext.setFaaGateEvaluated(true);
        try {
            ElementPropertiesEntity ep =
                    (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
            Long elementId = (ep != null && ep.getUiIdentifierEntity() != null)
                    ? ep.getUiIdentifierEntity().getId() : null;

            ElementScreenshotResponseEntity elementScreenshots =
                    elementId == null ? null : AIHealContextService.fetchElementScreenshots(elementId);
            // Stored even when null, so later readers of the context see the same screenshots the
            // gate used.
            healContext.setRecordedElementScreenshots(elementScreenshots);

            if (elementId == null) {
                // No element id: nothing to compare against, so the analyzer call is skipped and the
                // heal proceeds.
                healContext.setFaaSamePage(true);
                healContext.setFaaElementHealable(true);
                emitSamePageAnalyzerSkippedEvent("no_evidence");
                elog.tsinfo("[FAA] no element identity; skipping analyzer call for step {}",
                        testStep.getId());
                return;
            }
            if (recordedScreenshotsAbsent(elementScreenshots)) {
                // No recorded screenshots to compare the live page with; skip the analyzer and let
                // the cascade proceed.
                healContext.setFaaSamePage(true);
                healContext.setFaaElementHealable(true);
                emitSamePageAnalyzerSkippedEvent("no_recorded_screenshot");
                elog.tsinfo("[FAA] no recorded screenshots for element {}; skipping analyzer, cascade proceeds",
                        elementId);
                return;
            }

            byte[] screenshot = AIHealContextService.takeScreenshot();
            healContext.setScreenshot(screenshot);

            JSONObject context = faaService.buildAnalysisContext(testStep, elementScreenshots, ep, healContext);
            Object raw = faaCommunicationService.generate(ACTION_FAILURE_ANALYSIS, context, screenshot);
            // A null or unconvertible response returns without setting the same-page or healable
            // flags, and without emitting an analyzer event.
            if (raw == null) {
                log.warn("[FAA] Null analyzer response; failing open");
                return;
            }
            AutohealFailureClassifierResponseEntity response =
                    faaObjectMapperService.convertValue(raw, AutohealFailureClassifierResponseEntity.class);
            if (response == null) {
                log.warn("[FAA] Unparseable analyzer response; failing open");
                return;
            }
            boolean elementHealable = response.isElementHealable();
            // A healable element is treated as being on the same page, whatever the analyzer's
            // same-page flag says.
            boolean samePage = response.isSamePage() || elementHealable;
            healContext.setFaaSamePage(samePage);
            healContext.setFaaElementHealable(elementHealable);
            healContext.setFaaVerdict(response.getVerdict());
            if (response.getOutput() != null) {
                healContext.setAnalyzerResponse(response.getOutput().toString());
                // hasNonNull skips both a missing analysis_id and an explicit JSON null, so asText
                // never turns null into the text "null".
                if (response.getOutput().hasNonNull("analysis_id")) {
                    healContext.setFaaAnalysisId(response.getOutput().get("analysis_id").asText());
                }
            }
            elog.tsinfo("[FAA] same_page={} (analyzer raw {}) healable={} verdict={} analysis_id={} for step {}",
                    samePage, response.isSamePage(), elementHealable, healContext.getFaaVerdict(),
                    healContext.getFaaAnalysisId(), testStep.getId());
            emitSamePageAnalyzerEvent(samePage, elementHealable, healContext.getFaaAnalysisId(), response.getVerdict());
        } catch (Exception e) {
            log.error("[FAA] Analyzer gate failed; failing open (heal proceeds)", e);
            // No analyzer event is emitted on failure.
        }
    }

    private void emitSamePageAnalyzerEvent(boolean samePage, boolean elementHealable, String analysisId, String verdict) {
        // SUCCESS only when the analyzer verdict clears the gate (LOCATOR_CHANGED); any other outcome
        // is FAILURE.
        AutoHealStatus status = "LOCATOR_CHANGED".equals(verdict) ? AutoHealStatus.SUCCESS : AutoHealStatus.FAILURE;
        emitAnalyzerEvent("IS_SAME_PAGE_ANALYZER", status, data -> {
            data.setFaaSamePage(samePage);
            data.setFaaElementHealable(elementHealable);
            data.setFaaAnalysisId(analysisId);
            data.setFaaVerdict(verdict);
        });
    }

    /**
     * Status is SUCCESS only when confirmed is TRUE; a null confirmed counts as FAILURE.
     * partialEvidence is null except on a confirmation.
     */
    private void emitSameElementAnalyzerEvent(String reason, Boolean confirmed, Boolean partialEvidence) {
        AutoHealStatus status = Boolean.TRUE.equals(confirmed) ? AutoHealStatus.SUCCESS : AutoHealStatus.FAILURE;
        emitAnalyzerEvent("IS_SAME_ELEMENT_ANALYZER", status, data -> {
            data.setSameElementAnalyzerConfirmed(confirmed);
            data.setSameElementAnalyzerReason(reason);
            data.setSameElementAnalyzerPartialEvidence(partialEvidence);
        });
    }

    /**
     * A skipped analyzer is recorded as a SUCCESS that reports same page and healable. The skip
     * reason is carried in the entry-reason field.
     */
    private void emitSamePageAnalyzerSkippedEvent(String reason) {
        emitAnalyzerEvent("IS_SAME_PAGE_ANALYZER", AutoHealStatus.SUCCESS, data -> {
            data.setFaaSamePage(true);
            data.setFaaElementHealable(true);
            data.setEntryReason(reason);
        });
    }

    /**
     * Screenshots count as present if either the page URL or the cropped element URL is non-blank.
     */
    private boolean recordedScreenshotsAbsent(ElementScreenshotResponseEntity shots) {
        if (shots == null) {
            return true;
        }
        return StringUtils.isBlank(shots.getElementScreenshotPresignedUrl())
                && StringUtils.isBlank(shots.getCroppedElementScreenshotPresignedUrl());
    }

    /**
     * Builds one analytics event from the step, element and tenant data, lets the caller fill in
     * the analyzer-specific fields, and appends it to the test case result. Any failure is logged
     * and swallowed so analytics cannot break the heal. Nothing is emitted without both a step
     * result and a test case result.
     */
    private void emitAnalyzerEvent(String analyzerType, AutoHealStatus status,
            Consumer<AutoHealAnalyticsData> customize) {
        try {
            TestCaseStepResult stepResult = getCurrentStepResult();
            TestCaseResult testCaseResult = getCurrentTestCaseResult();
            if (stepResult == null || testCaseResult == null) {
                log.warn("[AutoHealV2] Skipping analyzer event {}; stepResultPresent={} testCaseResultPresent={}",
                        analyzerType, stepResult != null, testCaseResult != null);
                return;
            }
            ElementPropertiesEntity ep =
                    (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
            AutoHealAnalyticsData data = new AutoHealAnalyticsData();
            data.setElementId(ep != null && ep.getUiIdentifierEntity() != null
                    ? ep.getUiIdentifierEntity().getId() : null);
            data.setElementName(ep == null ? null : ep.getUiIdentifierName());
            // Long.valueOf fails on a non-numeric tenant id. The exception is caught below and the
            // event is dropped.
            data.setTenantId(Long.valueOf(TestDeviceRunner.getRunnerEnvironmentEntity()
                    .getEnvSettings().getTenantId()));
            data.setTenantTsId(Long.valueOf(TestDeviceRunner.getRunnerEnvironmentEntity()
                    .getEnvSettings().getTenantTsid()));
            // Result ids are taken from the current step result.
            data.setTestCaseResultId(stepResult.getTestCaseResultId());
            data.setTestStepResultId(stepResult.getUuid());
            data.setAutoHealType(analyzerType);
            data.setAutoHealAction("PERFORMED");
            data.setAutoHealTypePerformed(healType().name());
            data.setApplicationType(AutoHealStateService.getApplicationTypeName());
            data.setStatus(status.name());
            if (ep != null) {
                data.setLocatorType(ep.getFindByType());
                if (ep.getUiIdentifierEntity() != null) {
                    data.setElementCreateType(ep.getUiIdentifierEntity().getCreatedType());
                }
            }
            long now = System.currentTimeMillis();
            data.setAutoHealedAt(now);
            data.setCreatedAtEpoch(now);
            customize.accept(data);
            // The container is created on first use so events from several runners end up in one
            // list.
            if (testCaseResult.getAutoHealTestCaseResult() == null) {
                testCaseResult.setAutoHealTestCaseResult(new AutoHealTestCaseResult());
            }
            testCaseResult.getAutoHealTestCaseResult().addEventMetric(data);
        } catch (Exception e) {
            log.error("[AutoHealV2] Failed to emit analyzer event {}", analyzerType, e);
        }
    }

    /**
     * The flag lives in the shared auto-heal context, so the ENTERED metric fires at most once per
     * context even when several V2 runners run.
     */
    private void emitAutohealV2EnteredOnce() {
        AutoHealContext ctx = AutoHealStateService.getAutoHealContext();
        if (ctx == null || ctx.isAutohealV2Entered()) {
            return;
        }
        ctx.setAutohealV2Entered(true);
        metricAutohealV2Entered(true);
    }

    // AUTO_HEAL metric marking entry into the V2 cascade (action ENTERED, type AUTOHEAL_V2).
    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "ENTERED") ,
            @CustomAttribute(key = "autoheal.type", value = "AUTOHEAL_V2")
    })
    private boolean metricAutohealV2Entered(boolean entered) {
        // The metric is driven by the annotation; the return value is only what the annotation
        // observes.
        return entered;
    }

    @Override
    public void performAutoHeal() {
        elog.tsinfo("[AutoHealV2] runner={} phase=start isLearning={} element_id={}", healType(), isLearning(), elementIdSafe());
        // Rung outcome stamped at the end: "success", "missed", "execution_failed", "no_temp_primary"
        // or "weak_anchors"; stays null when the pre-heal gate aborts the cascade.
        String outcome = null;
        // Every path through this block, including aborts and exceptions, reaches the finally
        // block. That block restores timeouts and marks the heal as attempted.
        try {
            if (!preHealGate()) {
                AutoHealContext ctx = AutoHealStateService.getAutoHealContext();
                // A gate denial also stops every later healer in the cascade, not just this one.
                ctx.setAbortRemainingHealers(true);
                // Heal data is discarded only when the analyzer actually ran. This keeps data when
                // the gate was bypassed.
                if (ctx.isFaaGateEvaluated()) {
                    AutoHealService.discardHealDataForStep(getCurrentStepResult());
                }
                elog.tsinfo("[AutoHealV2] runner={} outcome=abort_cascade reason=pre_heal_gate_denied verdict={}",
                        healType(), ctx.getFaaVerdict());
                return;
            }
            emitAutohealV2EnteredOnce();
            recordEntered(deriveEntryReason());
            // Implicit wait and step wait drop to zero during validation and execution, so each
            // failing candidate fails at once. resetTimeoutsToOriginal in finally restores them;
            // skipping it would leave later steps with no waits.
            removeTimeouts();
            BackupLocatorsResponseEntity fetched = fetchCandidates();
            // Fetch event metric, tagged with this runner's heal type.
            populateDataFetchEventDetails(getCurrentStepResult(), healType());
            int leafCount = fetched == null || fetched.getBackupLocators() == null ? 0 : fetched.getBackupLocators().size();
            int hostCount = fetched == null || fetched.getHostElementBackupLocators() == null
                    ? 0 : fetched.getHostElementBackupLocators().size();
            elog.tsinfo("[AutoHealV2] runner={} phase=candidates leaf_count={} host_count={}", healType(), leafCount, hostCount);
            // Host locators alone are not enough; at least one leaf candidate is required to
            // continue.
            if (fetched == null || fetched.getBackupLocators() == null || fetched.getBackupLocators().isEmpty()) {
                outcome = "missed";
                elog.tsinfo("[AutoHealV2] runner={} outcome=skip reason=no_candidates", healType());
                log.info("[AutoHealV2] No candidate locators for {} heal", healType());
                return;
            }
            validateAndRecord(fetched);
            populateDataValidationEventDetails(getCurrentStepResult(), healType());
            if (validationResult == null) {
                outcome = "no_temp_primary";
                elog.tsinfo("[AutoHealV2] runner={} outcome=skip reason=validation_null", healType());
                return;
            }
            boolean hasTempPrimary = validationResult.hasTempPrimary();
            elog.tsinfo("[AutoHealV2] runner={} phase=validation hasTempPrimary={} leaf_pass={} leaf_fail={}",
                    healType(), hasTempPrimary,
                    validationResult.getValidated() == null ? 0 : validationResult.getValidated().getSuccessfulLocators().size(),
                    validationResult.getValidated() == null ? 0 : validationResult.getValidated().getFailedLocators().size());
            String weakReason = weakTempPrimaryReason();
            if (weakReason != null) {
                // Analyzer-V2 fallback: when the temp primary is missing or weak, ask the analyzer
                // whether the best validated backup locator identifies the same element. If it
                // confirms, that candidate is promoted and the normal execute path follows.
                boolean savedByAnalyzer = usesAnalyzerV2Fallback() && tryAnalyzerV2Fallback();
                if (!savedByAnalyzer) {
                    // All disqualification reasons except a missing temp primary are reported
                    // together as "weak_anchors".
                    outcome = "no_temp_primary".equals(weakReason) ? "no_temp_primary" : "weak_anchors";
                    elog.tsinfo("[AutoHealV2] runner={} outcome=skip reason={} analyzerV2Used={}",
                            healType(), weakReason, usesAnalyzerV2Fallback());
                    log.info("[AutoHealV2] Temp primary weak ({}); Analyzer-V2 did not confirm a candidate; nothing to execute", weakReason);
                    recordLocatorResolution(0, false);
                    return;
                }
            }
            // The iteration count reported is the anchor count, read after any fallback promotion
            // has rebuilt the anchors.
            recordLocatorResolution(anchorsCountSafe(), true);
            performHeal();
            // Success is judged from the step result after performHeal, not from whether
            // performHeal returned normally.
            outcome = isResultSuccess(getCurrentStepResult(), testStep) ? "success" : "execution_failed";
        } catch (Exception ex) {
            outcome = "execution_failed";
            elog.tserror("[AutoHealV2] runner={} outcome=exception message={}", healType(), ex.getMessage());
            log.error("[AutoHealV2] Failed to perform {} heal for testStep {}", healType(), testStep, ex);
            // An exception marks the step as failed even if an earlier attempt had set another
            // result.
            getCurrentStepResult().transitionResult(ResultConstant.FAILURE);
        } finally {
            healAttemptedV2 = true;
            resetTimeoutsToOriginal();
            // The gate-abort path leaves outcome null, so no rung outcome is stamped for it.
            if (outcome != null) {
                stampRungOutcome(outcome);
            }
            elog.tsinfo("[AutoHealV2] runner={} phase=end durationMs={} rung_outcome={}",
                    healType(), healDurationV2, outcome);
        }
    }

    private int anchorsCountSafe() {
        if (validationResult != null && validationResult.getAnchoredBy() != null) {
            return validationResult.getAnchoredBy().size();
        }
        return 0;
    }

    private Long elementIdSafe() {
        try {
            ElementPropertiesEntity ep = (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
            return ep != null && ep.getUiIdentifierEntity() != null ? ep.getUiIdentifierEntity().getId() : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /** True once a heal attempt has run, whatever its outcome. */
    @Override
    public boolean isHealComplete() {
        return healAttemptedV2;
    }

    @Override
    public boolean isDataFetched(BackupLocatorsResponseEntity fetchedData) {
        // Same test performAutoHeal uses for "no_candidates": at least one leaf locator is needed.
        return fetchedData != null
                && fetchedData.getBackupLocators() != null
                && !fetchedData.getBackupLocators().isEmpty();
    }

    @Override
    public boolean isDataValid() {
        // This does not apply the weak-temp-primary checks, so a temp primary rejected by
        // weakTempPrimaryReason still counts as valid here.
        return validationResult != null && validationResult.hasTempPrimary();
    }

    /** When true, the pre-heal gate is bypassed, validation and execution outcomes are not
     *  recorded and the temp primary is not stamped on the healed element. */
    protected boolean isLearning() {
        return false;
    }

    /** When true, a missing or disqualified temp primary is handed to Analyzer-V2
     *  (is-same-element) instead of being abandoned; a confirmation promotes the best
     *  candidate and the regular heal proceeds. */
    protected boolean usesAnalyzerV2Fallback() {
        return false;
    }

    /**
     * Why the temp primary must be disqualified (missing, fewer than two anchors, a non-OK quality
     * band on it or an anchor, or an absolute XPath), or null when it may be promoted.
     */
    private String weakTempPrimaryReason() {
        // Checks run in a fixed order and the first failure is returned. For example, a temp
        // primary with one anchor gives "under_anchored" even when its quality is not OK.
        if (validationResult != null && validationResult.hasTempPrimary()) {
            BackupLocator tp = validationResult.getTempPrimary();
            List<BackupLocator> anchors = validationResult.getAnchoredBy();
            // At least two anchors are needed; after promotion the fallback attaches at most two.
            if (anchors == null || anchors.size() < 2) {
                return "under_anchored";
            }
            if (tp.getCodeNavQuality() != LocatorQuality.OK) {
                return "temp_primary_quality_not_ok";
            }
            for (BackupLocator anchor : anchors) {
                if (anchor.getCodeNavQuality() != LocatorQuality.OK) {
                    return "anchor_quality_not_ok";
                }
            }
            // An absolute-XPath temp primary is not promoted.
            if (tp.getLocatorStrategy() == LocatorStrategy.ABSOLUTE_XPATH) {
                return "temp_primary_absolute_xpath";
            }
            return null;
        } else {
            return "no_temp_primary";
        }
    }

    protected void executeBackupHeal() {
        populatePerformedEventDetails(getCurrentStepResult(), healType());
        executeWithBackupLocator();
    }

    /**
     * Asks the analyzer (is-same-element) whether the candidate with the best execution order
     * identifies the recorded element. On confirmation, or when there is no recorded evidence at all,
     * the candidate is promoted to the temp primary. Returns false when the feature is disabled, there
     * is no candidate, the highlight capture fails, the analyzer does not confirm or an error occurs.
     */
    private boolean tryAnalyzerV2Fallback() {
        try {
            // This is checked separately from the gate because the fallback can run even when the
            // gate was bypassed in learning mode.
            if (!isLocatorAnalyserClassicEnabled()) {
                elog.tsinfo("[AutoHealV2] runner={} analyzerV2=skip reason=feature_disabled", healType());
                emitSameElementAnalyzerEvent("feature_disabled", false, null);
                return false;
            }
            List<BackupLocator> validated = validationResult.getValidated().getSuccessfulLocators();
            // Fall back to the untested (unsupported) leaf locators when none validated.
            List<BackupLocator> untested = validationResult.getUnsupportedLeafLocators();
            // Validated locators take priority. The untested pool is used only when nothing
            // validated, and an empty pool skips the fallback.
            List<BackupLocator> candidatePool = (validated != null && !validated.isEmpty()) ? validated
                    : (untested != null ? untested : List.of());
            if (candidatePool.isEmpty()) {
                elog.tsinfo("[AutoHealV2] runner={} analyzerV2=skip reason=no_validated_locators", healType());
                emitSameElementAnalyzerEvent("no_validated_locators", false, null);
                return false;
            }
            // Identity comparison works because candidatePool is the same list object as untested
            // when the fallback is used.
            boolean fromUntestedPool = candidatePool == untested;
            BackupLocator best = candidatePool.stream()
                    .min(BackupLocatorValidatorV2.EXECUTION_ORDER)
                    .orElse(candidatePool.get(0));

            List<BackupLocator> hostChain = analyzerHostChain();
            byte[] highlighted = highlightService.highlightAndCapture(hostChain, best);
            if (highlighted == null) {
                elog.tsinfo("[AutoHealV2] runner={} analyzerV2=skip reason=highlight_capture_failed", healType());
                emitSameElementAnalyzerEvent("highlight_capture_failed", false, null);
                return false;
            }

            String recorderPageUrl = recorderPageScreenshotUrl();
            String recorderElementUrl = recorderElementScreenshotUrl();
            // With neither recorded screenshot there is nothing to compare, so the best candidate
            // is promoted without asking the analyzer. This is logged as a confirmation.
            if (recorderPageUrl == null && recorderElementUrl == null) {
                elog.tsinfo("[AutoHealV2] runner={} analyzerV2=skip reason=no_evidence approving best candidate {}", healType(), best.getValue());
                log.info("[AutoHealV2] Analyzer-V2 fallback: no recorded evidence; promoting best validated candidate");
                promoteBestCandidateAsTempPrimary(best, candidatePool,
                        fromUntestedPool ? "analyzer-v2-skipped-no-evidence-untested" : "analyzer-v2-skipped-no-evidence");
                emitSameElementAnalyzerEvent("no_evidence", true, null);
                return true;
            }

            AnalyzerV2Response.Output verdict = analyzerV2Gateway.isSameElement(SameElementAnalyzerRequest.builder()
                    .mode("STRICT")
                    .testStep(testStep)
                    .recorderPageScreenshotUrl(recorderPageUrl)
                    .recorderElementScreenshotUrl(recorderElementUrl)
                    .highlightedLiveScreenshot(highlighted)
                    .candidate(best)
                    .build());
            // Only an explicit TRUE confirms; a null sameElement counts as a rejection.
            if (verdict == null || !Boolean.TRUE.equals(verdict.getSameElement())) {
                elog.tsinfo("[AutoHealV2] runner={} analyzerV2=rejected candidate={} reason={}",
                        healType(), best.getValue(), verdict == null ? "no_verdict" : verdict.getReasoning());
                log.info("[AutoHealV2] Analyzer-V2 did not confirm best candidate {} (reason={})",
                        best.getValue(), verdict == null ? "no verdict" : verdict.getReasoning());
                emitSameElementAnalyzerEvent(verdict == null ? "no_verdict" : "rejected", false, null);
                return false;
            }

            // A confirmation made on partial recorded evidence (one screenshot missing) is still
            // accepted.
            boolean partialEvidence = recorderPageUrl == null || recorderElementUrl == null;
            if (partialEvidence) {
                elog.tsinfo("[AutoHealV2] runner={} analyzerV2=confirmed_partial_evidence candidate={} missingPage={} missingElement={}",
                        healType(), best.getValue(), recorderPageUrl == null, recorderElementUrl == null);
            }
            promoteBestCandidateAsTempPrimary(best, candidatePool,
                    fromUntestedPool ? "analyzer-v2-confirmed-untested" : "analyzer-v2-confirmed");
            elog.tsinfo("[AutoHealV2] runner={} analyzerV2=confirmed candidate={} anchors={}",
                    healType(), best.getValue(), validationResult.getAnchoredBy().size());
            log.info("[AutoHealV2] Analyzer-V2 confirmed best validated locator {} as temp primary", best.getValue());
            emitSameElementAnalyzerEvent(partialEvidence ? "confirmed_partial_evidence" : "confirmed", true, partialEvidence);
            return true;
        } catch (Exception ex) {
            elog.tserror("[AutoHealV2] runner={} analyzerV2=exception message={}", healType(), ex.getMessage());
            log.error("[AutoHealV2] Analyzer-V2 fallback failed", ex);
            emitSameElementAnalyzerEvent("exception", false, null);
            return false;
        }
    }

    /**
     * Agreed-host chain (index == hostOrder), taking the locator with the best execution order for
     * each host. Empty when there is no host agreement or any host in the chain is unresolved.
     */
    private List<BackupLocator> analyzerHostChain() {
        // Walks host orders from 0 upward and stops at the first missing order. For example, keys
        // {0, 1, 3} give a two-host chain, because order 2 breaks the loop.
        Map<Integer, List<BackupLocator>> agreement = validationResult.getHostAgreement();
        if (agreement == null || agreement.isEmpty()) {
            return List.of();
        }
        List<BackupLocator> chain = new ArrayList<>();
        for (int order = 0; agreement.containsKey(order); order++) {
            List<BackupLocator> forOrder = agreement.get(order);
            if (forOrder == null || forOrder.isEmpty()) {
                return List.of();
            }
            chain.add(forOrder.stream().min(BackupLocatorValidatorV2.EXECUTION_ORDER).orElse(forOrder.get(0)));
        }
        return chain;
    }

    /**
     * Promotes best to temp primary and rebuilds the anchors from up to two other pool members, in
     * pool order. Anchors are compared by identity, so an equal but distinct copy of best could
     * become its own anchor. Existing code-nav comments are kept; provenance is written only when
     * they are empty.
     */
    private void promoteBestCandidateAsTempPrimary(BackupLocator best, List<BackupLocator> validated, String provenance) {
        validationResult.setTempPrimary(best);
        // This mutates the validation result's anchor list in place, so it must be modifiable.
        validationResult.getAnchoredBy().clear();
        validated.stream()
                .filter(candidate -> candidate != best)
                .limit(2)
                .forEach(anchor -> validationResult.getAnchoredBy().add(anchor));
        if (best.getCodeNavComments() == null) {
            best.setCodeNavComments(provenance);
        }
        stampTempPrimaryOnHealedElement();
    }

    private String recorderPageScreenshotUrl() {
        // Both URL helpers read the same context cache, so the screenshots are fetched at most
        // once per element.
        ElementScreenshotResponseEntity shots = AutoHealStateService.getAutoHealContext()
                .getOrFetchRecordedElementScreenshots(elementIdSafe());
        return shots == null ? null : shots.getElementScreenshotPresignedUrl();
    }

    private String recorderElementScreenshotUrl() {
        ElementScreenshotResponseEntity shots = AutoHealStateService.getAutoHealContext()
                .getOrFetchRecordedElementScreenshots(elementIdSafe());
        return shots == null ? null : shots.getCroppedElementScreenshotPresignedUrl();
    }

    private void validateAndRecord(BackupLocatorsResponseEntity fetched) {
        long start = System.currentTimeMillis();
        try {
            validationResult = validatorV2.validate(fetched);
            ValidatedLocatorResponse response = validationResult.getValidated();
            // Keep the failed locators for the element attribute analysis.
            v2FailedLocators.addAll(response.getFailedLocators());
            if (!isLearning()) {
                recordLeafValidationOutcomes(response);
                recordHostValidationOutcomes(fetched, response);
            }
            // Stamped on every validation, so the healed element is marked even when the heal is
            // later skipped as weak.
            stampTempPrimaryOnHealedElement();
        } finally {
            // Validation time is counted in finally so it is added even when validation throws.
            healDurationV2 += (System.currentTimeMillis() - start);
        }
    }

    /**
     * Temporarily points the element (and its hosts, when inside hosts) at the temp primary, runs
     * the step once, records the outcome, then restores the original locators. The element must be
     * restored before attribute analysis and afterHealExecuted, which expect the failed primary.
     */
    private void executeWithBackupLocator() {
        ElementPropertiesEntity ep = (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
        // This assumes a healed-element entry already exists under "ui-identifier"; a missing
        // entry throws.
        AutoHealedElement elementDetails = (AutoHealedElement) getCurrentStepResult().getAutoHealMetadata().getHealedElements().get("ui-identifier");

        Map<Integer, Map.Entry<String, LocatorType>> oldHostElementData = new HashMap<>();
        FindByType oldFindByType = ep.getFindByType();
        String oldUiIdentifierDefinition = ep.getUiIdentifierDefinition();
        // Captured before execution so the per-locator execution record (written after the heal
        // outcome is known) can key on this step's element.
        Long healElementId = ep.getUiIdentifierEntity().getId();
        Long testCaseResultId = getCurrentStepResult().getTestCaseResultId();
        BackupLocator best = validationResult.getTempPrimary();

        boolean isSuccessful;
        try {
            if (ep.getUiIdentifierEntity().getIsInsideHosts()) {
                LocatorService.populateOldHostLocatorDetails(ep, oldHostElementData);
                // Rebuild the host chain from the agreed host locators, taking the best per host
                // by execution order.
                List<BackupLocator> hostCandidates = bestHostCombination();
                replaceHostElements(ep.getUiIdentifierEntity().getHostElements(), hostCandidates);
            }
            ep.setUiIdentifierDefinition(best.getValue());
            // Requires the backup locator type string to match a LocatorType name; otherwise
            // valueOf throws.
            ep.setFindByType(FindByType.getType(LocatorType.valueOf(best.getLocatorType())));
            captureElementDetails(elementDetails);
            elog.tsinfo("[AutoHealV2] runner={} phase=execute type={} value={} source={} band={}",
                    healType(), best.getLocatorType(), best.getValue(), best.getSource(), best.getCodeNavQuality());
            log.info("[AutoHealV2] Executing step with best {} locator: {}", healType(), best.getValue());
            executeStep(true);
            // V2 executes exactly one candidate, so the iteration count is always 1.
            elementDetails.setBackupIterations(1);
            AutoHealService.populateHealDetails(elementDetails, getCurrentStepResult(), testStep);
            isSuccessful = isResultSuccess(getCurrentStepResult(), testStep);
            elog.tsinfo("[AutoHealV2] runner={} outcome={} healed_type={} healed_value={}",
                    healType(), isSuccessful ? "success" : "failure", best.getLocatorType(), best.getValue());
            if (!isLearning()) {
                // Anchors are attached only when the executed locator is the temp primary.
                List<AutoHealedElement.AnchorLocator> anchors = anchorsForWinningLocator(best);
                BackupLocatorExecutionResultsStateService.record(testCaseResultId, healElementId,
                        best.getLocatorType(), best.getValue(), isSuccessful, anchors);
            }
            if (isSuccessful) {
                // Carry the code-nav provenance through to the healed-element record.
                elementDetails.setSource(best.getSource());
                elementDetails.setCodeNavQuality(best.getCodeNavQuality());
                elementDetails.setCodeNavComments(best.getCodeNavComments());
                elementDetails.setAgentQuality(best.getAgentQuality());
                elementDetails.setAgentComments(best.getAgentComments());
                // Analysis id from the failure analyzer; null when the analyzer was not involved.
                elementDetails.setFaaAnalysisId(AutoHealStateService.getAutoHealContext().getFaaAnalysisId());
                if (ep.getUiIdentifierName() != null) {
                    elementDetails.setRecordedName(ep.getUiIdentifierName());
                }
                // Captured before the locator rollback below.
                FaaPostHealValidationService.captureRecordedIdentity(ep, elementDetails);
            }
        } finally {
            // Restores the recorded locator whatever the outcome, also when a call above throws, so
            // the healed locator never stays on the element entity.
            ep.setUiIdentifierDefinition(oldUiIdentifierDefinition);
            ep.setFindByType(oldFindByType);
            LocatorService.resetOldHostLocatorDetails(ep, oldHostElementData);
        }
        emitElementAttributeAnalysis(ep, elementDetails, oldUiIdentifierDefinition, oldFindByType);
        afterHealExecuted(elementDetails, isSuccessful);
    }

    /**
     * Follow-up after a heal executed. Called with the element rolled back to its failed primary;
     * elementDetails carries the healed details. Default no-op.
     */
    protected void afterHealExecuted(AutoHealedElement elementDetails, boolean isSuccessful) {
    }

    /**
     * Returns one locator per host element, in order, or an empty list if any host order has no
     * agreed locator. replaceHostElements then leaves the hosts unchanged.
     */
    private List<BackupLocator> bestHostCombination() {
        Map<Integer, List<BackupLocator>> hostLocators = validationResult.getHostAgreement();
        ElementPropertiesEntity ep = (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
        ElementEntity element = ep.getUiIdentifierEntity();
        List<ElementEntity> hostElements = element.getHostElements();
        if (hostElements == null || hostElements.isEmpty() || hostLocators == null || hostLocators.isEmpty()) {
            return List.of();
        }
        List<BackupLocator> combo = new ArrayList<>(hostElements.size());
        for (int order = 0; order < hostElements.size(); order++) {
            List<BackupLocator> forOrder = hostLocators.get(order);
            if (forOrder == null || forOrder.isEmpty()) {
                return List.of();
            }
            // Pick the best agreed locator for this host by execution order.
            combo.add(pickBestHost(forOrder));
        }
        return combo;
    }

    private BackupLocator pickBestHost(List<BackupLocator> agreementGroup) {
        return agreementGroup.stream()
                .min(BackupLocatorValidatorV2.EXECUTION_ORDER)
                .orElse(agreementGroup.get(0));
    }

    /** Anchors of the temp primary when the given locator is the temp primary (matched on
     *  locatorType and value), otherwise empty. */
    private List<AutoHealedElement.AnchorLocator> anchorsForWinningLocator(BackupLocator winner) {
        if (winner == null || validationResult == null || !validationResult.hasTempPrimary()) {
            return List.of();
        }
        BackupLocator tp = validationResult.getTempPrimary();
        // The match is on type and value rather than identity, since the executed locator and the
        // temp primary may be different objects.
        boolean isWinnerTempPrimary = tp != null
                && Objects.equals(tp.getLocatorType(), winner.getLocatorType())
                && Objects.equals(tp.getValue(), winner.getValue());
        if (!isWinnerTempPrimary) {
            return List.of();
        }
        List<AutoHealedElement.AnchorLocator> anchors = new ArrayList<>();
        for (BackupLocator anchor : validationResult.getAnchoredBy()) {
            anchors.add(new AutoHealedElement.AnchorLocator(anchor.getLocatorType(), anchor.getValue()));
        }
        return anchors;
    }

    /** Marks the step's healed element as healed by the temp primary and records its anchors. No-op
     *  when learning, when there is no validation result or temp primary, or no healed element. */
    private void stampTempPrimaryOnHealedElement() {
        if (isLearning() || validationResult == null || !validationResult.hasTempPrimary()) {
            return;
        }
        AutoHealedElement elementDetails = (AutoHealedElement) getCurrentStepResult()
                .getAutoHealMetadata().getHealedElements().get("ui-identifier");
        if (elementDetails == null) {
            return;
        }
        elementDetails.setIsTmpPrimary(true);
        List<AutoHealedElement.AnchorLocator> anchors = new ArrayList<>();
        for (BackupLocator anchor : validationResult.getAnchoredBy()) {
            anchors.add(new AutoHealedElement.AnchorLocator(anchor.getLocatorType(), anchor.getValue()));
        }
        elementDetails.setAnchoredBy(anchors);
    }

    private void recordLeafValidationOutcomes(ValidatedLocatorResponse response) {
        try {
            ElementPropertiesEntity ep = (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
            Long elementId = (ep != null && ep.getUiIdentifierEntity() != null)
                    ? ep.getUiIdentifierEntity().getId() : null;
            Long testCaseResultId = getCurrentStepResult().getTestCaseResultId();
            for (BackupLocator b : response.getSuccessfulLocators()) {
                BackupLocatorExecutionResultsStateService.recordValidation(testCaseResultId, elementId, b, true);
            }
            for (BackupLocator b : response.getFailedLocators()) {
                BackupLocatorExecutionResultsStateService.recordValidation(testCaseResultId, elementId, b, false);
            }
        } catch (Exception e) {
            log.error("[AutoHealV2] Failed to record leaf validation outcomes", e);
        }
    }

    /**
     * Records a pass or fail per fetched host locator, keyed by host order, type and value.
     * Candidates whose host order does not map to a host element are skipped, as are unsupported
     * ones.
     */
    private void recordHostValidationOutcomes(BackupLocatorsResponseEntity fetched, ValidatedLocatorResponse response) {
        try {
            List<BackupLocator> hostCandidates = fetched.getHostElementBackupLocators();
            if (hostCandidates == null || hostCandidates.isEmpty()) {
                return;
            }
            ElementPropertiesEntity ep = (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
            ElementEntity element = ep == null ? null : ep.getUiIdentifierEntity();
            if (element == null || !Boolean.TRUE.equals(element.getIsInsideHosts())) {
                return;
            }
            List<ElementEntity> hostElements = element.getHostElements();
            Long testCaseResultId = getCurrentStepResult().getTestCaseResultId();
            Set<String> resolved = new LinkedHashSet<>();
            if (response.getSuccessfulHostLocators() != null) {
                response.getSuccessfulHostLocators().forEach((order, locators) -> {
                    if (locators != null) {
                        for (BackupLocator b : locators) {
                            resolved.add(hostKey(order, b));
                        }
                    }
                });
            }
            // Host locators that could not be validated are not recorded at all.
            Set<String> unsupported = new LinkedHashSet<>();
            if (validationResult != null && validationResult.getUnsupportedHostLocators() != null) {
                validationResult.getUnsupportedHostLocators().forEach((order, locators) -> {
                    if (locators != null) {
                        for (BackupLocator b : locators) {
                            unsupported.add(hostKey(order, b));
                        }
                    }
                });
            }
            for (BackupLocator host : hostCandidates) {
                Long hostElementId = hostElementIdForOrder(hostElements, host.getHostOrder());
                if (hostElementId == null) {
                    continue;
                }
                String key = hostKey(host.getHostOrder(), host);
                if (unsupported.contains(key)) {
                    continue;
                }
                boolean pass = resolved.contains(key);
                BackupLocatorExecutionResultsStateService.recordValidation(testCaseResultId, hostElementId, host, pass);
            }
        } catch (Exception e) {
            log.error("[AutoHealV2] Failed to record host validation outcomes", e);
        }
    }

    private void emitElementAttributeAnalysis(ElementPropertiesEntity ep,
                                              AutoHealedElement elementDetails,
                                              String failedPrimaryDefinition,
                                              FindByType failedPrimaryFindByType) {
        try {
            ElementEntity element = ep.getUiIdentifierEntity();
            List<ElementAttributeAnalysisRequest.Locator> failed = new ArrayList<>();
            // The failed primary is listed first, followed by every backup that failed validation
            // on this instance.
            failed.add(new ElementAttributeAnalysisRequest.Locator(
                    failedPrimaryDefinition,
                    failedPrimaryFindByType == null ? null : failedPrimaryFindByType.name()));
            for (BackupLocator backup : v2FailedLocators) {
                failed.add(new ElementAttributeAnalysisRequest.Locator(backup.getValue(), backup.getLocatorType()));
            }
            ElementAttributeAnalysisRequest.Locator healed = null;
            if (elementDetails.getHealedLocatorValue() != null && elementDetails.getHealedLocatorType() != null) {
                healed = new ElementAttributeAnalysisRequest.Locator(
                        elementDetails.getHealedLocatorValue(),
                        elementDetails.getHealedLocatorType().name());
            }
            ElementAttributeAnalysisRequest req = new ElementAttributeAnalysisRequest(
                    element.getId(),
                    TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationVersionId(),
                    TestDeviceRunner.getRunnerEnvironmentEntity().getRunMetaData().getRunId(),
                    failed,
                    healed,
                    elementDetails.getAttributes());
            ElementAttributeAnalysisEmitter.emit(req);
        } catch (Exception e) {
            log.error("[AutoHealV2] Failed to emit element attribute analysis", e);
        }
    }

    private void captureElementDetails(AutoHealedElement autoHealedElement) {
        ElementPropertiesEntity ep = (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
        AutoHealService.captureElementDetails(ep, autoHealedElement);
        if (autoHealedElement.getHealedLocatorValue() == null) {
            return;
        }
        autoHealedElement.addHealDuration(healDurationV2);
        autoHealedElement.setHealType(healType());
    }

    private void replaceHostElements(List<ElementEntity> elementEntities,
                                     List<BackupLocator> hostElementBackups) {
        // Only applied when there is exactly one backup locator per host element, in host order.
        if (hostElementBackups == null || hostElementBackups.isEmpty()
                || elementEntities.size() != hostElementBackups.size()) {
            return;
        }
        for (int i = 0; i < elementEntities.size(); i++) {
            elementEntities.get(i).setDefinition(hostElementBackups.get(i).getValue());
            elementEntities.get(i).setLocatorType(LocatorType.valueOf(hostElementBackups.get(i).getLocatorType()));
        }
    }

    private Long hostElementIdForOrder(List<ElementEntity> hostElements, int hostOrder) {
        if (hostElements == null || hostOrder < 0 || hostOrder >= hostElements.size()) {
            return null;
        }
        ElementEntity host = hostElements.get(hostOrder);
        return host == null ? null : host.getId();
    }

    /**
     * Example: host order 1 with type XPATH and value //a gives "1|XPATH|//a".
     */
    private String hostKey(Object hostOrder, BackupLocator b) {
        return hostOrder + "|" + b.getLocatorType() + "|" + b.getValue();
    }

    protected void removeTimeouts() {
        originalWaitTime = testStep.getWaitTime();
        setTimeout(0, 0);
    }

    private void resetTimeoutsToOriginal() {
        ExecutionSettingEntity executionSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
        // Restores the implicit wait from the execution settings' step timeout, and the step wait
        // time that removeTimeouts saved before setting it to 0.
        setTimeout(executionSettings.getStepTimeOut(), originalWaitTime);
    }

    private void setTimeout(int implicitTimeout, Integer stepTimeout) {
        WebDriver driver = DriverManager.getRemoteWebDriver();
        driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(implicitTimeout));
        testStep.setWaitTime(stepTimeout);
    }
}
