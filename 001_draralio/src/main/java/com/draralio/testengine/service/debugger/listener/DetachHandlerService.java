/*
 * Ends a debugger session identified by a "tenant#testCaseResult" key. teardown first quits the
 * session's driver, even when the session has already been completed. If the completed flag is not
 * yet set, it sets it, notifies the debugging service and then clears session state, debugger
 * state, debug points and the debugger thread-locals.
 */
package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.drivers.web.IEModeRecorderLifecycle;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.draralio.testengine.service.state.debugger.DebuggerTestCaseStateService;
import com.draralio.testengine.service.state.debugger.DebuggerTestStepStateService;
import com.draralio.testengine.service.state.debugger.DebuggerTestSuiteStateService;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class DetachHandlerService {

    public static void quitDriver(Long tenantId, Long testCaseResultId) {
        // For example, tenant 5 and result 42 give the key "5#42". Null ids give "null#null",
        // which is not skipped by the null check.
        teardown(tenantId + "#" + testCaseResultId);
    }

    public static void teardown(String syncKey) {
        if (syncKey == null) {
            log.warn("Teardown requested with no session key, skipping");
            return;
        }
        DebuggingService.setKey(syncKey);
        // The driver is quit before the completed check, so a repeated teardown still closes any
        // driver that is currently held.
        quitRemoteDriver();

        if (DebuggingService.isDebuggingCompleted()) {
            log.info("Debugging already completed for {}, skipping detach", syncKey);
            return;
        }
        // The flag is set before notifying and clearing, so a later teardown for the key stops at
        // the check above.
        DebuggingService.setDebuggingCompleted(true);
        new DebuggingServiceFactory().getService().notify(syncKey);

        DebuggingService.clearSessionState(syncKey);
        DebuggerStateService.clearAll();
        DebugPointManagerService.clearForCurrentSession();
        clearDebuggerThreadLocals();
        log.info("Debugger session {} detached and all state cleared", syncKey);
    }

    private static void clearDebuggerThreadLocals() {
        DebuggerTestStepStateService.clearAllThreadLocals();
        DebuggerTestSuiteStateService.clearAllThreadLocals();
        DebuggerTestCaseStateService.clearAllThreadLocals();
    }

    private static void quitRemoteDriver() {
        try {
            RemoteWebDriver remoteWebDriver = DebuggerStateService.getRemoteWebDriver();
            if (remoteWebDriver != null) {
                // The recorder lifecycle is stopped while the driver is still open.
                IEModeRecorderLifecycle.stop();
                remoteWebDriver.quit();
                // If quit() throws, this line is skipped, so the reference is not nulled here and
                // the detach simply continues.
                DebuggerStateService.setRemoteWebDriver(null);
                log.debug("Remote web driver closed");
            }
        } catch (Exception e) {
            log.warn("Failed to quit remote web driver, continuing with detach", e);
        }
    }
}
