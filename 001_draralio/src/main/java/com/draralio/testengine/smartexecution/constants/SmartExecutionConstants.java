package com.draralio.testengine.smartexecution.constants;

import java.time.Duration;

/**
 * Internal defaults for the smart execution engine.
 *
 * <p>Values declared per action or per step (wait values, retry counts, the ladder) come from the
 * resolved SmartExecutionConfig, not from here.
 */
public final class SmartExecutionConstants {

    /**
     * Private so the holder is never instantiated.
     */
    private SmartExecutionConstants() {
        // constants holder
    }

    // ---- Budgets ----

    /**
     * Max typing attempts per run.
     */
    public static final int MAX_TYPING_ATTEMPTS = 3;

    /**
     * Max click attempts per run.
     */
    public static final int MAX_CLICK_ATTEMPTS = 3;

    /**
     * Max tap attempts per run on mobile.
     */
    public static final int MAX_MOBILE_TAP_ATTEMPTS = 3;

    /**
     * Max enter attempts per run on mobile.
     */
    public static final int MAX_MOBILE_ENTER_ATTEMPTS = 3;

    /**
     * Max rounds of a confirmation loop.
     */
    public static final int MAX_CONFIRMATION_ROUNDS = 8;

    /**
     * Floor of the locate ladder's attempt count.
     */
    public static final int MIN_LOCATE_ATTEMPTS = 1;

    /**
     * Ceiling of the locate ladder's attempt count.
     */
    public static final int MAX_LOCATE_ATTEMPTS = 3;

    /**
     * Max attempts at host entry.
     */
    public static final int MAX_HOST_ENTRY_ATTEMPTS = 2;

    /**
     * Time reserved after waiting.
     */
    public static final Duration RESERVED_AFTER_WAITING = Duration.ofSeconds(14);

    // ---- Waits and polling ----

    /**
     * First wait poll interval.
     */
    public static final Duration FIRST_POLL_INTERVAL = Duration.ofMillis(500);

    /**
     * Cap of the poll interval.
     */
    public static final Duration MAX_POLL_INTERVAL = Duration.ofSeconds(2);

    /**
     * Ceiling for a document-ready wait.
     */
    public static final Duration DOCUMENT_READY_TIMEOUT = Duration.ofSeconds(5);

    /**
     * Settle after a scroll the engine issues itself.
     */
    public static final Duration SETTLE_AFTER_SCROLL = Duration.ofMillis(1500);

    /**
     * Window for a web view to attach.
     */
    public static final Duration WEBVIEW_ATTACH_WINDOW = Duration.ofSeconds(10);

    /**
     * Dwell between press and release of a tap.
     */
    public static final Duration TAP_DWELL = Duration.ofMillis(120);

    /**
     * How long to poll for the target to become hittable.
     */
    public static final Duration TARGET_HITTABLE_POLL_TIMEOUT = Duration.ofSeconds(10);

    /**
     * Poll interval inside the hittable wait.
     */
    public static final Duration TARGET_HITTABLE_POLL_INTERVAL = Duration.ofMillis(250);

    /**
     * How long the mobile screen must stay quiet.
     */
    public static final Duration MOBILE_QUIET_WINDOW = Duration.ofSeconds(2);

    /**
     * Poll tick of the mobile quiet window.
     */
    public static final Duration MOBILE_QUIET_POLL_INTERVAL = Duration.ofMillis(400);

    /**
     * Budget of a server probe.
     */
    public static final Duration SERVER_PROBE_BUDGET = Duration.ofSeconds(5);

    /**
     * Settle for the server.
     */
    public static final Duration SERVER_SETTLE = Duration.ofSeconds(2);

    /**
     * Settle after a dialog.
     */
    public static final Duration DIALOG_SETTLE = Duration.ofMillis(600);

    /**
     * Settle after an activation.
     */
    public static final Duration ACTIVATE_SETTLE = Duration.ofSeconds(1);

    /**
     * Cap of a quiescence wait.
     */
    public static final Duration QUIESCENCE_CAP = Duration.ofSeconds(3);

    /**
     * Snapshot depth when degraded.
     */
    public static final int SNAPSHOT_DEPTH_DEGRADED = 20;

    /**
     * Snapshot depth when increased.
     */
    public static final int SNAPSHOT_DEPTH_INCREASED = 60;

    /**
     * Cap of the backup pool.
     */
    public static final Duration BACKUP_POOL_CAP = Duration.ofSeconds(5);

    /**
     * Default smart budget when none is declared.
     */
    public static final Duration DEFAULT_SMART_BUDGET = Duration.ofSeconds(25);

    /**
     * The whole budget of a healing probe.
     */
    public static final Duration HEAL_PROBE_BUDGET = Duration.ofSeconds(10);

    /**
     * Timeout for analyzer reads.
     */
    public static final Duration ANALYZER_TIMEOUT = Duration.ofSeconds(5);

    // ---- Key-sequence fallback ----

    /**
     * Dwell between keys.
     */
    public static final Duration DWELL_BETWEEN_KEYS = Duration.ofMillis(30);

    // ---- Verification timing ----

    /**
     * Poll interval of the enabled wait.
     */
    public static final Duration ENABLED_POLL_INTERVAL = Duration.ofSeconds(1);

    /**
     * Settle after an Escape key.
     */
    public static final Duration SETTLE_AFTER_ESCAPE = Duration.ofMillis(300);

    /**
     * Total bound on waiting for a busy state to clear.
     */
    public static final Duration BUSY_CLEAR_CAP = Duration.ofSeconds(5);

    /**
     * Poll interval while waiting for a busy state to clear.
     */
    public static final Duration BUSY_POLL_INTERVAL = Duration.ofMillis(500);

    // ---- Paint quiescence ----

    /**
     * Cap of the paint settle.
     */
    public static final Duration PAINT_SETTLE_CAP = Duration.ofMillis(500);

    // ---- Page-change settle ----

    /**
     * CDP settle.
     */
    public static final Duration CDP_SETTLE = Duration.ofSeconds(1);

    // ---- Stale churn ----

    /**
     * Settle between re-locate visits after stale churn.
     */
    public static final Duration STALE_CHURN_SETTLE = Duration.ofSeconds(1);

    // ---- Timed-out page detection ----

    /**
     * Grace window for a timed-out page.
     */
    public static final Duration TIMED_OUT_PAGE_GRACE = Duration.ofSeconds(10);

    // ---- Ordered-wait predicate ----

    /**
     * Settle after centring an element.
     */
    public static final Duration SETTLE_AFTER_CENTRING = Duration.ofMillis(500);

    /**
     * Quiet window a page must cover before it reads ready, in milliseconds.
     */
    public static final long PAGE_QUIET_WINDOW_MS = 500;

    /**
     * Cap of the page settle.
     */
    public static final Duration PAGE_SETTLE_CAP = Duration.ofSeconds(2);

    /**
     * Bounded wait for the page to be ready.
     */
    public static final Duration PAGE_READY_TIMEOUT = Duration.ofSeconds(2);

    // ---- Observation pass pacing ----

    /**
     * Interval between stability measurements, in milliseconds.
     */
    public static final long STABILITY_MEASURE_INTERVAL_MS = 100;

    // ---- Element-scoped stability ----

    /**
     * Cap of the element stability wait.
     */
    public static final Duration ELEMENT_STABILITY_CAP = Duration.ofSeconds(3);
}
