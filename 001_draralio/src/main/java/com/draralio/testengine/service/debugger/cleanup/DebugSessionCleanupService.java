package com.draralio.testengine.service.debugger.cleanup;

import com.draralio.testengine.context.RedisClientContext;
import com.draralio.testengine.drivers.web.IEModeRecorderLifecycle;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Service responsible for cleaning up previous debugger session state.
 * This ensures each new debug session starts with a clean slate:
 * - Quits any active WebDriver session
 * - Clears debugger state and breakpoint data
 *
 * In multi-session mode (Redis client present) the global cleanup is skipped.
 */
@Log4j2
public class DebugSessionCleanupService {

    /**
     * Clean up debug session state from previous run.
     * This ensures each new debug session starts with a clean slate.
     */
    public static void cleanup() {
        // With a Redis client present, several sessions share this process, so clearing global
        // state here would wipe out the sessions that are still live.
        if (RedisClientContext.getRedissonClient() != null) {
            log.debug("Skipping global debugger cleanup (multi-session mode); teardown is per session on detach");
            return;
        }
        log.info("Cleaning up debugger state from previous session");

        // Quit Driver if still active (from previous session)
        quitDriverIfActive();

        // The driver is quit before the state is cleared, because its reference is read from this
        // same state.
        DebuggerStateService.clearAll();

        // Clearing Breakpoint data
        DebugPointManagerService.clearAll();

        // Clear DebuggingService session state
        DebuggingService.clearAllSessionStates();

        log.info("Debugger cleanup complete");
    }

    /**
     * Quit active WebDriver if it's still running.
     * This ensures browser sessions from previous debug runs are not left open.
     */
    private static void quitDriverIfActive() {
        // Any failure to quit is logged and swallowed, so the state and breakpoint clearing below
        // still runs.
        try {
            RemoteWebDriver driver = DebuggerStateService.getRemoteWebDriver();
            if (driver != null) {
                log.info("Found active driver from previous session - quitting");
                // The IE-mode recorder is stopped before the driver quits.
                IEModeRecorderLifecycle.stop();
                driver.quit();
                // The reference is dropped only after a successful quit. If quit throws, the
                // cleared state removes it anyway.
                DebuggerStateService.setRemoteWebDriver(null);
                log.debug("Previous driver session terminated");
            }
        } catch (Exception e) {
            log.warn("Failed to quit previous driver session, continuing", e);
            // Continue with cleanup even if quit fails
        }
    }
}
