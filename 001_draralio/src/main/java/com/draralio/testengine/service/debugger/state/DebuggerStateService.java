package com.draralio.testengine.service.debugger.state;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.WebDebuggerPendingEvent;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.context.DebugSessionContext;
import com.draralio.testengine.service.debugger.dto.DebuggerLaunchNotificationDTO;
import com.draralio.testengine.service.debugger.dto.ElementSearchNotificationDTO;
import com.draralio.testengine.service.debugger.dto.TestCaseResultNotificationDTO;
import com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

import lombok.Getter;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Holds debugger state as static members: the queues are process-wide, while driver, root result,
 * paused step and flags live on the current debug session context and fall back to defaults when
 * none is active.
 */
@Log4j2
public class DebuggerStateService {

    /**
     * Unbounded queue, so producers never block on put; a caller that drains it decides how far it
     * may grow.
     */
    @Getter
    private static final BlockingQueue<DebuggerLaunchNotificationDTO> debuggerLaunchNotificationDTOs = new LinkedBlockingQueue<>();
    @Getter
    private static final BlockingQueue<TestStepStatusNotificationDTO> stepResultDTOs = new LinkedBlockingQueue<>();
    @Getter
    private final static BlockingQueue<TestCaseResultNotificationDTO> testCaseResultDTOs = new LinkedBlockingQueue<>();
    @Getter
    private static final BlockingQueue<ElementSearchNotificationDTO> elementSearchNotificationDTOs = new LinkedBlockingQueue<>();
    /**
     * Non-blocking queue: consumers poll and get null when empty rather than waiting.
     */
    @Getter
    private static final ConcurrentLinkedQueue<WebDebuggerPendingEvent> pendingEventsQueue = new ConcurrentLinkedQueue<>();

    /**
     * Buffered Copilot window-open ack (epoch ms) when no debug session context was active at ack time,
     * so that {@link #setDebuggingWindowOpen(boolean)} does not lose it. Consumed once by WINDOWS_ADVANCED.
     */
    private static volatile long pendingWindowOpenAckAtMs = 0L;

    /**
     * Updates the paused test case details.
     */
    public static void updatePausedTestCaseDetails() {
        // Without an active session there is nowhere to store the driver and root result, so the
        // refresh is silently skipped.
        DebugSessionContext ctx = DebuggingService.currentContext();
        if (ctx == null) return;
        ctx.setRemoteWebDriver(DriverManager.getRemoteWebDriver());
        ctx.setRootTestCaseResult(TestCaseStateService.getDebuggingRootTestCaseResult());
    }

    // =========================================================================
    // Context-scoped accessors (read/write via the current debug session).
    // =========================================================================

    /**
     * Current browser driver for the active debug session; {@code null} if none.
     *
     * @return the remote web driver
     */
    public static RemoteWebDriver getRemoteWebDriver() {
        DebugSessionContext ctx = DebuggingService.currentContext();
        return ctx == null ? null : ctx.getRemoteWebDriver();
    }

    /**
     * Updates the current browser driver on the active debug session. No-op when no session is active.
     *
     * @param remoteWebDriver driver instance to bind
     */
    public static void setRemoteWebDriver(RemoteWebDriver remoteWebDriver) {
        DebugSessionContext ctx = DebuggingService.currentContext();
        if (ctx != null) ctx.setRemoteWebDriver(remoteWebDriver);
    }

    /**
     * Root {@link TestCaseResult} of the active debug session; {@code null} if none.
     *
     * @return the root result
     */
    public static TestCaseResult getRootTestCaseResult() {
        DebugSessionContext ctx = DebuggingService.currentContext();
        return ctx == null ? null : ctx.getRootTestCaseResult();
    }

    /**
     * @return true while the active debug session is restarting
     */
    public static boolean isRestarting() {
        DebugSessionContext ctx = DebuggingService.currentContext();
        return ctx != null && ctx.isRestarting();
    }

    /**
     * @param restarting whether a restart is in progress
     */
    public static void setRestarting(boolean restarting) {
        DebugSessionContext ctx = DebuggingService.currentContext();
        if (ctx != null) ctx.setRestarting(restarting);
    }

    /**
     * Step id of the paused step; {@code null} when none or no session is active.
     *
     * @return the paused step id
     */
    public static Long getPausedStepId() {
        DebugSessionContext ctx = DebuggingService.currentContext();
        return ctx == null ? null : ctx.getPausedStepId();
    }

    /**
     * @param pausedStepId step id currently blocking execution
     */
    public static void setPausedStepId(Long pausedStepId) {
        DebugSessionContext ctx = DebuggingService.currentContext();
        if (ctx != null) ctx.setPausedStepId(pausedStepId);
    }

    /**
     * @return true when the active debug session has its debugging window open
     */
    public static boolean isDebuggingWindowOpen() {
        DebugSessionContext ctx = DebuggingService.currentContext();
        return ctx != null && ctx.isDebuggingWindowOpen();
    }

    /**
     * @param debuggingWindowOpen whether the debugging window has opened
     */
    public static void setDebuggingWindowOpen(boolean debuggingWindowOpen) {
        // An open ack arriving before any session exists is kept as a timestamp instead of being
        // dropped; a close ack with no session discards any buffered open.
        DebugSessionContext ctx = DebuggingService.currentContext();
        if (ctx != null) {
            ctx.setDebuggingWindowOpen(debuggingWindowOpen);
        } else if (debuggingWindowOpen) {
            pendingWindowOpenAckAtMs = System.currentTimeMillis();
            if (log.isInfoEnabled()) {
                log.info("Copilot window-open ack received before any debug session context; buffering "
                        + "(WINDOWS_ADVANCED wait will consume it)");
            }
        } else {
            pendingWindowOpenAckAtMs = 0L;
        }
    }

    /**
     * Consumes a buffered Copilot window-open ack; returns true only when it is still fresh (within {@code ttlMs}).
     */
    public static boolean consumeFreshPendingWindowOpenAck(long ttlMs) {
        // Read the volatile once so the zero check and the age check use the same value.
        long ackAt = pendingWindowOpenAckAtMs;
        // Zero means nothing is buffered, so a real ack must never be stored as 0.
        if (ackAt == 0L) {
            return false;
        }
        // Cleared before the freshness check so a stale ack is also consumed and cannot match a
        // later wait.
        pendingWindowOpenAckAtMs = 0L;
        // Example: ack at 1000 ms, now 4000 ms, ttlMs 5000 gives 3000 <= 5000, so true; with ttlMs
        // 2000 it is false, yet the ack is still gone.
        return (System.currentTimeMillis() - ackAt) <= ttlMs;
    }

    /**
     * Enqueues a web-debugger pending event.
     *
     * @param type   event type label
     * @param script associated script or payload, or {@code null}
     */
    public static void addPendingEvent(String type, String script) {
        pendingEventsQueue.add(new WebDebuggerPendingEvent(type, script));
    }

    /**
     * Clears the pending event queue.
     */
    public static void clearPendingEvents() {
        pendingEventsQueue.clear();
    }

    /**
     * Clears every debugger state queue.
     */
    public static void clearAll() {
        // A failure on one queue stops the remaining clears; it is only logged, never thrown to
        // the caller.
        try {
            debuggerLaunchNotificationDTOs.clear();
            stepResultDTOs.clear();
            testCaseResultDTOs.clear();
            elementSearchNotificationDTOs.clear();
            pendingEventsQueue.clear();
        } catch (Exception e) {
            log.warn("Error clearing debugger state", e);
        }
    }
}
