package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Bridge between Java and the {@code walker.js} atom. Injects the JS into the current
 * frame context of the driver and returns a {@link FrameWalkResult} carrying both this
 * frame's scope catalog AND the iframe {@link WebElement} refs the JS captured
 * during the walk.
 *
 * <p>IMPORTANT: the walker observes only the document that is active in the current
 * Selenium frame context. To walk nested iframes, the caller must switch into each
 * iframe (via {@code driver.switchTo().frame(...)}) before invoking
 * {@link #walkCurrentFrame}.</p>
 */
@Log4j2
public class FrameWalker {

    private static final String WALKER_RESOURCE = "/computeruse/walker.js";

    private final WebDriver driver;
    private final String walkerScript;

    /**
     * @throws IOException if {@code walker.js} cannot be loaded from the classpath
     */
    public FrameWalker(WebDriver driver) throws IOException {
        this.driver = driver;
        this.walkerScript = loadScript();
    }

    private static String loadScript() throws IOException {
        try (InputStream in = FrameWalker.class.getResourceAsStream(WALKER_RESOURCE)) {
            if (in == null) {
                throw new IOException("walker.js not found on classpath at " + WALKER_RESOURCE);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Walk the currently-active frame with a custom global {@code <1>, <2>} numbering offset
     * AND a default scope-id prefix ("f0"). Convenience for callers that don't track scope-id
     * namespacing across frames — only safe for single-frame walking.
     */
    public FrameWalkResult walkCurrentFrame(int globalIndexOffset) {
        return walkCurrentFrame(globalIndexOffset, "f0", 0, null);
    }

    /**
     * Full-fledged per-frame walk with explicit namespacing.
     *
     * @param scopeIdPrefix      prefix for every scope_id assigned by JS in this frame (e.g. "f1")
     * @param hostIdxOffset      starting offset for new host heal-idxs in this frame
     * @param globalIndexOffset  starting offset for interactive_index <N> assignments
     * @param parentFrameScopeId IFRAME-kind scope_id from the PARENT frame that holds this
     *                           frame's document (null for top frame)
     * @return parsed walker output with hostIdxNext + healIdxNext + topScopeId for the
     *         caller to update offsets + reference this frame's document
     */
    public FrameWalkResult walkCurrentFrame(int globalIndexOffset,
                                            String scopeIdPrefix,
                                            int hostIdxOffset,
                                            String parentFrameScopeId) {
        Map<String, Object> cfg = new HashMap<>();
        cfg.put("scopeIdPrefix", scopeIdPrefix);
        cfg.put("hostIdxOffset", hostIdxOffset);
        // The JS side calls the interactive-index offset healIdxOffset; the Java parameter name
        // differs but it is the same value.
        cfg.put("healIdxOffset", globalIndexOffset);
        cfg.put("parentScopeId", parentFrameScopeId);

        Object raw;
        try {
            // The whole script runs in the driver's current frame context and receives cfg as its
            // first argument; nothing here switches frames.
            raw = ((JavascriptExecutor) driver).executeScript(walkerScript, cfg);
        } catch (Exception e) {
            log.warn("walker.js failed in current frame: {}", e.toString());
            // A failed script yields an empty result whose hostIdxNext and healIdxNext equal the
            // input offsets, so the caller's numbering carries on unchanged.
            return empty(hostIdxOffset, globalIndexOffset);
        }

        // Any non-object return, including null from a script that returns nothing, is treated
        // like a failed walk rather than an error.
        if (!(raw instanceof Map<?, ?>)) {
            log.warn("walker.js returned unexpected shape: {}", raw == null ? "null" : raw.getClass().getName());
            return empty(hostIdxOffset, globalIndexOffset);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> result = (Map<String, Object>) raw;

        List<ScopeCatalogEntry> scopeCatalog = unpackScopeCatalog(result);
        // Missing or non-numeric counters fall back to the offsets passed in, so a partial result
        // never moves numbering backwards.
        int hostIdxNext = numberOr(result, "hostIdxNext", hostIdxOffset);
        int healIdxNext = numberOr(result, "healIdxNext", globalIndexOffset);
        // Default top scope id follows the prefix + "_s0" form, e.g. prefix "f1" gives "f1_s0".
        String topScopeId = stringOr(result, "topScopeId", scopeIdPrefix + "_s0");
        List<WebElement> iframes = unpackIframes(result);
        // Each list is unpacked separately; if any is missing it comes back empty while the others
        // may still be filled, so their lengths can differ.
        List<Integer> iframeHostIdxs = unpackIframeHostIdxs(result);
        List<String> iframeStableCss = unpackIframeStableCss(result);
        String documentUrl = stringOr(result, "documentUrl", null);

        return new FrameWalkResult(scopeCatalog, hostIdxNext, healIdxNext, topScopeId, iframes, iframeHostIdxs, iframeStableCss, documentUrl);
    }

    @SuppressWarnings("unchecked")
    private static List<WebElement> unpackIframes(Map<String, Object> result) {
        Object raw = result == null ? null : result.get("iframes");
        if (!(raw instanceof List<?>)) return Collections.emptyList();
        // Unchecked cast: elements are not verified to be WebElements, so a wrong element type
        // only fails when a caller reads it.
        return (List<WebElement>) raw;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> unpackIframeHostIdxs(Map<String, Object> result) {
        Object raw = result == null ? null : result.get("iframeHostIdxs");
        if (!(raw instanceof List<?>)) return Collections.emptyList();
        List<Number> nums = (List<Number>) raw;
        List<Integer> out = new ArrayList<>(nums.size());
        // Null entries are kept as null so positions stay aligned with the iframes list.
        for (Number n : nums) out.add(n == null ? null : n.intValue());
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> unpackIframeStableCss(Map<String, Object> result) {
        Object raw = result == null ? null : result.get("iframeStableCss");
        if (!(raw instanceof List<?>)) return Collections.emptyList();
        return (List<String>) raw;
    }

    @SuppressWarnings("unchecked")
    private static List<ScopeCatalogEntry> unpackScopeCatalog(Map<String, Object> result) {
        Object raw = result == null ? null : result.get("scopeCatalog");
        // A fresh mutable list here, unlike the immutable empty lists for iframe data.
        if (!(raw instanceof List<?>)) return new ArrayList<>();

        List<Map<String, Object>> rows = (List<Map<String, Object>>) raw;
        List<ScopeCatalogEntry> out = new ArrayList<>(rows.size());
        for (Map<String, Object> r : rows) {
            // A row whose fields have the wrong types throws ClassCastException out of the walk;
            // only the outer shape is checked.
            Number host = (Number) r.get("hostHealIdx");
            out.add(new ScopeCatalogEntry(
                    (String) r.get("scopeId"),
                    (String) r.get("parentScopeId"),
                    (String) r.get("kind"),
                    host == null ? null : host.intValue(),
                    (String) r.get("html")
            ));
        }
        return out;
    }

    private static int numberOr(Map<String, Object> result, String key, int fallback) {
        if (result == null) return fallback;
        Object v = result.get(key);
        // Fractional numbers are truncated by intValue, e.g. 3.0 from JS becomes 3.
        if (v instanceof Number) return ((Number) v).intValue();
        return fallback;
    }

    private static String stringOr(Map<String, Object> result, String key, String fallback) {
        if (result == null) return fallback;
        Object v = result.get(key);
        return v instanceof String ? (String) v : fallback;
    }

    private static FrameWalkResult empty(int hostIdxOffset, int healIdxOffset) {
        return new FrameWalkResult(new ArrayList<>(), hostIdxOffset, healIdxOffset, null, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null);
    }
}
