package com.draralio.testengine.service.autoheal.computeruse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Resolves a viewport-relative point into the deepest {@link WebElement} at that
 * point via {@code hit_test.js}. Resolution starts from the top-level document
 * and descends into iframes (via {@code driver.switchTo().frame(...)}) whenever
 * the script reports that the point lies inside one.
 */
@Log4j2
public class HitTestService {

    private static final String SCRIPT_RESOURCE = "/computeruse/hit_test.js";
    /** Attribute carrying a host element's heal index. */
    private static final String HOST_MARKER_ATTR = "data-tsh-heal-host-idx";

    private final WebDriver driver;
    private final String script;

    /**
     * Result of {@link #resolveAtPointWithChain}: the resolved {@link WebElement}
     * + the iframe-host-heal-idx chain Selenium traversed to reach it.
     * Lombok {@code @Value} generates the getters + equals/hashCode.
     *
     * <p>{@code iframeHostIdxChain} is ordered {@code [outer, ..., inner]}, each
     * entry being the iframe's {@code data-tsh-heal-host-idx}; iframes without
     * that attribute are not listed.</p>
     */
    @lombok.Value
    public static class Resolution {
        WebElement element;
        List<Integer> iframeHostIdxChain;
    }

    public HitTestService(WebDriver driver) throws IOException {
        this.driver = driver;
        this.script = loadScript();
    }

    private static String loadScript() throws IOException {
        try (InputStream in = HitTestService.class.getResourceAsStream(SCRIPT_RESOURCE)) {
            if (in == null) {
                throw new IOException("hit_test.js not found at " + SCRIPT_RESOURCE);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Walk the frame tree starting from {@code driver.defaultContent()}, descending
     * into iframes until the hit-test script stops reporting an iframe.
     *
     * @return the deepest WebElement at {@code (xCss, yCss)}, or {@code null}
     *         when nothing could be resolved.
     */
    public WebElement resolveAtPoint(double xCss, double yCss) {
        Resolution res = resolveAtPointWithChain(xCss, yCss);
        return res == null ? null : res.getElement();
    }

    /**
     * Same as {@link #resolveAtPoint} but also returns the iframe-host-heal-idx
     * chain Selenium traversed to reach the deepest element.
     *
     * @return resolution record, or {@code null} when the hit-test failed to
     *         locate anything reachable.
     */
    public Resolution resolveAtPointWithChain(double xCss, double yCss) {
        try {
            // Coordinates are relative to the top viewport, so resolution must start from the top
            // document; a failure here is only logged and the walk continues from whatever frame
            // is current.
            driver.switchTo().defaultContent();
        } catch (Exception e) {
            log.debug("hit-test: defaultContent() failed: {}", e.toString());
        }
        List<Integer> chain = new ArrayList<>();
        WebElement el = resolveRecursive(xCss, yCss, 0, chain);
        if (el == null) return null;
        return new Resolution(el, Collections.unmodifiableList(chain));
    }

    private WebElement resolveRecursive(double x, double y, int depth, List<Integer> chain) {
        // Depth counts iframe levels already entered, so at most six documents (top plus five
        // nested) are hit-tested before giving up.
        if (depth > 5) {
            log.debug("hit-test: aborting at depth {}", depth);
            return null;
        }

        Object hit;
        try {
            // The point is passed as two arguments; inside an iframe these are the local
            // coordinates reported by the parent level.
            hit = ((JavascriptExecutor) driver).executeScript(script, x, y);
        } catch (Exception e) {
            log.debug("hit-test: executeScript failed: {}", e.toString());
            return null;
        }
        // Null means nothing at the point; this ends the walk without an element.
        if (hit == null) return null;

        // Terminal: a leaf WebElement (button / input / shadow-host etc.)
        if (hit instanceof WebElement we) {
            return we;
        }

        // Iframe descent: hit_test.js returned a payload of { iframe, localX, localY }.
        if (hit instanceof Map<?, ?> map && map.containsKey("iframe")) {
            Object iframeObj = map.get("iframe");
            Object lx = map.get("localX");
            Object ly = map.get("localY");
            // Pattern binding gives the iframe variable only when every field is well formed; any
            // mismatch aborts the whole resolution.
            if (!(iframeObj instanceof WebElement iframe)
                    || !(lx instanceof Number) || !(ly instanceof Number)) {
                log.debug("hit-test: malformed iframe descent payload");
                return null;
            }
            // Read the iframe's host idx from the parent context before switching into it.
            Integer iframeHostIdx = readHostIdx(iframe);
            try {
                driver.switchTo().frame(iframe);
                if (iframeHostIdx != null) {
                    // The idx is added only after the switch succeeds, so the chain lists just the
                    // frames actually entered; iframes without the attribute are skipped but still
                    // entered.
                    chain.add(iframeHostIdx);
                }
                // On success or failure the driver stays inside the deepest frame reached; callers
                // rely on this to act on the returned element.
                return resolveRecursive(((Number) lx).doubleValue(), ((Number) ly).doubleValue(), depth + 1, chain);
            } catch (Exception e) {
                log.debug("hit-test: switchTo iframe failed at depth {}: {}", depth, e.toString());
                return null;
            }
        }

        // Any other return type, such as a list or a map without "iframe", is treated as no
        // result.
        log.debug("hit-test: unexpected return shape: {}", hit.getClass().getName());
        return null;
    }

    /**
     * Read the {@code data-tsh-heal-host-idx} attribute from the captured
     * iframe WebElement. Returns null when the attribute is missing, blank,
     * not a number, or cannot be read.
     */
    private static Integer readHostIdx(WebElement iframe) {
        try {
            String v = iframe.getAttribute(HOST_MARKER_ATTR);
            if (v == null || v.isBlank()) return null;
            // Leading or trailing spaces are tolerated; non-numeric text throws
            // NumberFormatException, caught below as null.
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
