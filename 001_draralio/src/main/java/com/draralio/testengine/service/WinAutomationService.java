package com.draralio.testengine.service;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.proto.agent.WindowsExecutionResponse;
import com.draralio.testengine.desktop.grpc.client.WindowsExecutionGrpcClient;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.utilities.PathUtil;

import java.io.File;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;

@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class WinAutomationService {
    /**
     * Fixed gRPC port constant; nothing shown in this class reads it, so changing it alone does
     * not move the agent.
     */
    static final int port = 50051;

    /**
     * Total wait after launching WTA; with a 1000 ms poll this allows about 25 probes before
     * giving up.
     */
    private static final long WTA_START_TIMEOUT_MS = 25000L;
    private static final long WTA_START_POLL_MS = 1000L;

    /**
     * Ensures the WinTestAutomation agent is reachable, auto-starting it if it isn't.
     *
     * Probes the channel first; if WTA is down we launch the installed WinTestAutomation.exe.
     * If WTA still isn't reachable after starting, we throw a clear error.
     */
    public void startServer() throws TestEngineException {
        WindowsExecutionGrpcClient client = TestDeviceRunner.getApplicationContext().getBean(WindowsExecutionGrpcClient.class);
        try {
            client.ensureReachable();
            return;
        } catch (Exception firstProbe) {
            log.warn("WinTestAutomation not reachable ({}). Attempting to start it.", firstProbe.getMessage());
        }
        // Short-circuit: polling only runs if the exe was actually launched, so a non-Windows host
        // or missing exe fails at once instead of waiting 25 s.
        if (tryStartWinTestAutomation() && waitUntilReachable(client)) {
            log.info("WinTestAutomation started and is now reachable.");
            return;
        }
        throw new TestEngineException("The desktop automation agent (WinTestAutomation) is not running and could not be started automatically. Check the WTA log (%APPDATA%\\Draralio\\Agent\\logs\\wta.log) and re-run.");
    }

    /**
     * Launches WinTestAutomation.exe located at the WTA install path, with no arguments.
     *
     * @return true if the exe was launched.
     */
    private boolean tryStartWinTestAutomation() {
        // Case-insensitive match on "win" in the OS name; an absent property yields "" and is
        // treated as non-Windows.
        if (!System.getProperty("os.name", "").toLowerCase().contains("win")) {
            log.debug("WinTestAutomation auto-start skipped: not a Windows host.");
            return false;
        }
        try {
            String dir = PathUtil.getInstance().getWinTestAutomationPath();
            if (dir == null) {
                log.warn("WinTestAutomation auto-start skipped: install path unresolved (TS_ROOT_DIR not set).");
                return false;
            }
            File exe = new File(dir, "WinTestAutomation.exe");
            if (!exe.exists()) {
                log.warn("WinTestAutomation auto-start skipped: exe not found at {}", exe.getAbsolutePath());
                return false;
            }
            log.info("Starting WinTestAutomation: {}", exe.getAbsolutePath());
            ProcessBuilder pb = new ProcessBuilder(exe.getAbsolutePath());
            // Working directory is the install folder so the exe resolves relative files beside
            // itself.
            pb.directory(new File(dir));
            pb.redirectErrorStream(true);
            // The exe's output is not needed, so it is discarded.
            pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
            // The process is not waited on or kept; reachability is judged only by the gRPC probe
            // afterwards.
            pb.start();
            return true;
        } catch (Exception e) {
            log.error("Failed to auto-start WinTestAutomation: {}", e.getMessage(), e);
            return false;
        }
    }

    /**
     * Sleeps before every probe, so the first check happens one poll interval after launch and the
     * loop can overrun the deadline by up to one sleep.
     */
    private boolean waitUntilReachable(WindowsExecutionGrpcClient client) {
        long deadline = System.currentTimeMillis() + WTA_START_TIMEOUT_MS;
        while (System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(WTA_START_POLL_MS);
                client.ensureReachable();
                return true;
            } catch (InterruptedException ie) {
                // Restores the interrupt flag so callers still see the interruption, and stops
                // waiting at once.
                Thread.currentThread().interrupt();
                return false;
            } catch (Exception stillStarting) {
                // keep polling until the agent binds the port or we time out
            }
        }
        return false;
    }

    /**
     * Ends the WinTestAutomation gRPC sessions once this run is done.
     *
     * Failure here is logged but never fails an already-completed run.
     */
    public void endSession() {
        try {
            WindowsExecutionGrpcClient client = TestDeviceRunner.getApplicationContext().getBean(WindowsExecutionGrpcClient.class);
            WindowsExecutionResponse response = client.endSession();
            // A null response is logged as success here, unlike closeApplication where null counts
            // as failure.
            if (response != null && !response.getSuccess()) {
                log.warn("WTA EndSession reported failure: {}", response.getMessage());
            } else {
                log.debug("WTA sessions ended.");
            }
        } catch (Exception e) {
            log.error("Failed to end WTA sessions: {}", e.getMessage(), e);
        }
    }

    /**
     * Closes the Windows application launched during the run.
     *
     * Best-effort — a failure is logged but never fails an already-completed run.
     */
    public void closeApplication() {
        try {
            WindowsExecutionGrpcClient client = TestDeviceRunner.getApplicationContext().getBean(WindowsExecutionGrpcClient.class);
            ExecuteActionResponse response = client.executeAction(
                    ExecuteActionRequest.newBuilder().setAction(ExecuteActionTypes.CLOSE_CURRENT_APPLICATION).build());
            // Only an explicit success counts; null or unsuccessful responses are logged as
            // warnings.
            if (response != null && response.getSuccess()) {
                log.debug("Windows application closed.");
            } else {
                log.warn("Closing the windows application did not succeed: {}", response == null ? "no response" : response.getMessage());
            }
        } catch (Exception e) {
            log.error("Failed to close the windows application: {}", e.getMessage(), e);
        }
    }
}
