package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.entity.autoheal.computeruse.PageSnapshot;
import com.draralio.testengine.entity.autoheal.computeruse.PointResolution;
import com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Bridges a hit-tested {@link WebElement} back to a {@link PointResolution}
 * the main autoheal Action can drive its candidate pipeline on.
 *
 * <p>Two paths to a usable target_xpath:</p>
 * <ul>
 *   <li><b>Preferred — heal-idx path:</b> if {@code marker_stamper.js} reports a
 *       {@code targetHealIdx} for the element, the XPath is
 *       {@code //*[@data-tsh-heal-idx='N']}. This is the form
 *       {@link #isCodenavResolvable} accepts.</li>
 *   <li><b>Fallback — visual-marker path:</b> otherwise the XPath is built from
 *       the transient {@code data-tsh-visual-marker} UUID stamped on the element.
 *       It resolves in the live DOM, but codenav cannot resolve it.</li>
 * </ul>
 *
 * <p>Stamping uses {@code JavascriptExecutor.executeScript(script, element, marker)},
 * so the script runs in Selenium's current frame context.</p>
 */
@Log4j2
public class MarkerStamper {

    private static final String SCRIPT_RESOURCE = "/computeruse/marker_stamper.js";

    /** Attribute used for the visual-marker fallback XPath. */
    public static final String MARKER_ATTR = "data-tsh-visual-marker";

    private final WebDriver driver;
    private final String script;

    /**
     * Load {@code marker_stamper.js} from classpath; eager + fail-fast.
     *
     * @param driver caller-owned Selenium driver (frame context determines which
     *               document the script runs in)
     * @throws IOException if {@code marker_stamper.js} is not on the classpath
     */
    public MarkerStamper(WebDriver driver) throws IOException {
        this.driver = driver;
        this.script = loadScript();
    }

    private static String loadScript() throws IOException {
        try (InputStream in = MarkerStamper.class.getResourceAsStream(SCRIPT_RESOURCE)) {
            if (in == null) {
                throw new IOException("marker_stamper.js not found at " + SCRIPT_RESOURCE);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Stamp + locate + scope-detect in a single JS round-trip.
     *
     * <p>Called after the hit-test resolves the target element. The element is
     * stamped via {@code marker_stamper.js}, which reports its heal-idx (if any)
     * and its enclosing shadow host (if any).</p>
     *
     * <p><b>XPath format:</b> {@code //*[@data-tsh-heal-idx='{idx}']} when a heal-idx
     * is known, otherwise {@code //*[@data-tsh-visual-marker='{marker}']}.</p>
     *
     * <p><b>Scope resolution:</b> start at the first DOCUMENT scope with
     * parentScopeId == null. For each iframe in the chain, move to the child
     * DOCUMENT of the IFRAME scope with that hostHealIdx. A shadow host selects
     * the SHADOW scope with that hostHealIdx, falling back to the document scope.</p>
     *
     * @param target  WebElement from {@link HitTestService} — must be in
     *                Selenium's current frame context
     * @param iframeHostIdxChain  iframe chain returned by HitTestService; may be empty
     * @param snapshot per-action snapshot (used for its scopeCatalog)
     * @return PointResolution carrying scopeId + target XPath + the
     *         marker_stamper's metadata map, or {@code null} if
     *         stamping failed (selenium threw / scope unresolvable)
     */
    public PointResolution stampAndLocate(WebElement target,
                                          List<Integer> iframeHostIdxChain,
                                          PageSnapshot snapshot) {
        if (target == null || snapshot == null || snapshot.getScopeCatalog() == null) {
            return null;
        }
        // A random UUID per call keeps each visual marker unique, so the fallback XPath matches
        // only this stamped element.
        String marker = UUID.randomUUID().toString();

        // ── 1. Stamp element + read heal-idx and enclosing-shadow host ─────────
        Map<String, Object> result;
        try {
            Object raw = ((JavascriptExecutor) driver).executeScript(script, target, marker);
            if (!(raw instanceof Map<?, ?>)) {
                log.warn("marker stamper returned unexpected shape: {}", raw == null ? "null" : raw.getClass().getName());
                return null;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) raw;
            result = map;
        } catch (Exception e) {
            log.warn("marker stamper executeScript failed: {}", e.toString());
            return null;
        }

        // Only an explicit true counts; a missing or false flag means the script declined and its
        // error is logged.
        Boolean stamped = (Boolean) result.get("stamped");
        if (!Boolean.TRUE.equals(stamped)) {
            log.debug("marker stamper declined: {}", result.get("error"));
            return null;
        }
        Number shadowIdxNum = (Number) result.get("enclosingShadowHostIdx");
        Integer shadowHostIdx = shadowIdxNum == null ? null : shadowIdxNum.intValue();

        // null → fall back to the visual-marker XPath below.
        Number healIdxNum = (Number) result.get("targetHealIdx");
        Integer targetHealIdx = healIdxNum == null ? null : healIdxNum.intValue();
        // Diagnostic logging — surface what marker_stamper.js found.
        Object diag = result.get("diag");
        // The three diag lookups read diag only when it is a Map; otherwise "?" is logged.
        log.info("[MarkerStamper] target={} healIdxFoundVia={} healIdxAtoms={} targetHealIdx={} shadowHost={} diag={}",
                diag instanceof Map<?, ?> dm ? dm.get("targetTag") + "#" + dm.get("targetId") : "?",
                diag instanceof Map<?, ?> dm2 ? dm2.get("healIdxFoundVia") : "?",
                diag instanceof Map<?, ?> dm3 ? dm3.get("healIdxAtomCountInScope") : "?",
                targetHealIdx, shadowHostIdx, diag);

        // ── 2. Resolve scope from (iframeHostIdxChain, shadowHostIdx) ────
        String scopeId = resolveScopeId(snapshot.getScopeCatalog(), iframeHostIdxChain, shadowHostIdx);
        if (scopeId == null) {
            log.warn("marker stamper could not resolve scope for iframeChain={} shadowIdx={}",
                    iframeHostIdxChain, shadowHostIdx);
            return null;
        }

        // ── 3. Build target_xpath ───────────────────────────────────
        // Prefer the heal-idx attribute; use the transient visual marker only
        // when no heal-idx was reported.
        String validTargetXpath;
        if (targetHealIdx != null) {
            // Heal-idx form is chosen first because isCodenavResolvable recognises only this
            // attribute.
            validTargetXpath = "//*[@data-tsh-heal-idx='" + targetHealIdx + "']";
        } else {
            validTargetXpath = "//*[@" + MARKER_ATTR + "='" + marker + "']";
            log.info("[MarkerStamper] target has no enclosing data-tsh-heal-idx within 6 descendants or 5 ancestors — falling back to live-DOM visual-marker. Codenav fan-out will be skipped for this heal because the snapshot HTML doesn't carry the marker.");
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> metadata = (Map<String, Object>) result.getOrDefault("metadata", Map.of());

        // ── 4. Reset frame context for the caller ────────────────────────
        // The driver may still be inside the iframe where the target was
        // resolved; reset to top-level so downstream code operates against a
        // predictable frame context.
        try {
            // Reset happens only on the success path; every earlier return leaves the driver in
            // the frame it was in.
            driver.switchTo().defaultContent();
        } catch (Exception e) {
            log.debug("[MarkerStamper] defaultContent() reset failed: {}", e.toString());
        }

        return new PointResolution(scopeId, validTargetXpath, metadata);
    }

    /**
     * Detect whether a target XPath returned by {@link #stampAndLocate} is
     * "codenav-resolvable", i.e. built on {@code data-tsh-heal-idx}. The
     * visual-marker fallback returns false.
     */
    public static boolean isCodenavResolvable(String markerXpath) {
        // A plain substring test, so any XPath mentioning data-tsh-heal-idx counts, not just the
        // exact form built above.
        return markerXpath != null && markerXpath.contains("data-tsh-heal-idx");
    }

    /**
     * Resolve the {@code scopeId} matching the (iframeHostIdxChain, shadowHostIdx)
     * coordinates. Walks the snapshot's scopeCatalog from the top document
     * through each iframe in {@code iframeHostIdxChain}, then resolves the
     * shadow host if present.
     */
    static String resolveScopeId(List<com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry> scopes,
                                  List<Integer> iframeHostIdxChain,
                                  Integer shadowHostIdx) {
        // 1. Top document
        String currentDocScopeId = findTopDocumentScopeId(scopes);
        if (currentDocScopeId == null) return null;

        // 2. Descend through iframes (each step: IFRAME placeholder scope → its child DOCUMENT scope)
        for (Integer iframeIdx : iframeHostIdxChain) {
            String iframePlaceholderId = findScopeByKindAndHost(scopes, "IFRAME", iframeIdx);
            // A missing IFRAME or child DOCUMENT at any level makes the whole scope unresolvable
            // rather than stopping at the last known document.
            if (iframePlaceholderId == null) return null;
            String childDocId = findChildDocumentScopeId(scopes, iframePlaceholderId);
            if (childDocId == null) return null;
            currentDocScopeId = childDocId;
        }

        // 3. Shadow root (if any); falls back to the document we landed in
        if (shadowHostIdx == null) return currentDocScopeId;
        String shadowScopeId = findScopeByKindAndHost(scopes, "SHADOW", shadowHostIdx);
        // A shadow host absent from the catalog falls back to the enclosing document scope instead
        // of failing.
        return shadowScopeId != null ? shadowScopeId : currentDocScopeId;
    }

    private static String findTopDocumentScopeId(List<com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry> scopes) {
        for (var s : scopes) {
            // The first match in catalog order wins; with several parentless DOCUMENT rows, later
            // ones are never used.
            if ("DOCUMENT".equals(s.getKind()) && s.getParentScopeId() == null) {
                return s.getScopeId();
            }
        }
        return null;
    }

    private static String findScopeByKindAndHost(List<com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry> scopes,
                                                  String kind, Integer hostIdx) {
        for (var s : scopes) {
            // Matching is by host idx only, not scoped to the current document, so the first entry
            // with that kind and idx anywhere in the catalog is used.
            if (kind.equals(s.getKind()) && s.getHostHealIdx() != null
                    && s.getHostHealIdx().equals(hostIdx)) {
                return s.getScopeId();
            }
        }
        return null;
    }

    private static String findChildDocumentScopeId(List<com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry> scopes,
                                                    String parentScopeId) {
        for (var s : scopes) {
            if ("DOCUMENT".equals(s.getKind()) && parentScopeId.equals(s.getParentScopeId())) {
                return s.getScopeId();
            }
        }
        return null;
    }
}
