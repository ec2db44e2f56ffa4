package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.constants.AgentType;
import com.draralio.testengine.drivers.web.IEModeRecorderLifecycle;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.service.WinAutomationService;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.context.DebugSessionContext;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.draralio.testengine.service.state.debugger.DebuggerTestCaseStateService;
import com.draralio.testengine.service.state.debugger.DebuggerTestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Handles restart session requests by notifying the execution thread.
 * The actual restart happens in the execution thread, not on the listener thread.
 *
 * <p>The debug session is resolved via {@link DebuggingService#currentContext()}; if the request
 * has no resolved session the restart is refused.
 */
@Log4j2
public class RestartSessionHandlerService {

    /**
     * Called from listener thread - just signals the execution thread to restart.
     * Does NOT touch the WebDriver session. Fails if there is no resolved session to restart.
     */
    public static void requestRestart() throws TestEngineException {
        // Refuses before signalling if there is no session or no root result, so a restart is
        // never requested for a session that is not ready.
        DebugSessionContext context = requireSessionContext();
        String tenantId = context.getEnvironmentEntity().getEnvSettings().getTenantId();
        Long testCaseResultId = context.getRootTestCaseResult().getId();

        DebuggingService debuggingService = new DebuggingServiceFactory().getService();
        log.info("Requesting restart for session {} - notifying execution thread", context.getSessionKey());
        debuggingService.notifyForRestart(tenantId, testCaseResultId);
        log.info("Restart request sent");
    }

    /** Returns the request-bound session context, or throws if there is no ready session to restart. */
    private static DebugSessionContext requireSessionContext() throws TestEngineException {
        DebugSessionContext context = DebuggingService.currentContext();
        if (context == null) {
            log.error("Cannot restart: no debug session resolved for this request");
            throw new TestEngineException("No active debug session to restart");
        }
        if (context.getRootTestCaseResult() == null) {
            log.error("Cannot restart: debug session {} has no root test case result yet", context.getSessionKey());
            throw new TestEngineException("Debug session is not ready to restart yet");
        }
        return context;
    }

    /**
     * Called from execution thread - performs actual WebDriver/state cleanup.
     * Creates new test device runner and starts a new test session.
     * Resets only the debug state belonging to this session's key.
     */
    public static void executeRestartInThread() throws TestEngineException {
        DebugSessionContext context = requireSessionContext();
        String tenantId = context.getEnvironmentEntity().getEnvSettings().getTenantId();
        Long testCaseResultId = context.getRootTestCaseResult().getId();
        // Same "tenantId#testCaseResultId" key format that teardown uses, so only this session's
        // debug results are reset.
        String key = tenantId + "#" + testCaseResultId;

        log.info("Execution thread handling restart - cleaning up old session");

        // Marked restarting before the driver is quit or reset so other code can tell a restart
        // from a detach.
        DebuggerStateService.setRestarting(true);

        // Decided before any cleanup, while the driver reference still exists, because
        // hasLiveDriver depends on it; a session that cannot be reset is quit instead, and the
        // final value is then passed to the new runner.
        boolean preserveBrowser = shouldPreserveBrowserOnRestart() && resetSessionToLaunchState();
        if (!preserveBrowser) {
            quitCurrentSession();
        }

        // Close a windows-advanced application, if the environment has one
        closeWindowsAdvancedApplicationOnRestart(context);

        // Get the debugging service
        DebuggingService debuggingService = new DebuggingServiceFactory().getService();

        // Old results are cleared before the flags and the new runner, so the restarted run starts
        // with no earlier step results.
        DebuggingService.resetDebugSessionResults(key);

        debuggingService.clearRestartFlag(tenantId, testCaseResultId);
        debuggingService.clearResumeActionType();
        DebugPointManagerService.clearTemporaryDebugPoints();
        // The consume calls empty the pending parent actions so none carry into the restarted run.
        DebugPointManagerService.consumeNeedsParentNextBreakpoint();
        DebugPointManagerService.consumeNeedsParentStepReload();
        DebugPointManagerService.consumeNeedsParentRunFromHere();

        resetStepResultState(testCaseResultId);

        // Create a new test device runner
        DebuggerTestDeviceRunner debuggerTestDeviceRunner = debuggingService.createDebugTestDeviceRunnerForRestart(preserveBrowser);
        log.info("Starting new debug session in same thread");
        // Runs on the current execution thread and returns only when the new session's run
        // finishes.
        debuggerTestDeviceRunner.run();
        log.info("Debug session restarted successfully");
    }

    /**
     * Clears step-result flat list, step results, and step result page URLs for the
     * test case result so the restarted session does not inherit stale/duplicate state.
     */
    private static void resetStepResultState(Long testCaseResultId) {
        // Each removal is best effort; a failure stops the rest of this block but does not stop
        // the restart.
        try {
            DebuggerTestStepStateService.removeFlatResultList(testCaseResultId);
            DebuggerTestStepStateService.removeStepResults(testCaseResultId);
            DebuggerTestCaseStateService.removeStepResultPageUrls(testCaseResultId);
            StepResultUpdateService.resetPreviousStepResults(testCaseResultId);
            log.debug("Cleared step result state for testCaseResultId={}", testCaseResultId);
        } catch (Exception e) {
            log.warn("Failed to clear step result state on restart", e);
        }
    }

    /**
     * Whether to keep the browser on restart. Preserve only when the agent is cloud
     * ({@code AgentType.DRARALIO}), the environment is web-debug, and a live WebDriver exists.
     * Every other case takes the quit + new-session path.
     */
    private static boolean shouldPreserveBrowserOnRestart() {
        // All three conditions must hold; a missing environment or unset run-in-web-debug flag
        // counts as not web debug.
        boolean isCloudAgent = TestEngineConfig.getInstance().getAgentType() == AgentType.DRARALIO;
        EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
        boolean isWebDebug = environment != null && Boolean.TRUE.equals(environment.getRunInWebDebug());
        boolean hasLiveDriver = DebuggerStateService.getRemoteWebDriver() != null;

        if (isCloudAgent && isWebDebug && hasLiveDriver) {
            log.info("Preserving browser on restart: cloud agent, web debug and live driver all present");
            return true;
        }
        log.info("Not preserving browser on restart - isCloudAgent={}, isWebDebug={}, hasLiveDriver={}",
            isCloudAgent, isWebDebug, hasLiveDriver);
        return false;
    }

    /**
     * Returns the preserved session to its initial launch state without ending it. Clears web storage
     * and cookies, navigates to {@code about:blank} and clears the launcher handshake. False when
     * the session could not be reset, so the restart creates a new one.
     */
    private static boolean resetSessionToLaunchState() {
        try {
            RemoteWebDriver driver = DebuggerStateService.getRemoteWebDriver();
            if (driver == null) {
                log.warn("No WebDriver to reset; restart will create a new session");
                return false;
            }
            try {
                // Storage clearing is wrapped both in the page and in Java because some pages deny
                // storage access, and that failure must not skip the cookie and navigation steps.
                driver.executeScript("try { window.localStorage.clear(); window.sessionStorage.clear(); } catch (e) { }");
            } catch (Exception e) {
                log.debug("Could not clear web storage while resetting to launch state");
            }
            driver.manage().deleteAllCookies();
            // Navigates after clearing cookies, so the new session starts on a blank page with no
            // cookies left.
            driver.get("about:blank");
            DebuggingService.clearLauncherHandshake(driver);
            log.info("Browser reset to launch state (blank page) for cloud web debug restart");
            return true;
        } catch (Exception e) {
            log.warn("Failed to reset browser to launch state, restart will create a new session", e);
            return false;
        }
    }

    /**
     * Closes the windows-advanced application and ends its automation session on restart.
     * Does nothing unless {@link EnvironmentEntity#getApplicationType()} is windows-advanced.
     */
    private static void closeWindowsAdvancedApplicationOnRestart(DebugSessionContext context) {
        try {
            EnvironmentEntity environmentEntity = context.getEnvironmentEntity();
            // A null environment is treated as not windows-advanced and nothing is closed.
            if (environmentEntity == null || environmentEntity.getApplicationType() != ApplicationType.WINDOWS_ADVANCED) {
                return;
            }
            log.info("Restart: closing the windows application and ending its automation sessions");
            WinAutomationService winAutomationService = new WinAutomationService();
            winAutomationService.closeApplication();
            // The application is closed before its automation session ends, since closing it goes
            // through that session.
            winAutomationService.endSession();
        } catch (Exception e) {
            log.warn("Failed to close the windows application on restart, continuing with restart", e);
        }
    }

    private static void quitCurrentSession() {
        try {
            RemoteWebDriver remoteWebDriver = DebuggerStateService.getRemoteWebDriver();
            if (remoteWebDriver != null) {
                // The IE-Mode recorder is stopped before quit, as in detach, and the reference is
                // cleared only if quit succeeds.
                IEModeRecorderLifecycle.stop();
                remoteWebDriver.quit();
                DebuggerStateService.setRemoteWebDriver(null);
                log.debug("WebDriver session terminated");
            }
        } catch (Exception e) {
            log.warn("Failed to quit WebDriver session, continuing with restart", e);
        }
    }
}
