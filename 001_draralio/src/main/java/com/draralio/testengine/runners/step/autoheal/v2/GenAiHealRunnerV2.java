/*
 * Asks an external agentic service for replacement locators for a failed step's element and turns
 * the answer into backup locator candidates for the inherited backup heal flow. generate builds a
 * request from the step, a preferred locator-type order and an optional screenshot.
 * fetchCandidates then screens the answer: it returns null when the element is hosted (autoheal
 * mode only), when the answer is empty, when the outcome calls for an abort, or when there is no
 * primary locator. Verdicts, entry reasons, outcomes, the screenshot and the abort flag are all
 * written to the shared context from AutoHealStateService. Time spent fetching is added to the
 * inherited healDurationV2.
 */
package com.draralio.testengine.runners.step.autoheal.v2;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AIHealContextRequestEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.entity.autoheal.GenAiHealResponseEntity;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.enums.LocatorSource;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.service.AgenticTestCommunicationService;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.autoheal.AIHealContextService;
import com.draralio.testengine.service.autoheal.computeruse.LocatorTypeOrderResolver;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.json.JSONObject;

/**
 * V2 GenAI autoheal runner — one source, two wire actions: autoheal mode posts
 * {@code auto-heal-by-context}, learning mode posts {@code copilot-learn-test-step}.
 * {@code isLearning} is fixed at construction. Hosted elements are skipped outside
 * learning mode.
 */
@Log4j2
public class GenAiHealRunnerV2 extends AbstractBackupHealRunnerV2 {

    /**
     * action() chooses which of these names is passed as the first argument to the communication
     * service's generate call.
     */
    private static final String ACTION_AUTOHEAL = "auto-heal-by-context";
    private static final String ACTION_LEARN = "copilot-learn-test-step";

    /**
     * This instance creates its own service and mapper; this class does not share them with other
     * runners.
     */
    private final AgenticTestCommunicationService agenticTestCommunicationService =
            new AgenticTestCommunicationService();
    private final ObjectMapperService objectMapperService = new ObjectMapperService();

    /** Fixed at construction. */
    private final boolean isLearning;

    /**
     * Defaults to autoheal mode, so hosted elements are skipped and the locator-type order comes
     * from the element's original find-by type.
     */
    public GenAiHealRunnerV2(TestCaseStepEntity testCaseStep) {
        this(testCaseStep, false);
    }

    public GenAiHealRunnerV2(TestCaseStepEntity testCaseStep, boolean isLearning) {
        super(testCaseStep);
        this.isLearning = isLearning;
    }

    /** Wire action: learning mode posts {@code copilot-learn-test-step}, autoheal mode
     *  {@code auto-heal-by-context}. */
    private String action() {
        return isLearning ? ACTION_LEARN : ACTION_AUTOHEAL;
    }

    /**
     * toBackupLocator also reads this value, to look up the source stamped on every candidate.
     */
    @Override
    protected AutoHealType healType() {
        return AutoHealType.GEN_AI_AUTOHEAL_V2;
    }

    @Override
    protected boolean isLearning() {
        return isLearning;
    }

    @Override
    protected boolean usesAnalyzerV2Fallback() {
        return true;
    }

    /**
     * The annotation marks a PERFORMED metric; the work itself is the inherited backup heal flow.
     */
    @Override
    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "PERFORMED"),
            @CustomAttribute(key = "autoheal.type", value = "GEN_AI_AUTOHEAL_V2")})
    protected void performHeal() {
        executeBackupHeal();
    }

    /**
     * Stages the reason on the shared context, then passes true through the ENTERED-annotated
     * method.
     */
    @Override
    protected void recordEntered(String entryReason) {
        AutoHealStateService.getAutoHealContext()
                .stageMetricAttr("autoheal.entry.reason", entryReason);
        metricGenAiEntered(true);
    }

    /**
     * A null verdict means no usable answer came back: null is staged and the metric method gets
     * false. A verdict such as "PAGE_MISMATCH" gives true.
     */
    private void recordExternalResponse(String verdict) {
        AutoHealStateService.getAutoHealContext()
                .stageMetricAttr("autoheal.genai.verdict", verdict);
        metricGenAiExternalResponse(verdict != null);
    }

    @Override
    protected void recordLocatorResolution(int anchorsCount, boolean foundUnique) {
        AutoHealStateService.getAutoHealContext()
                .stageMetricAttr("autoheal.anchors.count", anchorsCount);
        AutoHealStateService.getAutoHealContext()
                .stageMetricAttr("autoheal.found.unique", foundUnique);
        metricGenAiLocatorResolution(foundUnique);
    }

    /**
     * Learning mode always reports "learn_flow". Otherwise the reason depends on the earlier
     * backup outcome: only "weak_anchors" maps to the weak-anchors reason, and any other value,
     * null included, maps to "not_hosted_no_backup". The constant-first equals makes null safe
     * here.
     */
    @Override
    protected String deriveEntryReason() {
        if (isLearning) {
            return "learn_flow";
        }
        String backupOutcome = AutoHealStateService.getAutoHealContext().getBackupOutcomeV2();
        if ("weak_anchors".equals(backupOutcome)) {
            return "not_hosted_weak_backup_anchors";
        }
        return "not_hosted_no_backup";
    }

    /**
     * Writes the GenAI outcome slot. This is separate from the backup outcome that
     * deriveEntryReason reads.
     */
    @Override
    protected void stampRungOutcome(String outcome) {
        AutoHealStateService.getAutoHealContext().setGenaiOutcomeV2(outcome);
    }

    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "ENTERED"),
            @CustomAttribute(key = "autoheal.type", value = "GEN_AI_AUTOHEAL_V2")})
    private boolean metricGenAiEntered(boolean entered) {
        return entered;
    }

    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "EXTERNAL_RESPONSE"),
            @CustomAttribute(key = "autoheal.type", value = "GEN_AI_AUTOHEAL_V2")})
    private boolean metricGenAiExternalResponse(boolean received) {
        return received;
    }

    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "LOCATOR_RESOLUTION"),
            @CustomAttribute(key = "autoheal.type", value = "GEN_AI_AUTOHEAL_V2")})
    private boolean metricGenAiLocatorResolution(boolean foundUnique) {
        return foundUnique;
    }

    @Override
    protected BackupLocatorsResponseEntity fetchCandidates() {
        // The finally block adds the elapsed time to healDurationV2 on every exit, including skips
        // and exceptions, so repeated calls accumulate.
        long startTime = System.currentTimeMillis();
        try {
            // Hosted elements still reach the service in learning mode. This skip returns before
            // any verdict is recorded.
            if (!isLearning && isFailedElementHosted()) {
                elog.tsinfo("[AutoHealV2] runner=GEN_AI_AUTOHEAL skip=true reason=hosted_element");
                log.info("[AutoHealV2] Skipping GenAI V2 heal for hosted element {} (handled by computer-use V2)", testStep);
                return null;
            }
            elog.tsinfo("[AutoHealV2] runner=GEN_AI_AUTOHEAL agenticAction={} isLearning={}", action(), isLearning);
            GenAiHealResponseEntity genAiResponseEntity = generate();
            // A null entity and an entity without output are treated alike: no verdict, no
            // candidates.
            if (genAiResponseEntity == null || genAiResponseEntity.getOutput() == null) {
                elog.tsinfo("[AutoHealV2] runner=GEN_AI_AUTOHEAL skip=true reason=empty_response action={}", action());
                log.info("[AutoHealV2] No response from {} for step {}", action(), testStep);
                recordExternalResponse(null);
                return null;
            }
            GenAiHealResponseEntity.Output output = genAiResponseEntity.getOutput();
            // The verdict is recorded before the abort and primary checks, so it is staged even
            // when no candidates come back.
            recordExternalResponse(output.getOutcome());
            elog.tsinfo("[AutoHealV2] runner=GEN_AI_AUTOHEAL outcome={} primaryPresent={} backupsCount={}",
                    output.getOutcome(),
                    output.getPrimaryLocator() != null && output.getPrimaryLocator().getValue() != null,
                    output.getBackups() == null ? 0 : output.getBackups().size());
            // The abort flag lives on the shared context, so it outlives this runner; this method
            // itself just returns null.
            if (shouldAbortCascade(output.getOutcome())) {
                AutoHealStateService.getAutoHealContext().setAbortRemainingHealers(true);
                elog.tsinfo("[AutoHealV2] runner=GEN_AI_AUTOHEAL abortCascade=true outcome={} reasoning={}",
                        output.getOutcome(), output.getResponse());
                log.info("[AutoHealV2] Aborting heal cascade (outcome={}). Reasoning: {}",
                        output.getOutcome(), output.getResponse());
                return null;
            }
            // Backups alone are never used: without a primary value the whole answer is dropped,
            // even if backups are present.
            if (output.getPrimaryLocator() == null || output.getPrimaryLocator().getValue() == null) {
                elog.tsinfo("[AutoHealV2] runner=GEN_AI_AUTOHEAL skip=true reason=no_primary outcome={}",
                        output.getOutcome());
                log.info("[AutoHealV2] {} returned no primary locator (outcome={})", action(), output.getOutcome());
                return null;
            }
            return toCandidates(output);
        } catch (Exception e) {
            elog.tserror("[AutoHealV2] runner=GEN_AI_AUTOHEAL fetch_exception message={}", e.getMessage());
            log.error("[AutoHealV2] Error generating GenAI candidates for step {}", testStep, e);
            return null;
        } finally {
            healDurationV2 += System.currentTimeMillis() - startTime;
        }
    }

    @Override
    protected void afterHealExecuted(AutoHealedElement elementDetails, boolean isSuccessful) {
        // Only a successful heal with element details is re-marked as agent-healed; failures are
        // left untouched.
        if (isSuccessful && elementDetails != null) {
            elementDetails.setSource(LocatorSource.AUTO_HEAL_AGENT);
            elementDetails.setIsAgentHealed(true);
        }
    }

    /**
     * Builds the heal context with the preferred locator types, attaches a screenshot and
     * sends it for the current action; the raw answer is mapped to the response entity.
     */
    private GenAiHealResponseEntity generate() throws Exception {
        // The element properties are read under the "ui-identifier" key and may be absent; the
        // original type is then null, and null is what forAutoheal receives.
        ElementPropertiesEntity elementProperties =
                (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
        FindByType originalType = elementProperties == null ? null : elementProperties.getFindByType();

        AIHealContextRequestEntity context = new AIHealContextRequestEntity();
        AIHealContextService.populateContext(context, testStep, isLearning);
        // Learning mode uses a fixed order from forLearn and ignores the element's original type.
        context.setPreferredLocatorTypes(
                isLearning ? LocatorTypeOrderResolver.forLearn()
                          : LocatorTypeOrderResolver.forAutoheal(originalType));
        // org.json's bean constructor builds the JSON from the context's getters.
        JSONObject contextJson = new JSONObject(context);
        // The screenshot may be null and is then sent as null; the request still goes out.
        byte[] screenshotBytes = captureScreenshot();

        Object rawResponse = agenticTestCommunicationService.generate(action(), contextJson, screenshotBytes);
        if (rawResponse == null) {
            return null;
        }
        // A non-null raw answer is mapped to the response entity by the object mapper; mapping
        // errors propagate to fetchCandidates.
        return objectMapperService.convertValue(rawResponse, GenAiHealResponseEntity.class);
    }

    /**
     * The primary always comes first, followed by the backups in response order, skipping any null
     * backup or backup without a value. For example, a primary plus backups [A, null, B with null
     * value] gives [primary, A].
     */
    private BackupLocatorsResponseEntity toCandidates(GenAiHealResponseEntity.Output output) {
        BackupLocatorsResponseEntity entity = new BackupLocatorsResponseEntity();
        List<BackupLocator> backupLocators = new ArrayList<>();
        // A hostOrder of -1 leaves the host order unset; every call in this class passes -1.
        backupLocators.add(toBackupLocator(output.getPrimaryLocator(), -1));
        if (output.getBackups() != null) {
            for (GenAiHealResponseEntity.Locator backup : output.getBackups()) {
                if (backup != null && backup.getValue() != null) {
                    backupLocators.add(toBackupLocator(backup, -1));
                }
            }
        }
        entity.setBackupLocators(backupLocators);
        return entity;
    }

    private BackupLocator toBackupLocator(GenAiHealResponseEntity.Locator response, int hostOrder) {
        BackupLocator backupLocator = new BackupLocator();
        backupLocator.setLocatorType(response.getType());
        backupLocator.setValue(response.getValue());
        if (hostOrder >= 0) {
            backupLocator.setHostOrder(hostOrder);
        }
        // The source derived from the heal type wins; the response's own source is used only when
        // fromHealType returns null.
        LocatorSource agentSource = LocatorSource.fromHealType(healType());
        backupLocator.setSource(agentSource != null ? agentSource : response.getSource());
        backupLocator.setCodeNavQuality(response.getCodeNavQuality());
        backupLocator.setLocatorStrategy(response.getLocatorStrategy());
        return backupLocator;
    }

    /**
     * A null or zero-length capture returns null and leaves the shared context unchanged. A real
     * capture is also stored on the context. Exceptions are logged as warnings and also give null.
     */
    private byte[] captureScreenshot() {
        try {
            byte[] screenshotBytes = AIHealContextService.takeScreenshot();
            if (screenshotBytes == null || screenshotBytes.length == 0) {
                return null;
            }
            AutoHealStateService.getAutoHealContext().setScreenshot(screenshotBytes);
            return screenshotBytes;
        } catch (Exception e) {
            log.warn("[AutoHealV2] Could not capture screenshot for GenAI heal: {}", e.getMessage());
            return null;
        }
    }
    
    /** Only PAGE_MISMATCH and ELEMENT_ABSENT stop the cascade; any other or unknown outcome does not. */
    private boolean shouldAbortCascade(String outcome) {
        // A switch on a null String throws NullPointerException, so null must be handled before
        // the switch.
        if (outcome == null) return false;
        return switch (outcome) {
            case "PAGE_MISMATCH", "ELEMENT_ABSENT" -> true;
            default -> false;
        };
    }

    /**
     * Missing element properties count as not hosted, so such elements are not skipped.
     */
    private boolean isFailedElementHosted() {
        ElementPropertiesEntity elementProperties =
                (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
        return elementProperties != null && elementProperties.isInsideHostElement();
    }
}
