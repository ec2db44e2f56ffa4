package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.time.Duration;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Waits for a web page to settle before it is interacted with.
 *
 * <p>This gate polls in the BROWSER for:
 * <ol>
 *   <li>{@code document.readyState === 'complete'}, AND</li>
 *   <li>the DOM has produced no mutations for {@link #QUIESCENCE_MS} ({@code MutationObserver}).</li>
 * </ol>
 * The {@code MutationObserver} is disconnected in a {@code finally}, and the flag
 * variables are {@code delete}d. If the observer can't be installed it degrades to
 * readyState-only for this call. On timeout it logs a warning and RETURNS — never a hard fail.
 *
 * <p>Non-web platforms have no {@code document} to observe, so the gate is a no-op
 * there (gated on the application type).
 */
@Log4j2
public final class PageReadinessGate {

    /** How long the DOM must be idle (no mutations) to count as settled, in ms. */
    static final long QUIESCENCE_MS = 500;

    /** Browser-side poll cadence. */
    private static final Duration POLL = Duration.ofMillis(500);

    /**
     * While still waiting, re-fetch a one-line readiness snapshot and log it as INFO at
     * most this often, so a stuck or slow gate is visible in the log without spamming.
     */
    private static final long PROGRESS_LOG_INTERVAL_MS = 5_000;

    // One-line readiness snapshot used only for progress logging (the real check is below).
    private static final String STATUS_JS =
            "return {"
            + "  readyState: document.readyState,"
            + "  msSinceMutation: (window.__tshLastMutationAt == null) ? null"
            + "    : Math.round(performance.now() - window.__tshLastMutationAt),"
            + "  observerFailed: !!window.__tshReadyGateObserverFailed"
            + "};";

    // Idempotent install of the mutation observer + last-mutation timestamp.
    // Guarded so a re-call does not double-install.
    private static final String INSTALL_OBSERVER_JS =
            "(function(){"
                    + "  if (window.__tshReadyGateInstalled) return;"
                    + "  window.__tshReadyGateInstalled = true;"
                    + "  window.__tshLastMutationAt = performance.now();"
                    + "  try {"
                    + "    var obs = new MutationObserver(function(){"
                    + "      window.__tshLastMutationAt = performance.now();"
                    + "    });"
                    + "    obs.observe(document.documentElement, {"
                    + "      childList: true, subtree: true, attributes: true, characterData: true"
                    + "    });"
                    + "    window.__tshReadyGateObserver = obs;"
                    + "  } catch (e) {"
                    + "    window.__tshReadyGateObserverFailed = true;"
                    + "  }"
                    + "})();";

    // True when the page is complete AND has been mutation-quiet for >= arguments[0] ms.
    // If the observer failed to install we degrade to readyState-only (treat quiet as true).
    private static final String CHECK_JS =
            "if (document.readyState !== 'complete') return false;"
            + "if (window.__tshReadyGateObserverFailed) return true;"
            + "var last = window.__tshLastMutationAt || 0;"
            + "return (performance.now() - last) >= arguments[0];";

    // Best-effort teardown: drop the observer and its state.
    private static final String CLEANUP_JS =
            "(function(){"
                    + "  try {"
                    + "    if (window.__tshReadyGateObserver) window.__tshReadyGateObserver.disconnect();"
                    + "  } catch (e) {}"
                    + "  delete window.__tshReadyGateObserver;"
                    + "  delete window.__tshReadyGateInstalled;"
                    + "  delete window.__tshLastMutationAt;"
                    + "  delete window.__tshReadyGateObserverFailed;"
                    + "})();";

    private PageReadinessGate() {
    }

    /**
     * A null result is treated as web by waitOrWarn, so the gate still runs.
     */
    private static ApplicationType currentApplicationType() {
        try {
            return TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
        } catch (Exception e) {
            log.debug("[PageReadinessGate] could not resolve application type: {}", e.toString());
            return null;
        }
    }

    /**
     * Returns true once the page has settled, false if it timed out or errored (caller may
     * proceed anyway — this method never blocks indefinitely and never throws for an
     * unsettled page). Returns false without waiting for a null driver or non-web platforms.
     *
     * @param driver         page driver
     * @param timeoutSeconds max seconds to wait for readyState complete + quiescence
     */
    public static boolean waitOrWarn(WebDriver driver, long timeoutSeconds) {
        if (driver == null) {
            log.warn("[PageReadinessGate] null driver; skipping wait");
            return false;
        }
        ApplicationType appType = currentApplicationType();
        // Only an application type that is known and not web or Salesforce skips the wait; an
        // unknown type waits.
        if (appType != null && !(appType.isWeb() || appType.isSalesforce())) {
            log.debug("[PageReadinessGate] application type {} is not web; skipping readiness wait", appType);
            return false;
        }

        // A zero or negative timeout is raised to 1 second, e.g. 0 becomes a 1-second wait.
        long budget = Math.max(timeoutSeconds, 1);
        JavascriptExecutor js = (JavascriptExecutor) driver;
        long startMs = System.currentTimeMillis();
        log.debug("[PageReadinessGate] waiting up to {}s for page to settle (readyState=complete + >={}ms DOM-mutation idle)",
                budget, QUIESCENCE_MS);
        try {
            // Installed before polling starts so CHECK_JS has a last-mutation timestamp; the
            // install also counts as a mutation, so quiet time is measured from here.
            js.executeScript(INSTALL_OBSERVER_JS);
            WebDriverWait wait = new WebDriverWait(driver, Duration.ofSeconds(budget));
            wait.pollingEvery(POLL);
            wait.until(readyCondition(startMs));
            log.info("[PageReadinessGate] page settled after {}ms", System.currentTimeMillis() - startMs);
            return true;
        } catch (TimeoutException te) {
            log.warn("[PageReadinessGate] page not settled within {}s (readyState/mutation-idle gate); proceeding anyway", budget);
            return false;
        } catch (Exception e) {
            log.warn("[PageReadinessGate] readiness check errored: {}; proceeding anyway", e.toString());
            return false;
        } finally {
            try {
                // Runs on success, timeout and error so the observer and its window flags do not
                // outlive this call; a later call then installs afresh.
                js.executeScript(CLEANUP_JS);
            } catch (Exception ignored) {
                // best-effort
            }
        }
    }

    // The wait condition evaluates the readiness predicate first; only when that fails does it
    // possibly log a progress line, at most once per PROGRESS_LOG_INTERVAL_MS.
    private static ExpectedCondition<Boolean> readyCondition(long startMs) {
        // A one-element array lets the anonymous condition update its next log time; the first
        // progress line comes 5,000 ms after start.
        final long[] nextProgressAt = {startMs + PROGRESS_LOG_INTERVAL_MS};
        return new ExpectedCondition<>() {
            @Override
            public Boolean apply(WebDriver d) {
                JavascriptExecutor js = (JavascriptExecutor) d;
                boolean ready;
                try {
                    Object r = js.executeScript(CHECK_JS, QUIESCENCE_MS);
                    ready = Boolean.TRUE.equals(r);
                } catch (Exception e) {
                    // A script error counts as not ready, so the wait keeps polling until its
                    // timeout.
                    ready = false;
                }
                if (!ready) {
                    long now = System.currentTimeMillis();
                    if (now >= nextProgressAt[0]) {
                        logProgress(js, now - startMs);
                        nextProgressAt[0] = now + PROGRESS_LOG_INTERVAL_MS;
                    }
                }
                return ready;
            }

            @Override
            public String toString() {
                return "document.readyState=='complete' AND >=" + QUIESCENCE_MS + "ms since last mutation";
            }
        };
    }

    // Best-effort INFO line describing why the gate is still waiting. Never throws.
    @SuppressWarnings("unchecked")
    private static void logProgress(JavascriptExecutor js, long elapsedMs) {
        try {
            Object raw = js.executeScript(STATUS_JS);
            // A non-map result means the status script returned something other than an object.
            if (raw instanceof Map) {
                Map<String, Object> s = (Map<String, Object>) raw;
                log.info("[PageReadinessGate] still waiting after {}ms: readyState={}, msSinceMutation={}{}",
                        elapsedMs,
                        s.get("readyState"),
                        s.get("msSinceMutation"),
                        Boolean.TRUE.equals(s.get("observerFailed")) ? " (observer unavailable — readyState-only)" : "");
            } else {
                log.info("[PageReadinessGate] still waiting after {}ms (status fetch returned non-object)", elapsedMs);
            }
        } catch (Exception e) {
            log.info("[PageReadinessGate] still waiting after {}ms (status fetch failed: {})", elapsedMs, e.toString());
        }
    }
}
