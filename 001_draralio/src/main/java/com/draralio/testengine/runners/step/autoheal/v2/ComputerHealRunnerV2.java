package com.draralio.testengine.runners.step.autoheal.v2;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.entity.autoheal.GenAiHealResponseEntity;
import com.draralio.testengine.entity.autoheal.computeruse.CodeNavGenerateLocatorsResponse;
import com.draralio.testengine.entity.autoheal.computeruse.ComputerUseHealRequest;
import com.draralio.testengine.entity.autoheal.computeruse.ComputerUseHealResponse;
import com.draralio.testengine.entity.autoheal.computeruse.GenerateLocatorsRequestEntity;
import com.draralio.testengine.entity.autoheal.computeruse.HostChainDomBundle;
import com.draralio.testengine.entity.autoheal.computeruse.PageSnapshot;
import com.draralio.testengine.entity.autoheal.computeruse.PointResolution;
import com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry;
import com.draralio.testengine.entity.autoheal.computeruse.VisualCaptureFrame;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.enums.LocatorSource;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.autoheal.computeruse.ComputerUseGatewayV2;
import com.draralio.testengine.service.autoheal.computeruse.ComputerUseGenerateLocatorsGateway;
import com.draralio.testengine.service.autoheal.computeruse.ComputerUseHealCommons;
import com.draralio.testengine.service.autoheal.computeruse.LocatorTypeOrderResolver;
import com.draralio.testengine.service.autoheal.computeruse.MarkerStamper;
import com.draralio.testengine.service.autoheal.computeruse.PageSnapshotService;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.jspecify.annotations.Nullable;
import org.openqa.selenium.WebDriver;

/**
 * Auto-heal mechanism where GenAI returns a coordinate to click,
 * JS marks it with a unique attribute, and code-nav generates
 * robust locators from the full DOM (including Shadow DOM).
 *
 * <p>Runs as a backup-heal runner: {@link #fetchCandidates()} produces the
 * leaf and host candidates, and the inherited backup-heal flow applies them.
 */
@Log4j2
public class ComputerHealRunnerV2 extends AbstractBackupHealRunnerV2 {

    private static final String LOCATOR_TYPE_XPATH = "xpath";
    private static final String LOCATOR_TYPE_CSS   = "csspath";

    /** Upper bound on non-terminal computer-use round-trips per step. */
    private static final int MAX_NONTERMINAL_HOPS = 3;

    private final boolean                       isLearning;
    private final ComputerUseGenerateLocatorsGateway generateLocatorsGateway = new ComputerUseGenerateLocatorsGateway();

    // Snapshot + resolution from the most recent cuaHealWithRetries() loop, reused by buildCandidates()
    private PageSnapshot    snapshot;
    private PointResolution resolution;
    private ComputerUseHealResponse lastResponse;

    /** Original step strategy captured during {@link #fetchCandidates()};
     *  consumed by {@link LocatorTypeOrderResolver} to order the locator
     *  types requested from code-nav. {@code null} when the original
     *  element could not be read. */
    private FindByType      originalFindByType;

    /** Synthetic host elements built from the scope catalog for the resolved target. */
    private List<ElementEntity> runtimeHostChain = new ArrayList<>();

    public ComputerHealRunnerV2(TestCaseStepEntity testCaseStepEntity) {
        // Defaults to the autoheal flow rather than the learn flow.
        this(testCaseStepEntity, false);
    }

    public ComputerHealRunnerV2(TestCaseStepEntity testCaseStepEntity, boolean isLearning) {
        super(testCaseStepEntity);
        this.isLearning = isLearning;
    }

    // -------------------------------------------------------------------------
    // Template-method hooks
    // -------------------------------------------------------------------------

    @Override
    protected AutoHealType healType() {
        return AutoHealType.COMPUTER_USE_AUTOHEAL_V2;
    }

    @Override
    protected boolean isLearning() {
        return isLearning;
    }

    /**
     * Computer-use emits a coordinate rather than a structured target
     * description, so this runner opts in to the analyzer fallback.
     */
    @Override
    protected boolean usesAnalyzerV2Fallback() {
        return true;
    }

    @Override
    protected void recordEntered(String entryReason) {
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.entry.reason", entryReason);
        metricCuEntered(true);
    }

    private void recordExternalResponse(String cuResponse) {
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.cu.response", cuResponse);
        // Only a COORDINATES classification counts as a usable external response for the metric.
        metricCuExternalResponse("COORDINATES".equals(cuResponse));
    }

    private void recordCoordResolution(boolean cuCoordinatesResolved) {
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.cu.coord.resolved", cuCoordinatesResolved);
        metricCuCoordResolution(cuCoordinatesResolved);
    }

    @Override
    protected void recordLocatorResolution(int anchorsCount, boolean foundUnique) {
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.anchors.count", anchorsCount);
        AutoHealStateService.getAutoHealContext().stageMetricAttr("autoheal.found.unique", foundUnique);
        metricCuLocatorResolution(foundUnique);
    }

    /**
     * Classifies why this runner was entered:
     *
     * <ul>
     *   <li>{@code learn_flow} — invoked from the Learn flow.</li>
     *   <li>{@code hosted_weak_backup_anchors} — element lives inside a host
     *       and the backup outcome was {@code weak_anchors}.</li>
     *   <li>{@code hosted_no_backup} — element lives inside a host with any
     *       other backup outcome.</li>
     *   <li>{@code genai_visible_unlocatable} — the GenAI outcome was
     *       {@code visible_unlocatable}.</li>
     *   <li>{@code genai_uncertain} — any other GenAI outcome.</li>
     * </ul>
     */
    @Override
    protected String deriveEntryReason() {
        // Learning takes priority over all other entry reasons.
        if (isLearning) {
            return "learn_flow";
        }
        ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
        // A missing ui-identifier entry is treated as not hosted, so the GenAI outcome decides the
        // reason.
        boolean hosted = ep != null && ep.isInsideHostElement();
        if (hosted) {
            String backupOutcome = AutoHealStateService.getAutoHealContext().getBackupOutcomeV2();
            // Only the exact outcome "weak_anchors" gives the weak-anchors reason. Any other
            // value, including null, gives hosted_no_backup.
            return "weak_anchors".equals(backupOutcome)
                    ? "hosted_weak_backup_anchors"
                    : "hosted_no_backup";
        }
        String genaiOutcome = AutoHealStateService.getAutoHealContext().getGenaiOutcomeV2();
        return "visible_unlocatable".equals(genaiOutcome)
                ? "genai_visible_unlocatable"
                : "genai_uncertain";
    }

    /** Stores this runner's outcome on the auto-heal context. */
    @Override
    protected void stampRungOutcome(String outcome) {
        AutoHealStateService.getAutoHealContext().setCuOutcomeV2(outcome);
    }

    // -------------------------------------------------------------------------
    // @Metric emission
    // -------------------------------------------------------------------------
    // Each method returns its argument unchanged; the metric aspect publishes
    // the event together with the attributes staged by the record*() callers.

    @Metric(
            type   = MetricEventType.AUTO_HEAL,
            attributes = {
                    @CustomAttribute(key = "autoheal.action",  value = "ENTERED"),
                    @CustomAttribute(key = "autoheal.type",    value = "COMPUTER_USE_AUTOHEAL_V2")
            }
    )
    private boolean metricCuEntered(boolean entered) {
        return entered;
    }

    @Metric(
            type   = MetricEventType.AUTO_HEAL,
            attributes = {
                    @CustomAttribute(key = "autoheal.action",  value = "EXTERNAL_RESPONSE"),
                    @CustomAttribute(key = "autoheal.type",    value = "COMPUTER_USE_AUTOHEAL_V2")
            }
    )
    private boolean metricCuExternalResponse(boolean usable) {
        return usable;
    }

    @Metric(
            type   = MetricEventType.AUTO_HEAL,
            attributes = {
                    @CustomAttribute(key = "autoheal.action",  value = "COORD_RESOLUTION"),
                    @CustomAttribute(key = "autoheal.type",    value = "COMPUTER_USE_AUTOHEAL_V2")
            }
    )
    private boolean metricCuCoordResolution(boolean resolved) {
        return resolved;
    }

    @Metric(
            type   = MetricEventType.AUTO_HEAL,
            attributes = {
                    @CustomAttribute(key = "autoheal.action",  value = "LOCATOR_RESOLUTION"),
                    @CustomAttribute(key = "autoheal.type",    value = "COMPUTER_USE_AUTOHEAL_V2")
            }
    )
    private boolean metricCuLocatorResolution(boolean foundUnique) {
        return foundUnique;
    }

    @Override
    @Metric(
            type   = MetricEventType.AUTO_HEAL,
            attributes = {
                    @CustomAttribute(key = "autoheal.action",  value = "PERFORMED"),
                    @CustomAttribute(key = "autoheal.type",    value = "COMPUTER_USE_AUTOHEAL_V2")
            }
    )
    protected void performHeal() {
        // Point the step's element at the runtime host chain so the backup
        // heal resolves the leaf through its hosts.
        ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
        ElementEntity element = ep.getUiIdentifierEntity();

        // Remember the prior state so the finally block can restore it
        // even if executeBackupHeal() throws.
        boolean originalInsideHosts = Boolean.TRUE.equals(element.getIsInsideHosts());
        java.util.List<ElementEntity> originalHostElements = element.getHostElements();
        boolean flippedInsideHosts = false;

        try {
            if (!runtimeHostChain.isEmpty()) {
                element.setIsInsideHosts(true);
                // A fresh copy is stored, so later changes to runtimeHostChain do not reach the
                // element while the backup heal runs.
                element.setHostElements(new java.util.ArrayList<>(runtimeHostChain));
                // Only a flip from false to true is recorded, so the finally block clears the flag
                // only when this method set it. A step that was already inside hosts keeps its
                // true value.
                flippedInsideHosts = !originalInsideHosts;
                elog.tsinfo("[AutoHealV2] runner=COMPUTER_USE_AUTOHEAL host_chain_reconcile size={} originalInsideHosts={} flipped={}",
                        runtimeHostChain.size(), originalInsideHosts, flippedInsideHosts);
                // Store the host-chain DOM bundle on the heal context; best-effort, logs on failure.
                captureHostChainDomBundle();
                // Pads the host infos before the backup heal runs, so the healed element has at
                // least one host info for each runtime host.
                padHealedElementHostInfos();
                executeBackupHeal();
            } else {
                executeBackupHeal();
            }
        } finally {
            // Both restores run even when executeBackupHeal() throws. The step's element then
            // leaves this runner with its original host flag and host list.
            if (flippedInsideHosts) {
                element.setIsInsideHosts(false);
            }
            // The host list is restored on every path, including the empty-chain path, where it
            // was never changed.
            element.setHostElements(originalHostElements);
        }
    }

    /**
     * Pads the healed element's host infos up to the size of
     * {@link #runtimeHostChain}, copying the host type from the matching
     * runtime host for each added entry. Existing entries are left as they are.
     */
    private void padHealedElementHostInfos() {
        AutoHealedElement healed = getCurrentStepResult()
                .getAutoHealMetadata()
                .getHealedElements()
                .get("ui-identifier");
        if (healed == null || runtimeHostChain.isEmpty()) {
            return;
        }
        java.util.List<AutoHealedElement.HostElementInfo> healedHosts = healed.getHostElements();
        // The initial size is taken before a null list is replaced, so a null list counts as 0 in
        // the padded total.
        int initial = healedHosts == null ? 0 : healedHosts.size();
        if (healedHosts == null) {
            healedHosts = new java.util.ArrayList<>();
            healed.setHostElements(healedHosts);
        }
        // The index of each new stub is the list's current size, so stub n takes the host type of
        // runtime host n. For example, with 1 existing info and a 3-host chain, stubs are added
        // from runtime hosts 1 and 2.
        while (healedHosts.size() < runtimeHostChain.size()) {
            AutoHealedElement.HostElementInfo stub = new AutoHealedElement.HostElementInfo();
            ElementEntity runtimeHost = runtimeHostChain.get(healedHosts.size());
            if (runtimeHost != null) {
                stub.setHostType(runtimeHost.getHostType());
            }
            healedHosts.add(stub);
        }
        int padded = healedHosts.size() - initial;
        if (padded > 0) {
            elog.tsinfo("[AutoHealV2] runner=COMPUTER_USE_AUTOHEAL padHostInfos initial={} padded={} final={}",
                    initial, padded, healedHosts.size());
        }
    }

    @Override
    protected void afterHealExecuted(AutoHealedElement successfulCandidate,
                                     boolean healSucceeded) {
        // Mark the healed element as agent-healed only on a successful heal.
        if (healSucceeded && successfulCandidate != null) {
            // Only a successful heal with a non-null candidate is re-sourced and flagged as
            // agent-healed.
            successfulCandidate.setSource(LocatorSource.AUTO_HEAL_AGENT);
            successfulCandidate.setIsAgentHealed(true);
        }
    }

    // -------------------------------------------------------------------------
    // Step 1 — gather candidate locators
    // -------------------------------------------------------------------------

    /**
     * Runs the computer-use decision loop, maps the returned coordinate to
     * a marked DOM element and builds leaf and host candidates from it.
     *
     * @return the candidates, or null when no usable decision or no
     *         candidates could be produced.
     */
    @Override
    protected BackupLocatorsResponseEntity fetchCandidates() {
        long t0 = System.currentTimeMillis();
        try {
            elog.tsinfo("[AutoHealV2] runner=COMPUTER_USE_AUTOHEAL phase=fetch isLearning={}",
                    isLearning);

            boolean resolved = resolveCoordinateAndMarker();
            // When the decision loop fails, lastResponse has been reassigned to null here, so the
            // failure is classified NO_RESPONSE. This holds even when the gateway did reply.
            recordExternalResponse(classifyCuResponse(lastResponse));
            recordCoordResolution(resolved);
            if (!resolved) {
                elog.tsinfo("[AutoHealV2] runner=COMPUTER_USE_AUTOHEAL skip=true reason=coord_resolution_failed");
                return null;
            }
            elog.tsinfo("[AutoHealV2] runner=COMPUTER_USE_AUTOHEAL coord={} scope={} markerXpath={}",
                    lastResponse == null ? null : lastResponse.getCoordinate(),
                    resolution == null  ? null : resolution.getScopeId(),
                    resolution == null  ? null : resolution.getMarkerXpath());

            BackupLocatorsResponseEntity candidates = buildCandidates();
            elog.tsinfo("[AutoHealV2] runner=COMPUTER_USE_AUTOHEAL candidates_built leaf={} host={} runtimeHostChain={}",
                    candidates == null || candidates.getBackupLocators() == null ? 0 : candidates.getBackupLocators().size(),
                    candidates == null || candidates.getHostElementBackupLocators() == null ? 0 : candidates.getHostElementBackupLocators().size(),
                    runtimeHostChain.size());
            return candidates;
        } catch (Exception e) {
            elog.tserror("[AutoHealV2] runner=COMPUTER_USE_AUTOHEAL fetch_exception message={}",
                    e.getMessage());
            log.error("[AutoHealV2] Error generating computer-use candidates for step {}", testStep, e);
            return null;
        } finally {
            // Marker attributes are cleaned up on every exit: success, a null return and an
            // exception. This happens only after buildCandidates() has finished, so code-nav has
            // already been given the marked html.
            ComputerUseHealCommons.cleanupAttributes(DriverManager.getRemoteWebDriver());
            // The duration is added on every exit path and accumulates across calls rather than
            // being reset.
            healDurationV2 += System.currentTimeMillis() - t0;
        }
    }

    /**
     * Run the CUA decision loop, then resolve the coordinate to a marked
     * element. Stores the outcome in the {@code resolution} and
     * {@code lastResponse} fields.
     */
    private boolean resolveCoordinateAndMarker() throws IOException {
        // Reading the original strategy is non-fatal; the resolver handles null.
        try {
            ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
            // When the ui-identifier entry is missing, the strategy is null, and the resolver is
            // given null.
            originalFindByType = (ep == null) ? null : ep.getFindByType();
        } catch (Exception e) {
            log.info("[AutoHealV2] computer-use: could not read original locator type: {}", e.toString());
        }

        WebDriver driver = DriverManager.getRemoteWebDriver();
        lastResponse = cuaHealWithRetries(driver);
        if (!ComputerUseHealCommons.isResponseUsable(lastResponse)) {
            log.info("[AutoHealV2] computer-use: no usable coordinate decision " +
                            "(noop={} hasCoord={}); skipping",
                    lastResponse != null && lastResponse.isNoop(),
                    lastResponse != null && lastResponse.hasCoordinate());
            return false;
        }

        List<Integer> coords = lastResponse.getCoordinate();
        ComputerUseHealCommons.drawDebugOverlay(coords, isLearning);

        // The coordinate is resolved against the snapshot captured in the same iteration that
        // produced the decision.
        resolution = ComputerUseHealCommons.resolveElementAtCoordinates(driver, coords, snapshot);
        if (resolution == null) {
            return false;
        }

        // A marker that only the live DOM can resolve is useless to code-nav.
        if (!MarkerStamper.isCodenavResolvable(resolution.getMarkerXpath())) {
            log.info("[AutoHealV2] computer-use: marker xpath ({}) is live-DOM-only; "
                    + "code-nav cannot resolve it. Skipping.", resolution.getMarkerXpath());
            return false;
        }
        return true;
    }

    /**
     * Computer-use decision loop. Each iteration captures a fresh page
     * snapshot and screenshot, builds the request and calls the gateway.
     * A terminal response ends the loop; a non-terminal one is applied
     * and the loop repeats, at most {@link #MAX_NONTERMINAL_HOPS} times.
     *
     * @return the usable terminal response, or null on failure.
     */
    private @Nullable ComputerUseHealResponse cuaHealWithRetries(WebDriver driver) throws IOException {
        List<Map<String, Object>> priorAttempts = new ArrayList<>();
        int hops = 0;
        while (true) {
            // A fresh snapshot is captured on every iteration because a non-terminal action may
            // have changed the page. The snapshot left in the field is the one that matches the
            // terminal response.
            snapshot = new PageSnapshotService(driver).capture();

            VisualCaptureFrame frame = ComputerUseHealCommons.visualCapture(driver);
            if (frame == null) {
                return null;
            }
            ComputerUseHealCommons.publishScreenshotToContext(frame.screenshotPng());

            ComputerUseHealRequest req = ComputerUseHealCommons.buildRequest(
                    testStep, isLearning, driver, frame, priorAttempts);
            long gatewayStart = System.currentTimeMillis();
            ComputerUseGatewayV2 gateway = new ComputerUseGatewayV2();
            // The screenshot that was published to the context is the same one sent with the
            // request.
            ComputerUseHealResponse response = gateway.callOnce(req, frame.screenshotPng());
            long rttMs = System.currentTimeMillis() - gatewayStart;
            // Each response is kept as it arrives. The caller then overwrites lastResponse with
            // this method's return value.
            lastResponse = response;

            if (response == null || response.getError() != null) {
                log.info("[AutoHealV2] computer-use gateway returned no decision (error={})",
                        response == null ? "null response" : response.getError());
                return null;
            }

            // A terminal response either is returned as usable or ends the loop with null. It is
            // never retried.
            if (!response.isNonTerminal()) {
                if (!ComputerUseHealCommons.isResponseUsable(response)) {
                    log.info("[AutoHealV2] computer-use terminal decision unusable " +
                                    "(noop={} hasCoord={})",
                            response.isNoop(), response.hasCoordinate());
                    return null;
                }
                log.info("[AutoHealV2] computer-use decision | action={} coord={} reasoning=\"{}\"",
                        response.getAction(),
                        response.getCoordinate(),
                        response.getReasoning());
                return response;
            }

            // Hops counts the non-terminal actions already applied. With a cap of 3, the gateway
            // is called at most 4 times, and a fourth non-terminal reply fails the loop.
            if (hops >= MAX_NONTERMINAL_HOPS) {
                log.info("[AutoHealV2] computer-use: hop cap ({}) reached on " +
                                "non-terminal action={} - failing",
                        MAX_NONTERMINAL_HOPS, response.getAction());
                return null;
            }

            // Append a per-iteration summary so the next prompt sees the trail.
            priorAttempts.add(ComputerUseHealCommons.summarizeNonTerminal(response));
            // A failed non-terminal action ends the loop at once, without another gateway call.
            if (!ComputerUseHealCommons.applyNonTerminal(driver, response, rttMs)) {
                return null;
            }
            hops++;
        }
    }

    /**
     * Classify the gateway response:
     *
     * <ul>
     *   <li>{@code null} or carrying an error → {@code NO_RESPONSE}</li>
     *   <li>{@code isNoop()} → {@code NOOP}</li>
     *   <li>{@code hasCoordinate()} → {@code COORDINATES}</li>
     *   <li>otherwise → {@code NO_RESPONSE}</li>
     * </ul>
     */
    private static String classifyCuResponse(ComputerUseHealResponse response) {
        if (response == null || response.getError() != null) {
            return "NO_RESPONSE";
        }
        if (response.isNoop()) {
            return "NOOP";
        }
        if (response.hasCoordinate()) {
            return "COORDINATES";
        }
        return "NO_RESPONSE";
    }

    /**
     * Build the leaf + host candidate set via code-nav, scope by scope.
     *
     * <p>The leaf call runs against the target scope's html. For each host
     * crossing on the way from the page root to the target scope, code-nav
     * runs against the host's parent scope html with a host-marker xpath,
     * and the resulting locators are tagged with the host order and type.
     *
     * <p>If the leaf or any host crossing yields no usable candidate, the
     * whole result is {@code null}.
     */
    private @Nullable BackupLocatorsResponseEntity buildCandidates() {
        Map<String, ScopeCatalogEntry> scopeById = indexScopes();
        // The scope id from the resolution must exist in the same snapshot's catalog; otherwise no
        // candidates are produced.
        ScopeCatalogEntry targetScope = scopeById.get(resolution.getScopeId());
        if (targetScope == null || targetScope.getHtml() == null) {
            log.info("[AutoHealV2] computer-use: target scope {} has no source in catalog; no candidates",
                    resolution.getScopeId());
            return null;
        }

        List<ScopeCatalogEntry> hostChain = collectHostPath(scopeById, resolution.getScopeId());
        // The runtime host chain is replaced here. An empty chain makes performHeal() skip host
        // reconciliation.
        runtimeHostChain = toRuntimeHostChain(hostChain);

        // Learn flow uses its own type order; autoheal orders by the original step's strategy.
        List<String> preferred = isLearning
                ? LocatorTypeOrderResolver.forLearn()
                : LocatorTypeOrderResolver.forAutoheal(originalFindByType);

        // The leaf is in a shadow scope only when the target scope itself has kind SHADOW. In that
        // case only css leaf candidates are kept.
        boolean leafInShadowScope = "SHADOW".equals(targetScope.getKind());
        CodeNavGenerateLocatorsResponse leafResp =
                generateForScope(targetScope.getHtml(), resolution.getMarkerXpath(), preferred);
        List<BackupLocator> leafBackupLocators =
                collectLeafCandidates(leafResp, leafInShadowScope);
        if (leafBackupLocators.isEmpty()) {
            log.info("[AutoHealV2] computer-use: code-nav returned no usable leaf locators; no candidates");
            return null;
        }
        BackupLocatorsResponseEntity candidates = new BackupLocatorsResponseEntity();
        candidates.setBackupLocators(leafBackupLocators);

        // One code-nav call per host crossing; every crossing must yield a candidate.
        if (!hostChain.isEmpty()) {
            List<BackupLocator> allHostLocators = new ArrayList<>();
            // Host index i is passed as hostOrder, and it matches the position of the same host in
            // runtimeHostChain, because both come from the same root-first path.
            for (int i = 0; i < hostChain.size(); i++) {
                ScopeCatalogEntry host = hostChain.get(i);
                // The host element is searched for in its parent scope's html, because that is
                // where the host tag itself appears.
                ScopeCatalogEntry parent = scopeById.get(host.getParentScopeId());
                HostType hostType = ComputerUseHealCommons.toHostType(host.getKind());
                if (parent == null || parent.getHtml() == null
                        || host.getHostHealIdx() == null || hostType == null) {
                    log.info("[AutoHealV2] computer-use: missing parent source for host crossing order {}; no candidates", i);
                    return null;
                }
                // This xpath targets the same attribute that toRuntimeHostChain() writes as a css
                // selector. The two must use the same attribute name.
                String hostMarkerXpath = "//*[@data-tsh-heal-host-idx='" + host.getHostHealIdx() + "']";
                // A host whose enclosing scope is a shadow scope only accepts css candidates.
                boolean hostInShadowScope = i > 0
                        && "SHADOW".equals(hostChain.get(i - 1).getKind());
                CodeNavGenerateLocatorsResponse hostResp =
                        generateForScope(parent.getHtml(), hostMarkerXpath, preferred);
                List<BackupLocator> hostBackupLocators =
                        collectHostCandidates(hostResp, i, hostType, hostInShadowScope);
                // A single host crossing without candidates drops the whole result, including leaf
                // candidates that were already built.
                if (hostBackupLocators.isEmpty()) {
                    log.info("[AutoHealV2] computer-use: no usable locators for host crossing order {}; no candidates", i);
                    return null;
                }
                allHostLocators.addAll(hostBackupLocators);
            }
            if (!allHostLocators.isEmpty()) {
                candidates.setHostElementBackupLocators(allHostLocators);
            }
        }
        return candidates;
    }

    /**
     * Code-nav call for one scope. The {@code markerXpath} locates a
     * marked element inside {@code scopeHtml}; code-nav generates a
     * primary locator + backup locators that reach that element.
     *
     * @param scopeHtml outerHTML of the scope.
     * @param markerXpath xpath of the target marker inside scope html.
     * @param preferredTypes preferred locator type order. See
     *     {@link LocatorTypeOrderResolver}.
     * @return parsed response (primary + backups), or null when the
     *     scope html is empty.
     */
    private CodeNavGenerateLocatorsResponse generateForScope(String scopeHtml,
                                                             String markerXpath,
                                                             List<String> preferredTypes) {
        // A null or blank scope skips the gateway call. The collectors treat the null response as
        // an empty list, which leads buildCandidates() to return null.
        if (scopeHtml == null || scopeHtml.isBlank()) {
            return null;
        }
        GenerateLocatorsRequestEntity request = GenerateLocatorsRequestEntity.builder()
                .source(scopeHtml)
                .elementLocator(GenerateLocatorsRequestEntity.ElementLocator.builder()
                        .type(LOCATOR_TYPE_XPATH)
                        .value(markerXpath)
                        .build())
                .applicationType(ComputerUseHealCommons.safeApplicationType())
                .preferredLocatorTypes(preferredTypes)
                .build();
        return generateLocatorsGateway.generate(request);
    }

    /**
     * Extract the leaf-target's candidate set from a code-nav response:
     * primary + backups, without a host order.
     */
    private List<BackupLocator> collectLeafCandidates(CodeNavGenerateLocatorsResponse resp,
                                                      boolean scopeIsShadow) {
        List<BackupLocator> out = new ArrayList<>();
        if (resp == null) {
            return out;
        }
        // -1 means no host order. toBackupLocator() sets a host order only for values of 0 or
        // more, so leaf candidates carry none.
        addCandidate(out, resp.getPrimaryLocator(), -1, null, scopeIsShadow);
        if (resp.getBackupLocators() != null) {
            for (GenAiHealResponseEntity.Locator bl : resp.getBackupLocators()) {
                addCandidate(out, bl, -1, null, scopeIsShadow);
            }
        }
        return out;
    }

    /**
     * Extract a host-crossing's candidate set (primary + backups), each
     * tagged with {@code hostOrder} and {@code hostType}.
     */
    private List<BackupLocator> collectHostCandidates(CodeNavGenerateLocatorsResponse resp,
                                                      int hostOrder,
                                                      HostType hostType,
                                                      boolean scopeIsShadow) {
        List<BackupLocator> out = new ArrayList<>();
        if (resp == null) {
            return out;
        }
        addCandidate(out, resp.getPrimaryLocator(), hostOrder, hostType, scopeIsShadow);
        if (resp.getBackupLocators() != null) {
            for (GenAiHealResponseEntity.Locator bl : resp.getBackupLocators()) {
                addCandidate(out, bl, hostOrder, hostType, scopeIsShadow);
            }
        }
        return out;
    }

    private void addCandidate(List<BackupLocator> out,
                              GenAiHealResponseEntity.Locator src,
                              int hostOrder,
                              HostType hostType,
                              boolean scopeIsShadow) {
        BackupLocator converted = toBackupLocator(src, hostOrder, hostType);
        if (converted == null) {
            return;
        }
        // Candidates that ComputerUseHealCommons.isEphemeral() flags are dropped here, whatever
        // their locator type.
        if (ComputerUseHealCommons.isEphemeral(converted.getValue())) {
            log.info("[AutoHealV2] computer-use: dropping ephemeral marker candidate: {}",
                    converted.getValue());
            return;
        }
        // Inside a shadow scope only css candidates are kept.
        if (scopeIsShadow
                && !LOCATOR_TYPE_CSS.equals(converted.getLocatorType())) {
            log.info("[AutoHealV2] computer-use: dropping non-css candidate in shadow scope: {} ({})",
                    converted.getValue(), converted.getLocatorType());
            return;
        }
        out.add(converted);
    }

    /**
     * Convert a code-nav locator into a {@link BackupLocator}; the host
     * order is set only when non-negative.
     */
    private BackupLocator toBackupLocator(GenAiHealResponseEntity.Locator src, int hostOrder,
                                          HostType hostType) {
        // A locator missing its value or type is skipped rather than converted into a partial
        // candidate.
        if (src == null || src.getValue() == null || src.getType() == null) {
            return null;
        }
        BackupLocator bl = new BackupLocator();
        bl.setLocatorType(src.getType());
        bl.setValue(src.getValue());
        if (hostOrder >= 0) {
            bl.setHostOrder(hostOrder);
        }
        if (hostType != null) {
            bl.setHostType(hostType);
        }
        // Tag with the source for this heal type, falling back to the locator's own source.
        LocatorSource bulkSource = LocatorSource.fromHealType(healType());
        // Every candidate gets the source for this heal type when one is defined. The locator's
        // own source is used only as a fallback.
        bl.setSource(bulkSource != null ? bulkSource : src.getSource());
        bl.setCodeNavQuality(src.getCodeNavQuality());
        bl.setLocatorStrategy(src.getLocatorStrategy());
        return bl;
    }

    /** Build a scopeId → entry index for O(1) chain walks. */
    private Map<String, ScopeCatalogEntry> indexScopes() {
        Map<String, ScopeCatalogEntry> out = new HashMap<>();
        // Entries without a scope id are skipped. If two entries share an id, the later one wins.
        if (snapshot != null && snapshot.getScopeCatalog() != null) {
            for (ScopeCatalogEntry s : snapshot.getScopeCatalog()) {
                if (s.getScopeId() != null) {
                    out.put(s.getScopeId(), s);
                }
            }
        }
        return out;
    }

    /**
     * Return the host scopes entered to reach {@code targetScopeId}, in
     * root-first order. Walks up via {@link ScopeCatalogEntry#getParentScopeId()}
     * (at most 32 hops) and keeps only entries whose kind maps to a host type
     * and that carry a host heal index.
     */
    private List<ScopeCatalogEntry> collectHostPath(Map<String, ScopeCatalogEntry> byId,
                                                    String targetScopeId) {
        List<ScopeCatalogEntry> path = new ArrayList<>();
        if (targetScopeId == null) {
            return path;
        }
        // Walk leaf → root collecting; reverse for root-first.
        Deque<ScopeCatalogEntry> stack = new ArrayDeque<>();
        String cursor = targetScopeId;
        int chainGuard = 0;
        // The 32-hop guard bounds the walk when the parent ids form a cycle. Entries further up
        // the chain are ignored.
        while (cursor != null && chainGuard++ < 32) {
            ScopeCatalogEntry s = byId.get(cursor);
            // A parent id that is missing from the catalog ends the walk there. Only the scopes
            // collected so far are used.
            if (s == null) {
                break;
            }
            stack.push(s);
            cursor = s.getParentScopeId();
        }
        while (!stack.isEmpty()) {
            ScopeCatalogEntry s = stack.pop();
            // Filtering after the reversal keeps root-first order. Scopes that do not map to a
            // host type, or that have no heal index, are skipped but do not break the path.
            if (ComputerUseHealCommons.toHostType(s.getKind()) != null && s.getHostHealIdx() != null) {
                path.add(s);
            }
        }
        return path;
    }

    /**
     * Translate a host-scope path into synthetic host elements: each one is
     * a css locator on {@code data-tsh-heal-host-idx} with the scope's
     * host type.
     */
    private List<ElementEntity> toRuntimeHostChain(List<ScopeCatalogEntry> hostPath) {
        List<ElementEntity> out = new ArrayList<>();
        for (ScopeCatalogEntry s : hostPath) {
            ElementEntity synthetic = new ElementEntity();
            // The selector matches the attribute used by the host marker xpath in
            // buildCandidates().
            synthetic.setDefinition("[data-tsh-heal-host-idx='" + s.getHostHealIdx() + "']");
            synthetic.setLocatorType(LocatorType.csspath);
            synthetic.setHostType(ComputerUseHealCommons.toHostType(s.getKind()));
            out.add(synthetic);
        }
        return out;
    }

    /**
     * Store the scopes on the chain from the page root to the target scope,
     * together with the target marker and application type, as a
     * {@link HostChainDomBundle} on the heal context.
     */
    private void captureHostChainDomBundle() {
        try {
            Map<String, ScopeCatalogEntry> scopeById = indexScopes();
            // Every scope on the chain is included, not just the hosts; the
            // leaf → root walk is reversed to root-first order.
            Deque<ScopeCatalogEntry> stack = new ArrayDeque<>();
            // This walk repeats the one in collectHostPath() with the same 32-hop guard, but it
            // keeps every scope, not only the hosts.
            String cursor = resolution.getScopeId();
            int chainGuard = 0;
            while (cursor != null && chainGuard++ < 32) {
                ScopeCatalogEntry s = scopeById.get(cursor);
                if (s == null) {
                    break;
                }
                stack.push(s);
                cursor = s.getParentScopeId();
            }
            // Despite its name, this list ends up root-first after the stack is popped.
            List<ScopeCatalogEntry> chainLeafToRoot = new ArrayList<>();
            while (!stack.isEmpty()) {
                chainLeafToRoot.add(stack.pop());
            }

            HostChainDomBundle bundle = new HostChainDomBundle();
            bundle.setTargetScopeId(resolution.getScopeId());
            bundle.setTargetMarkerXpath(resolution.getMarkerXpath());
            bundle.setApplicationType(ComputerUseHealCommons.safeApplicationType());
            bundle.setScopes(chainLeafToRoot);
            // The bundle replaces whatever bundle is already on the heal context.
            AutoHealStateService.getAutoHealContext().setHostChainDomBundle(bundle);
            elog.tsinfo("[AutoHealV2] runner=COMPUTER_USE_AUTOHEAL hostChainDomBundle_captured scopes={} targetScope={}",
                    chainLeafToRoot.size(), resolution.getScopeId());
            log.info("[AutoHealV2] computer-use: captured host-chain DOM bundle ({} scopes) for re-seed",
                    chainLeafToRoot.size());
        } catch (Exception e) {
            // Best-effort; the heal continues without the bundle.
            elog.tswarn("[AutoHealV2] runner=COMPUTER_USE_AUTOHEAL hostChainDomBundle_capture_failed message={}",
                    e.toString());
            log.warn("[AutoHealV2] computer-use: failed to capture host-chain DOM bundle: {}", e.toString());
        }
    }
}
