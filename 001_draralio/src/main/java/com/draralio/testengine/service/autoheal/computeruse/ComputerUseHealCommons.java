package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.AutohealSettings;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.ElementScreenshotResponseEntity;
import com.draralio.testengine.entity.autoheal.computeruse.ComputerUseHealRequest;
import com.draralio.testengine.entity.autoheal.computeruse.ComputerUseHealResponse;
import com.draralio.testengine.entity.autoheal.computeruse.PageSnapshot;
import com.draralio.testengine.entity.autoheal.computeruse.PointResolution;
import com.draralio.testengine.entity.autoheal.computeruse.VisualCaptureFrame;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.autoheal.AIHealContextService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.jspecify.annotations.Nullable;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Helpers shared between the autoheal and learn flows.
 */
@Log4j2
public final class ComputerUseHealCommons {

    private ComputerUseHealCommons() {
    }

    // ============================================================
    // Request assembly. Shared between autoheal and learn flows.
    // Per-call fields (testCaseRunId, executionRunId) are re-read at build time.
    // ============================================================

    public static ComputerUseHealRequest buildRequest(TestCaseStepEntity testStep,
                                                       boolean isLearning,
                                                       WebDriver driver,
                                                       VisualCaptureFrame frame,
                                                       List<Map<String, Object>> previousAttempts) {
        String mode = isLearning ? "LEARN" : "AUTOHEAL";
        // The recorded screenshot is only looked up when healing; learn mode sends null and skips
        // the fetch. Any failure in the lookup also yields null.
        String recordedUrl = isLearning ? null : safeString(() -> resolveRecordedScreenshotUrl(testStep));

        return ComputerUseHealRequest.builder()
                .displayWidthPx(frame.viewportCssW())
                .displayHeightPx(frame.viewportCssH())
                .testStepIntent(deriveIntent(testStep))
                .previousSteps(derivePreviousSteps(testStep))
                .testCaseRunId(safeLong(TestStepStateService::getCurrentTestCaseResultId))
                .executionRunId(safeLong(() -> TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId()))
                .recordedPageScreenshotUrl(recordedUrl)
                .applicationType(safeApplicationType())
                .mode(mode)
                .pageUrl(safeString(driver::getCurrentUrl))
                .previousAttempts(previousAttempts == null || previousAttempts.isEmpty() ? null : previousAttempts)
                .build();
    }

    // ============================================================
    // Per-session input derivation.
    // ============================================================

    public static String resolveRecordedScreenshotUrl(TestCaseStepEntity testStep) {
        ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
        if (ep == null || ep.getUiIdentifierEntity() == null) return null;
        Long elementId = ep.getUiIdentifierEntity().getId();
        ElementScreenshotResponseEntity shots = AIHealContextService.fetchElementScreenshots(elementId);
        return shots == null ? null : shots.getElementScreenshotPresignedUrl();
    }

    public static String deriveIntent(TestCaseStepEntity step) {
        // 1. Curated NL sentence.
        String resolved = AIHealContextService.getAction(step);
        // Sources are tried in order: the curated action, then the element name, then the raw
        // action, then a fixed fallback. Blank values count as missing.
        if (resolved != null && !resolved.isBlank()) return resolved.trim();
        // 2. UI-identifier name.
        String name = step.getUiIdentifierName();
        if (name != null && !name.isBlank()) return "Interact with " + name;
        // 3. Raw action as a last-resort hint.
        String raw = step.getAction();
        return raw != null && !raw.isBlank() ? raw.trim() : "Perform the failed step";
    }

    public static List<String> derivePreviousSteps(TestCaseStepEntity failedStep) {
        String joined = AIHealContextService.constructTestStepsContext(failedStep);
        if (joined == null || joined.isBlank()) return List.of();
        List<String> out = new ArrayList<>();
        for (String line : joined.split("\\R")) {
            String t = line.trim();
            if (t.isEmpty()) continue;
            // Strip a leading "#... " numbering prefix (up to the first ". ") if present.
            int dotSpace = t.indexOf(". ");
            // Only lines starting with '#' and containing ". " after position 0 are stripped. For
            // example, "#3. Click Save" becomes "Click Save".
            if (dotSpace > 0 && t.charAt(0) == '#') t = t.substring(dotSpace + 2);
            if (!t.isEmpty()) out.add(t);
        }
        // Drop the last entry, the failed step itself.
        if (!out.isEmpty()) out.remove(out.size() - 1);
        return out;
    }

    // ============================================================
    // Coordinate pipeline (capture -> overlay -> cleanup). Shared by both flows.
    // ============================================================

    /**
     * One round of screenshot capture, converted to a CSS-px frame.
     *
     * @return the capture, or {@code null} on capture failure.
     */
    @Nullable
    public static VisualCaptureFrame visualCapture(WebDriver driver) {
        VisualCaptureFrame raw = new VisualCaptureService(driver).capture();
        // A null or empty PNG means the capture failed. Only then is null returned, and the frame
        // is not converted.
        if (raw.screenshotPng() == null || raw.screenshotPng().length == 0) {
            log.error("[CU] could not capture screenshot");
            return null;
        }
        return VisualCaptureService.toCssPxFrame(raw);
    }

    /**
     * Translate a non-terminal server response (wait/scroll) into a driver action.
     *
     * @param gatewayRttMs wall-clock gateway round-trip time for this iteration; it is subtracted
     *                     from the requested {@code waitSeconds} before sleeping.
     * @return true if the gateway should be called again, false to abort.
     */
    public static boolean applyNonTerminal(WebDriver driver, ComputerUseHealResponse resp, long gatewayRttMs) {
        String action = resp.getAction();
        if ("wait".equals(action)) {
            Integer secs = resp.getWaitSeconds();
            if (secs == null || secs <= 0) {
                log.info("[CU] wait: missing/invalid seconds - aborting");
                return false;
            }
            // The gateway round trip counts toward the requested wait. For example, 3 seconds
            // requested with an 1800 ms round trip sleeps 1200 ms, and a round trip longer than
            // the wait skips the sleep.
            long remainingMs = Math.max(0L, secs * 1000L - gatewayRttMs);
            if (remainingMs > 0) {
                // An interrupt restores the thread's flag and aborts the loop instead of calling
                // the gateway again.
                try { Thread.sleep(remainingMs); }
                catch (InterruptedException ie) { Thread.currentThread().interrupt(); return false; }
            }
            return true;
        }
        if ("scroll".equals(action)) {
            String dir = resp.getScrollDirection();
            Integer clicks = resp.getScrollAmount();
            if (dir == null || clicks == null || clicks <= 0) {
                log.info("[CU] scroll: missing/invalid params - aborting");
                return false;
            }
            // Each scroll click is treated as 100 CSS px, so 3 clicks "down" scroll by (0, 300).
            int px = clicks * 100;
            int dx = 0, dy = 0;
            switch (dir) {
                case "up"    -> dy = -px;
                case "down"  -> dy = px;
                case "left"  -> dx = -px;
                case "right" -> dx = px;
                // Unrecognised directions abort without scrolling.
                default      -> { return false; }
            }
            try {
                ((JavascriptExecutor) driver).executeScript("window.scrollBy(arguments[0], arguments[1]);", dx, dy);
                // Give the page ~150ms to settle.
                Thread.sleep(150);
                return true;
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt(); return false;
            } catch (Exception e) {
                log.warn("[CU] scroll failed: {}", e.toString());
                return false;
            }
        }
        log.warn("[CU] unknown non-terminal action={}", action);
        return false;
    }

    /** Action log fields for non-terminal iters (wait/scroll): action + reasoning + key params. */
    public static Map<String, Object> summarizeNonTerminal(ComputerUseHealResponse resp) {
        Map<String, Object> m = new HashMap<>();
        m.put("action", resp.getAction());
        if (resp.getReasoning() != null) m.put("reasoning", resp.getReasoning());
        if (resp.getWaitSeconds() != null) m.put("waitSeconds", resp.getWaitSeconds());
        if (resp.getScrollDirection() != null) m.put("scrollDirection", resp.getScrollDirection());
        if (resp.getScrollAmount() != null) m.put("scrollAmount", resp.getScrollAmount());
        return m;
    }

    // ============ Hit-test validation =============

    public static boolean validateHitMatchesIntent( WebElement el) {
        try {
            String tag = el.getTagName().toLowerCase();
            boolean htmlOrBodyTag = "html".equals(tag) || "body".equals(tag);
            // Hits on html or body are treated as missing the target. Any exception while reading
            // the tag also rejects the hit.
            return !htmlOrBodyTag;
        } catch (Exception e) {
            log.error("[CU] error in hit validation", e);
            return false;
        }
    }

    /**
     * Resolve a clicked coordinate back to the underlying element and its iframe host chain, then
     * stamp it and locate it against the page snapshot. Null when the hit-test finds no element,
     * the hit is the {@code html}/{@code body} element, or stamping fails.
     */
    @Nullable
    public static PointResolution resolveElementAtCoordinates(WebDriver driver, List<Integer> coordinates, PageSnapshot snapshot) throws IOException {
        // Coordinates are CSS px in the order [x, y]. Fewer than two entries throws.
        double xCss = coordinates.get(0);
        double yCss = coordinates.get(1);

        HitTestService hitTest = new HitTestService(driver);
        HitTestService.Resolution hit = hitTest.resolveAtPointWithChain(xCss, yCss);
        if (hit == null || hit.getElement() == null) {
            log.debug("[CU] hit-test returned no element at ({}, {})", xCss, yCss);
            return null;
        }
        if (!validateHitMatchesIntent(hit.getElement())) return null;

        MarkerStamper stamper = new MarkerStamper(driver);
        PointResolution resolution = stamper.stampAndLocate(hit.getElement(), hit.getIframeHostIdxChain(), snapshot);
        if (resolution == null) {
            log.info("[CU] marker stamp failed; can't build chain");
            return null;
        }
        return resolution;
    }

    public static void drawDebugOverlay(List<Integer> coordinates, boolean isLearning) {
        AutohealSettings autohealSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getAutohealSettings();
        // The overlay is opt-in. It draws on the driver from DriverManager, not on the driver the
        // caller used.
        if (!autohealSettings.getIsComputerUseHealDebugOverlayFeatureEnabled()) return;
        String overlayTag = isLearning ? "cu-learn" : "cu-heal";

        try {
            RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
            // Overlay errors are only logged at debug level, so they never affect the click.
            new CoordinateOverlayService(driver).drawCaptureClear(coordinates.get(0), coordinates.get(1), overlayTag);
        } catch (Exception e) {
            log.debug("[CU] overlay draw failed", e);
        }
    }

    /** Store the screenshot in the current {@code AutoHealContext}. */
    public static void publishScreenshotToContext(byte[] screenshotPng) {
        AutoHealStateService.getAutoHealContext().setScreenshot(screenshotPng);
    }

    /** True when the response carries a usable click answer. */
    public static boolean isResponseUsable(ComputerUseHealResponse resp) {
        // A response is usable only when it is non-null, not a noop, carries no error and has a
        // coordinate.
        return resp != null && !resp.isNoop() && resp.getError() == null && resp.hasCoordinate();
    }

    /**
     * True when the selector contains one of the marker attributes stamped onto the page during
     * this run. Those attributes are stripped by {@link #cleanupAttributes}, so such selectors
     * cannot be replayed later.
     */
    public static boolean isEphemeral(String selector) {
        if (selector == null) return false;
        // A plain substring test, so the attribute name anywhere in the selector marks it
        // ephemeral.
        return selector.contains(ATTR_HEAL_IDX)
                || selector.contains(ATTR_HEAL_HOST)
                || selector.contains(ATTR_VISUAL);
    }

    /** Max non-terminal (wait/scroll) hops within one test step before giving up. */
    public static final int MAX_NON_TERMINAL_HOPS = 3;

    /** Marker attributes stamped onto the page DOM to locate the clicked node. */
    public static final String ATTR_VISUAL   = "data-tsh-visual-marker";
    public static final String ATTR_HEAL_IDX = "data-tsh-heal-idx";
    public static final String ATTR_HEAL_HOST = "data-tsh-heal-host-idx";

    /** Idempotently strip all stamped attributes from the page DOM (top document + open shadow roots). */
    public static void cleanupAttributes(WebDriver driver) {
        // Errors are swallowed because cleanup runs after the heal result is already decided.
        try {
            ((JavascriptExecutor) driver).executeScript(
                    "(function(){\n" +
                            "  var ATTRS = [" +
                            "'" + ATTR_HEAL_IDX + "'," +
                            "'" + ATTR_HEAL_HOST + "'," +
                            "'" + ATTR_VISUAL + "'" +
                            "];\n" +
                            "  function strip(scope){\n" +
                            "    if (!scope || !scope.querySelectorAll) return;\n" +
                            "    var sel = ATTRS.map(function(a){return '['+a+']';}).join(',');\n" +
                            "    scope.querySelectorAll(sel).forEach(function(e){\n" +
                            "      ATTRS.forEach(function(a){e.removeAttribute(a);});\n" +
                            "      if (e.shadowRoot) strip(e.shadowRoot);\n" +
                            "    });\n" +
                            "    var all = scope.querySelectorAll('*');\n" +
                            "    for (var i=0;i<all.length;i++) if (all[i].shadowRoot) strip(all[i].shadowRoot);\n" +
                            "  }\n" +
                            "  strip(document);\n" +
                            "})();");
        } catch (Exception ignored) {
            // Best-effort cleanup.
        }
    }

    // ============================================================
    // safeXxx wrappers - best-effort derivation of fields that must not break a healing call.
    // ============================================================

    /**
     * Map {@code "IFRAME"}/{@code "SHADOW"} from the wire to {@link HostType}. Anything else
     * returns null.
     */
    @Nullable
    public static HostType toHostType(String kind) {
        // Matching ignores case, so "iframe" also maps to IFRAME.
        if ("IFRAME".equalsIgnoreCase(kind)) return HostType.IFRAME;
        if ("SHADOW".equalsIgnoreCase(kind)) return HostType.SHADOW;
        return null;
    }

    public static String safeApplicationType() {
        // Any failure, including a missing environment or application type, gives null, so request
        // building never throws here.
        try { return TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType().toString(); }
        catch (Exception e) { return null; }
    }

    public static String safeString(ThrowingSupplier<String> s) {
        try { return s.get(); } catch (Exception e) { return null; }
    }

    public static Long safeLong(ThrowingSupplier<Long> s) {
        try { return s.get(); } catch (Exception e) { return null; }
    }

    @FunctionalInterface
    public interface ThrowingSupplier<T> { T get() throws Exception; }
}
