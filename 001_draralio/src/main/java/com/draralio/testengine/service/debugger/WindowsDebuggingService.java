/*
 * Holds step execution until the debugger window is open, but only when the runner environment has
 * web debug enabled, and never waits longer than a fixed bound. initializeDebugSession skips the
 * wait when the window is already flagged open. Otherwise waitForDebuggerWindow polls windowReady,
 * which checks that flag and then a pending window-open acknowledgement within the freshness
 * cutoff. Ready, timed out or interrupted, control always returns normally and execution goes on.
 */
package com.draralio.testengine.service.debugger;

import com.draralio.testengine.entity.DriverSessionRequest;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class WindowsDebuggingService extends DebuggingService {
    // Upper bound on the wait for the Copilot debugger window before step execution begins.
    // If the window does not open in time, step execution still proceeds.
    private static final long WINDOW_READY_WAIT_MS = 5000;
    /**
     * Cutoff passed to consumeFreshPendingWindowOpenAck: 120 000 ms, or two minutes.
     */
    private static final long ACK_FRESHNESS_CUTOFF_MS = 120_000L;

    @Override
    public void initializeDebugSession(DriverSessionRequest driverSessionRequest) {
        if (!TestDeviceRunner.getRunnerEnvironmentEntity().getRunInWebDebug()) {
            return;
        }
        log.info("Initializing Windows desktop debugger");

        if (DebuggerStateService.isDebuggingWindowOpen()) {
            log.info("Copilot debugger window already open (restart); skipping window-ready wait");
        } else {
            waitForDebuggerWindow();
        }

        log.info("Windows desktop debugger initialized");
    }

    private void waitForDebuggerWindow() {
        // An acknowledgement that arrived before this session was picked up ends the wait before
        // any sleep.
        if (DebuggerStateService.consumeFreshPendingWindowOpenAck(ACK_FRESHNESS_CUTOFF_MS)) {
            log.info("Copilot debugger window already acked before session pickup; starting step execution immediately");
            return;
        }

        long waited = 0;
        boolean ready = windowReady();
        // With 200 ms polls and a 5000 ms bound the loop sleeps at most 25 times. waited counts
        // only sleep time, so real elapsed time can be longer.
        long pollMs = 200;
        while (!ready && waited < WINDOW_READY_WAIT_MS) {
            try {
                Thread.sleep(pollMs);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so code above this call can still see the interrupt.
                Thread.currentThread().interrupt();
                log.warn("Interrupted while waiting for Copilot debugger window; proceeding");
                return;
            }
            waited += pollMs;
            ready = windowReady();
        }
        if (ready) {
            log.info("Copilot debugger window open after {} ms; starting step execution", waited);
        } else {
            log.warn("Copilot debugger window did not open within {} ms; starting execution anyway", WINDOW_READY_WAIT_MS);
        }
    }

    private boolean windowReady() {
        // Short-circuit order: the acknowledgement check runs only when the open flag is false.
        return DebuggerStateService.isDebuggingWindowOpen()
                || DebuggerStateService.consumeFreshPendingWindowOpenAck(ACK_FRESHNESS_CUTOFF_MS);
    }
}
