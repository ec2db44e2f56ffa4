package com.draralio.testengine.runners.step.autoheal;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.computeruse.ChainEntry;
import com.draralio.testengine.entity.autoheal.computeruse.ComputerUseHealRequest;
import com.draralio.testengine.entity.autoheal.computeruse.ComputerUseHealResponse;
import com.draralio.testengine.entity.autoheal.computeruse.PageSnapshot;
import com.draralio.testengine.entity.autoheal.computeruse.PointResolution;
import com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry;
import com.draralio.testengine.entity.autoheal.computeruse.StableChainRequest;
import com.draralio.testengine.entity.autoheal.computeruse.StableChainResponse;
import com.draralio.testengine.entity.autoheal.computeruse.VisualCaptureFrame;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.NlpStepRunner;
import com.draralio.testengine.service.autoheal.computeruse.ComputerUseChainGateway;
import com.draralio.testengine.service.autoheal.computeruse.ComputerUseGateway;
import com.draralio.testengine.service.autoheal.computeruse.ComputerUseHealCommons;
import com.draralio.testengine.service.autoheal.computeruse.LocatorTypeOrderResolver;
import com.draralio.testengine.service.autoheal.computeruse.MarkerStamper;
import com.draralio.testengine.service.autoheal.computeruse.PageSnapshotService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.io.IOException;
import java.time.Duration;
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
 * {@link Healer} for NLP steps. Asks the computer-use service for an
 * action, resolves the chosen coordinate to a real element, requests a
 * stable locator chain for it, and then
 * <strong>rewrites the step's locator in place</strong> before re-running it.
 */
@Log4j2
public class ComputerUseHealRunner extends NlpStepRunner implements Healer<ComputerUseHealResponse> {
  /** True for learn-mode healing, false for autoheal. */
  private final boolean isLearning;
  private boolean healComplete = false;
  private long healDurationMs = 0;
  private PageSnapshot snapshot;
  private ComputerUseHealResponse lastResponse;
  private PointResolution resolution;
  private List<ChainEntry> serverChain; // stable-chain result: host entries first, heal target last.
  private FindByType originalFindByType;
  private Integer originalWaitTime;


  public ComputerUseHealRunner(TestCaseStepEntity testStep, boolean isLearning) {
    super(testStep);
    this.isLearning = isLearning;
  }

  public ComputerUseHealRunner(TestCaseStepEntity testStep) {
    this(testStep, false);
  }

  @Override
  public void performAutoHeal() {
    log.debug("Performing computer-use heal (learning={})", isLearning);
    // Implicit and step waits are zeroed so that page captures and element lookups during healing
    // don't block. The finally block restores them even when healing throws.
    removeTimeouts();
    try {
      fetchHealResponse();
      if (!isDataFetched(lastResponse)) {
        log.debug("No usable computer-use heal response, skipping");
        return;
      }
      if (!isDataValid()) {
        log.debug("Computer-use heal data is invalid, skipping");
        return;
      }
      performHeal();
    } catch (Exception e) {
      log.error("[AutoHeal] computer-use heal failed", e);
      // Only exceptions force FAILURE here. A skipped heal (no data or invalid data) leaves the
      // step result unchanged.
      getCurrentStepResult().transitionResult(ResultConstant.FAILURE);
    } finally {
      // This is marked complete even when the heal is skipped or fails, so callers can't use it to
      // tell that a heal succeeded.
      this.healComplete = true;
      resetTimeoutsToOriginal();
      // This runs on every exit path so that heal-time DOM attributes don't outlive the heal.
      ComputerUseHealCommons.cleanupAttributes(DriverManager.getRemoteWebDriver());
      log.debug("[AutoHeal] Completed computer-use heal");
    }
  }

  /**
   * HEAL event for the rewrite-and-rerun path.
   */
  @Metric(type = MetricEventType.AUTO_HEAL,
      attributes = {@CustomAttribute(key = "autoheal.action", value = "PERFORMED"),
          @CustomAttribute(key = "autoheal.type", value = "COMPUTER_USE_AUTOHEAL")})
  private void performHeal() {
    populatePerformedEventDetails(getCurrentStepResult(), AutoHealType.COMPUTER_USE_AUTOHEAL);
    executeStepWithChosenElement();
  }

  @Override
  public boolean isHealComplete() {
    return this.healComplete;
  }

  @Override
  @Metric(type = MetricEventType.AUTO_HEAL,
      attributes = {@CustomAttribute(key = "autoheal.action", value = "DATA_FETCH"),
          @CustomAttribute(key = "autoheal.type", value = "COMPUTER_USE_AUTOHEAL")})
  public boolean isDataFetched(ComputerUseHealResponse fetched) {
    populateDataFetchEventDetails(getCurrentStepResult(), AutoHealType.COMPUTER_USE_AUTOHEAL);
    return fetched != null;
  }

  @Override
  @Metric(type = MetricEventType.AUTO_HEAL,
      attributes = {@CustomAttribute(key = "autoheal.action", value = "DATA_VALIDATION"),
          @CustomAttribute(key = "autoheal.type", value = "COMPUTER_USE_AUTOHEAL")})
  public boolean isDataValid() {
    populateDataValidationEventDetails(getCurrentStepResult(), AutoHealType.COMPUTER_USE_AUTOHEAL);
    // Defensive gate: cuaHealWithRetries only hands back usable terminal
    // decisions, so lastResponse should normally pass isResponseUsable().
    if (!ComputerUseHealCommons.isResponseUsable(lastResponse)) {
      log.info("[AutoHeal] computer-use terminal decision unusable (noop={} hasCoord={})",
          lastResponse != null && lastResponse.isNoop(),
          lastResponse != null && lastResponse.hasCoordinate());
      return false;
    }
    try {
      return validateAndResolve();
    } catch (Exception e) {
      log.error("[AutoHeal] computer-use validation failed", e);
      return false;
    }
  }

  @TimeIt(key = "Computer-use heal: snapshot + alpha call")
  private void fetchHealResponse() {
    long alphaStart = System.currentTimeMillis();
    try {
      // Remember the recorded locator type; it drives the preferred locator
      // order for autoheal. Best-effort — a missing UI identifier just yields null.
      try {
        // The lookup is wrapped separately so that a missing map or entry still lets the heal go
        // ahead, using the default autoheal locator order.
        ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
        originalFindByType = ep == null ? null : ep.getFindByType();
      } catch (Exception e) {
        log.error("Could not get locator type of element: {}", e.getMessage());
      }

      WebDriver driver = DriverManager.getRemoteWebDriver();
      lastResponse = cuaHealWithRetries(driver);
    } catch (Exception e) {
      log.error("[AutoHeal] computer-use fetch failed", e);
      lastResponse = null;
    } finally {
      // Added in finally so the time is counted even when the fetch throws. The validation phase
      // adds to the same counter, and the total is recorded with the healed element.
      healDurationMs += System.currentTimeMillis() - alphaStart;
    }
  }

  @TimeIt(key = "Computer-use heal: hit-test + chain")
  private boolean validateAndResolve() throws IOException {
    long enrichStart = System.currentTimeMillis();
    try {

      List<Integer> coordinates = lastResponse.getCoordinate();
      // Draw the debug overlay at the chosen coordinates.
      ComputerUseHealCommons.drawDebugOverlay(coordinates, isLearning);

      WebDriver driver = DriverManager.getRemoteWebDriver();
      // Reuse the heal-time snapshot for element resolution and the chain
      // request instead of capturing the page again. buildHostChainFromCatalog
      // walks the same catalog, so resolution and the host chain stay consistent.
      resolution = ComputerUseHealCommons.resolveElementAtCoordinates(driver, coordinates, snapshot);
      if (resolution == null) {
        return false;
      }
      // A marker that only exists in the live DOM can't be turned into a stable chain, so the heal
      // stops before any network call is made for the chain.
      if (!MarkerStamper.isCodenavResolvable(resolution.getMarkerXpath())) {
        log.info("[AutoHeal] computer-use: marker xpath ({}) is live-DOM-only; codenav cannot resolve it. Failing heal.",
            resolution.getMarkerXpath());
        return false;
      }
      // Preferred locator types depend on learn vs autoheal mode.
      List<String> locatorTypeOrder = isLearning
          ? LocatorTypeOrderResolver.forLearn()
          : LocatorTypeOrderResolver.forAutoheal(originalFindByType);
      log.info("Locator type order: {}", locatorTypeOrder.toString());
      StableChainRequest chainReq = StableChainRequest.builder()
          .applicationType(ComputerUseHealCommons.safeApplicationType())
          .executionRunId(ComputerUseHealCommons.safeLong(
              () -> TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId()))
          .testCaseRunId(ComputerUseHealCommons.safeLong(TestStepStateService::getCurrentTestCaseResultId))
          .scopeCatalog(snapshot.getScopeCatalog())
          .targetScopeId(resolution.getScopeId())
          .targetMarkerXpath(resolution.getMarkerXpath())
          .preferredLocatorTypes(locatorTypeOrder)
          .build();
      StableChainResponse chainResp = new ComputerUseChainGateway().resolve(chainReq);
      // A null response or null chain falls through to the completeness check below, which rejects
      // it.
      serverChain = chainResp == null ? null : chainResp.getChain();

      // Strict contract: every chain entry must be ok=true with a non-blank value.
      // If codenav can't fully resolve the chain, failing the heal is better
      // than re-running with a partially-resolved locator that will fail anyway.
      if (!isChainFullyResolved(serverChain)) {
        log.info("[AutoHeal] computer-use: codenav returned an incomplete chain (chain={}); failing heal.",
            summarizeChain(serverChain));
        return false;
      }
      return true;
    } finally {
      healDurationMs += System.currentTimeMillis() - enrichStart;
    }
  }

  /**
   * Multi-hop loop: each non-terminal action returned by the server is
   * applied via {@link ComputerUseHealCommons#applyNonTerminal} and the
   * loop continues with a freshly-captured snapshot, up to 3 extra hops.
   * A usable terminal decision is returned immediately; a gateway error,
   * missing capture or unusable decision yields null.
   *
   * <p>Each non-terminal hop adds a summary of that action to
   * {@code previousAttempts}, which is sent with the next request.</p>
   */
  private @Nullable ComputerUseHealResponse cuaHealWithRetries(WebDriver driver) throws IOException {
    List<Map<String, Object>> previousAttempts = new ArrayList<>();


    // hop runs 0..3, giving one initial call plus at most 3 follow-ups after non-terminal actions,
    // so there are at most 4 gateway calls.
    for (int hop = 0; hop <= 3; hop++) {
      // The snapshot is recaptured on every hop and kept in a field. After the loop it describes
      // the page the terminal decision was made on, and later resolution and the host chain rely
      // on that.
      snapshot = new PageSnapshotService(driver).capture();
      // No visual frame: give up without retrying.
      VisualCaptureFrame frame = ComputerUseHealCommons.visualCapture(driver);
      if (frame == null) {
        return null;
      }
      ComputerUseHealCommons.publishScreenshotToContext(frame.screenshotPng());

      ComputerUseHealRequest req = ComputerUseHealCommons.buildRequest(
          testStep, isLearning, driver, frame, previousAttempts);

      log.debug("Dispatching, intent=\"{}\", hasRecordedScreenshot={}, hop={}, priorAttempts={}",
          req.getTestStepIntent(),
          req.getRecordedPageScreenshotUrl() != null,
          hop, previousAttempts.size());
      long callStart = System.currentTimeMillis();
      ComputerUseHealResponse resp = new ComputerUseGateway().callOnce(req, frame.screenshotPng());
      long rttMs = System.currentTimeMillis() - callStart;
      // lastResponse is assigned on every hop, so it can hold an error or non-terminal response
      // when this method returns null. performAutoHeal then overwrites it with this method's
      // return value.
      lastResponse = resp;
      if (resp == null || resp.getError() != null) {
        log.info("[AutoHeal] computer-use gateway returned no decision (error={})",
            resp == null ? "null response" : resp.getError());
        return null;
      }

      if (resp.isNonTerminal()) {
        // A non-terminal action on the last allowed hop is rejected rather than applied, because
        // no further call would follow to get a terminal decision.
        if (hop >= 3) {
          log.info("[AutoHeal] computer-use: hop cap ({}) reached on non-terminal action={} — failing",
              3, resp.getAction());
          return null;
        }
        // The summary is added before the action is applied, so the next request reports it even
        // if applying it changes the page.
        previousAttempts.add(ComputerUseHealCommons.summarizeNonTerminal(resp));
        // A failed non-terminal action ends the whole heal with null; it is not retried.
        if (!ComputerUseHealCommons.applyNonTerminal(driver, resp, rttMs)) {
          return null;
        }
        continue; // re-capture + re-call with the updated previousAttempts.
      }

      if (!ComputerUseHealCommons.isResponseUsable(resp)) {
        log.info("[AutoHeal] computer-use terminal decision unusable (noop={} hasCoord={})",
            resp.isNoop(), resp.hasCoordinate());
        return null;
      }

      log.info("[ComputerUseHealRunner] decision | action={} coord={} reasoning=\"{}\"",
          resp.getAction(), resp.getCoordinate(), resp.getReasoning());
      return resp;
    }

    // Not reached with the current bounds, because hop 3 always returns; it keeps the compiler
    // satisfied.
    return null;
  }

  /**
   * Rewrite the step's locator with codenav's stable-chain values and
   * re-execute the step.
   */
  private void executeStepWithChosenElement() {
    // By this point validation has passed, and the step is assumed to have a "ui-identifier"
    // entry; a missing entry throws and is caught in performAutoHeal as FAILURE.
    ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
    ElementEntity uiEntity = ep.getUiIdentifierEntity();
    if (uiEntity == null) {
      log.warn("[AutoHeal] computer-use cannot rewrite locator: ElementEntity is null");
      getCurrentStepResult().transitionResult(ResultConstant.FAILURE);
      return;
    }

    // -------------------------------------------------------------------
    // Host chain (from the heal-time snapshot catalog). serverChain is
    // ordered outermost → innermost: the first N-1 entries are the host
    // elements; the last is the heal target.
    // -------------------------------------------------------------------
    List<ElementEntity> hostChain = buildHostChainFromCatalog(resolution.getScopeId());
    // Must run before any entity is mutated, so a rejected chain leaves the step's recorded
    // locator as it was.
    if (!validateShadowScopeLocators(serverChain, hostChain)) {
      getCurrentStepResult().transitionResult(ResultConstant.FAILURE);
      return;
    }
    // Only indices below both the server chain's host part and the runtime host chain are copied,
    // so neither list can be overrun. Example: server chain of 4 entries (3 host slots) and 2
    // runtime hosts gives 2 rewrites, and the third server host entry is ignored.
    int hostEntries = Math.min(serverChain.size() - 1, hostChain.size());
    for (int i = 0; i < hostEntries; i++) {
      ChainEntry e = serverChain.get(i);
      LocatorType entryLocType = parseLocatorType(e.getLocatorType());
      ElementEntity h = hostChain.get(i);
      h.setDefinition(e.getValue());
      h.setLocatorType(entryLocType);
    }

    // The last chain entry becomes the step's locator and locator type.
    ChainEntry last = serverChain.get(serverChain.size() - 1);
    LocatorType serverLocType = parseLocatorType(last.getLocatorType());
    String finalLocator = last.getValue();
    FindByType finalFindBy = FindByType.getType(serverLocType);

    ep.setUiIdentifierDefinition(finalLocator);
    ep.setFindByType(finalFindBy);
    // The host chain built from the catalog replaces any recorded hosts on the entity, and the
    // rewrites from the server chain above are applied to these same objects.
    uiEntity.setHostElements(hostChain);

    // -------------------------------------------------------------------
    // Update the recorded AutoHealedElement in place with the healed
    // host locators.
    // -------------------------------------------------------------------
    AutoHealedElement healedRecord = currentHealedElement();
    // Padding happens before the ephemeral check, so the host slots of the record are updated even
    // when persistence is skipped.
    padRecordedHostInfos(healedRecord, hostChain);


    // Safeguard: if any healed selector is a runtime marker, don't persist it as a UI-identifier for future runs.
    if (chainHasEphemeralSelector(ep, hostChain)) {
      log.warn("[AutoHeal] computer-use chain contains ephemeral marker selectors; " +
              "skipping persistence (final={} hostChain={}).",
          ep.getUiIdentifierDefinition(),
          hostChain.stream().map(ElementEntity::getDefinition).toList());
    } else {
      captureElementDetails(ep, healedRecord);
    }
    log.info("[AutoHeal] computer-use rewriting locator -> findByType={} value={} hostChainSize={} reasoning=\"{}\"",
        ep.getFindByType(), ep.getUiIdentifierDefinition(), hostChain.size(),
        lastResponse == null ? null : lastResponse.getReasoning());


    // Re-execute the step with the rewritten locator.
    executeStep(true);
    log.debug("[AutoHeal] computer-use re-execute result: {}", getCurrentStepResult().getResult());
  }

  /**
   * True if the final locator or any host-chain entry is an ephemeral
   * runtime marker selector. Such selectors are useful only within the
   * current heal run, so these values must not be persisted as UI
   * identifiers for future runs.
   */
  private static boolean chainHasEphemeralSelector(ElementPropertiesEntity ep,
                                                   List<ElementEntity> hostChain) {
    if (ComputerUseHealCommons.isEphemeral(ep.getUiIdentifierDefinition())) return true;
    if (hostChain != null) {
      for (ElementEntity host : hostChain) {
        if (host != null && ComputerUseHealCommons.isEphemeral(host.getDefinition())) return true;
      }
    }
    return false;
  }

  /**
   * Ensures every chain entry that lives under a SHADOW host uses a CSS
   * selector. XPath selectors do not cross shadow boundaries, so
   * non-CSS locators for elements inside a shadow scope would fail at
   * re-execution time.
   *
   * <p>The chain layout — host entries first, target last — is the
   * same layout the caller walks, so per-entry index math here
   * matches what gets assigned to ElementEntity records there.</p>
   *
   * @return {@code true} when every shadow-scope entry is CSS; {@code false}
   *   if any shadow-scope entry carries a non-CSS locator type, in
   *   which case the heal must fail.
   */
  private static boolean validateShadowScopeLocators(List<ChainEntry> serverChain,
                                                     List<ElementEntity> hostChain) {
    // This bound must stay identical to the caller's loop, so that validation covers exactly the
    // entries that are later written onto host entities.
    int hostEntries = Math.min(serverChain.size() - 1, hostChain.size());
    for (int i = 0; i < hostEntries; i++) {
      ChainEntry e = serverChain.get(i);
      // Entry i lives in the scope described by hostChain[i-1], or in
      // document scope when i == 0. If the preceding slot is a shadow
      // host, this entry sits inside a shadow root, and only csspath
      // works there.
      boolean parentIsShadow = i > 0 && hostChain.get(i - 1).getHostType() == HostType.SHADOW;
      if (parentIsShadow && parseLocatorType(e.getLocatorType()) != LocatorType.csspath) {
        log.warn("[AutoHeal] computer-use: codenav returned {} for host depth {} inside a shadow scope. " +
                "Selenium can't use it. Failing heal. value=\"{}\"",
            e.getLocatorType(), i, e.getValue());
        return false;
      }
    }
    ChainEntry last = serverChain.get(serverChain.size() - 1);
    // An empty host chain means the target lives in document scope, so any locator type is
    // accepted for it.
    boolean targetInShadow = !hostChain.isEmpty()
        && hostChain.get(hostChain.size() - 1).getHostType() == HostType.SHADOW;
    if (targetInShadow && parseLocatorType(last.getLocatorType()) != LocatorType.csspath) {
      log.warn("[AutoHeal] computer-use: codenav returned {} for final target inside a shadow scope. " +
              "Selenium can't use it. Failing heal. value=\"{}\"",
          last.getLocatorType(), last.getValue());
      return false;
    }
    return true;
  }

  /**
   * Every entry in {@code chain} must be {@code ok=true} with a non-blank
   * {@code value}. Checked before the runner mutates the step's
   * ElementEntity / ElementPropertiesEntity in place.
   */
  private static boolean isChainFullyResolved(List<ChainEntry> chain) {
    // A null or empty chain counts as unresolved. With no target entry, there would be nothing to
    // rewrite the locator with.
    if (chain == null || chain.isEmpty()) {
      return false;
    }
    for (ChainEntry e : chain) {
      if (e == null || !e.isOk()) {
        return false;
      }
      String v = e.getValue();
      if (v == null || v.isBlank()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Compact {@code (kind, ok)} digest for diagnostic logs. Avoids
   * re-printing locator values, which can be long selectors.
   */
  private static String summarizeChain(List<ChainEntry> chain) {
    if (chain == null) {
      return "null";
    }
    if (chain.isEmpty()) {
      return "[]";
    }
    StringBuilder sb = new StringBuilder("[");
    for (int i = 0; i < chain.size(); i++) {
      if (i > 0) {
        sb.append(", ");
      }
      ChainEntry e = chain.get(i);
      if (e == null) {
        sb.append("null");
      } else {
        sb.append(e.getKind()).append("(ok=").append(e.isOk()).append(")");
      }
    }
    return sb.append("]").toString();
  }

  /**
   * Coerce the codenav-returned locator-type string into our enum via
   * {@code valueOf}, defaulting to {@code xpath} for null or unrecognised
   * values.
   */
  private static LocatorType parseLocatorType(String raw) {
    if (raw == null) {
      return LocatorType.xpath;
    }
    try {
      // valueOf matches constant names exactly and is case-sensitive. Any other spelling falls
      // back to xpath, which the shadow-scope check then rejects inside shadow roots.
      return LocatorType.valueOf(raw);
    } catch (IllegalArgumentException ignored) {
      return LocatorType.xpath;
    }
  }

  /**
   * Build the host-element chain for the target scope, outermost-first,
   * from the heal-time snapshot's {@code scopeCatalog}. Walks from
   * {@code targetScopeId} up the {@code parentScopeId} chain and emits one
   * {@link ElementEntity} per host scope, using the CSS selector
   * {@code [data-tsh-heal-host-idx='N']} keyed by the scope's
   * {@code hostHealIdx}. Scopes without a host type or host index are
   * skipped.
   *
   * <p>The walk is capped at 32 hops so a bad {@code parentScopeId}
   * can't loop indefinitely.</p>
   */
  private List<ElementEntity> buildHostChainFromCatalog(String targetScopeId) {
    List<ElementEntity> chain = new ArrayList<>();
    if (snapshot == null || snapshot.getScopeCatalog() == null || targetScopeId == null) {
      return chain;
    }
    Map<String, ScopeCatalogEntry> byId = new HashMap<>();
    for (ScopeCatalogEntry s : snapshot.getScopeCatalog()) {
      // Entries without an id can't be reached by the walk and are dropped. If an id appears
      // twice, the later entry wins.
      if (s.getScopeId() != null) {
        byId.put(s.getScopeId(), s);
      }
    }

    // Walk innermost → outermost and push each entry we encounter so
    // we can emit the result outermost-first by popping.
    Deque<ScopeCatalogEntry> stack = new ArrayDeque<>();
    String cursor = targetScopeId;
    int hops = 0;
    // The post-increment caps the walk at 32 visited scopes. A parent id missing from the catalog
    // ends the walk early, which can give a shorter chain.
    while (cursor != null && hops++ < 32) {
      ScopeCatalogEntry s = byId.get(cursor);
      if (s == null) {
        break;
      }
      stack.push(s);
      cursor = s.getParentScopeId();
    }

    while (!stack.isEmpty()) {
      ScopeCatalogEntry s = stack.pop();
      HostType ht = ComputerUseHealCommons.toHostType(s.getKind());
      if (ht == null) {
        // Non-host scopes produce no entity, so the chain length can be less than the depth of the
        // walk.
        continue; // not a host scope.
      }
      Integer hostIdx = s.getHostHealIdx();
      if (hostIdx == null) {
        continue; // no host index: no selector can be built.
      }
      ElementEntity h = new ElementEntity();
      // same [data-tsh-heal-host-idx] selector for both SHADOW and IFRAME.
      h.setDefinition("[data-tsh-heal-host-idx='" + hostIdx + "']");
      h.setLocatorType(LocatorType.csspath);
      h.setHostType(ht);
      chain.add(h);
    }
    return chain;
  }

  /**
   * Pre-pad the recorded {@link AutoHealedElement#getHostElements()}
   * with one {@link AutoHealedElement.HostElementInfo} per runtime host
   * we just built, then copy the healed selector + locator type onto
   * each host slot. The other host fields (tagName / textContent /
   * etc.) are left untouched — they're populated only on the final
   * element via {@link #captureElementDetails(ElementPropertiesEntity, AutoHealedElement)}.
   */
  private void padRecordedHostInfos(AutoHealedElement record, List<ElementEntity> runtimeHostChain) {
    if (record == null) return;
    List<AutoHealedElement.HostElementInfo> infos = record.getHostElements();
    if (infos == null) {
      infos = new ArrayList<>();
      record.setHostElements(infos);
    }
    // New slots are appended at index infos.size(), so the existing recorded slots keep their
    // positions. Only the slots beyond the recorded count take their host type from the runtime
    // host.
    while (infos.size() < runtimeHostChain.size()) {
      AutoHealedElement.HostElementInfo info = new AutoHealedElement.HostElementInfo();
      // Take the host type from the matching runtime host.
      ElementEntity host = runtimeHostChain.get(infos.size());
      if (host != null) info.setHostType(host.getHostType());
      infos.add(info);
    }
    // When the record has more slots than there are runtime hosts, the extra slots keep their old
    // healed values.
    for (int i = 0; i < runtimeHostChain.size() && i < infos.size(); i++) {
      ElementEntity host = runtimeHostChain.get(i);
      if (host == null) continue;
      AutoHealedElement.HostElementInfo info = infos.get(i);
      info.setHealedLocatorValue(host.getDefinition());
      info.setHealedLocatorType(host.getLocatorType());
    }
  }

  private AutoHealedElement currentHealedElement() {
    try {
      return getCurrentStepResult().getAutoHealMetadata().getHealedElements().get("ui-identifier");
    } catch (Exception e) {
      return null;
    }
  }

  private void captureElementDetails(ElementPropertiesEntity ep, AutoHealedElement record) {
    if (record == null) return;
    record.setHealedLocatorValue(ep.getUiIdentifierDefinition());
    // The locator type is derived from the rewritten FindByType, not taken directly from the
    // server string, so it reflects the same xpath fallback.
    record.setHealedLocatorType(LocatorType.getType(ep.getFindByType()));
    record.setHealType(AutoHealType.COMPUTER_USE_AUTOHEAL);
    record.addHealDuration(healDurationMs);

    if (resolution == null) return;
    Map<String, Object> meta = resolution.getMetadata();
    if (meta == null) return;
    Object tag = meta.get("tagName");
    // Metadata values are untyped maps. Each field is copied only when it has the expected Java
    // type, and anything else is left unset rather than failing the heal.
    if (tag instanceof String s) record.setTagName(s);
    Object text = meta.get("textContent");
    if (text instanceof String s) record.setTextContent(s);
    Object attrs = meta.get("attributes");
    if (attrs instanceof Map<?, ?> m) {
      Map<String, String> attrsMap = new HashMap<>();
      for (Map.Entry<?, ?> e : m.entrySet()) {
        if (e.getKey() instanceof String k && e.getValue() != null) {
          attrsMap.put(k, e.getValue().toString());
        }
      }
      record.setAttributes(attrsMap);
    }
    Object pos = meta.get("position");
    if (pos instanceof Map<?, ?> p) {
      AutoHealedElement.ElementPosition ep2 = new AutoHealedElement.ElementPosition();
      ep2.setX(intFrom(p.get("x")));
      ep2.setY(intFrom(p.get("y")));
      ep2.setWidth(intFrom(p.get("width")));
      ep2.setHeight(intFrom(p.get("height")));
      record.setPosition(ep2);
    }
    Object hierarchy = meta.get("parentHierarchy");
    if (hierarchy instanceof List<?> list) {
      List<AutoHealedElement.ParentElement> parents = new ArrayList<>(list.size());
      for (Object o : list) {
        if (o instanceof Map<?, ?> row) {
          AutoHealedElement.ParentElement pe = new AutoHealedElement.ParentElement();
          Object pt = row.get("tagName");
          if (pt instanceof String s) pe.setTagName(s);
          pe.setLevel(intFrom(row.get("level")));
          Object pa = row.get("attributes");
          if (pa instanceof Map<?, ?> pam) {
            Map<String, String> pattrsMap = new HashMap<>();
            for (Map.Entry<?, ?> e : pam.entrySet()) {
              if (e.getKey() instanceof String k && e.getValue() != null) {
                pattrsMap.put(k, e.getValue().toString());
              }
            }
            pe.setAttributes(pattrsMap);
          }
          parents.add(pe);
        }
      }
      record.setParentHierarchy(parents);
    }
  }

  private static Integer intFrom(Object o) {
    // Any Number is truncated by intValue, so 12.9 becomes 12. Non-numbers and null give null.
    return o instanceof Number n ? n.intValue() : null;
  }

  private void setTimeout(int implicitTimeout, Integer stepTimeout) {
    WebDriver driver = DriverManager.getRemoteWebDriver();
    driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(implicitTimeout));
    testStep.setWaitTime(stepTimeout);
  }

  private void removeTimeouts() {
    log.debug("Removing implicit timeout and step timeout before computer-use auto heal");
    originalWaitTime = testStep.getWaitTime();
    setTimeout(0, 0);
  }

  private void resetTimeoutsToOriginal() {
    log.debug("Restoring implicit timeout and step timeout after computer-use auto heal");
    ExecutionSettingEntity executionSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
    // The implicit wait is restored from the execution settings. The step wait time is the one
    // removeTimeouts saved before setting it to 0.
    setTimeout(executionSettings.getStepTimeOut(), originalWaitTime);
  }
}
