package com.draralio.testengine.desktop.grpc.client;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.LaunchApplicationRequest;
import com.proto.agent.LaunchApplicationResponse;
import com.proto.agent.OpenSAPConnectionRequest;
import com.proto.agent.OpenSAPConnectionResponse;
import com.proto.agent.WindowsExecutionRequest;
import com.proto.agent.WindowsExecutionResponse;
import com.proto.agent.WindowsExecutionServiceGrpc;
import com.draralio.testengine.config.WindowsAutomationConfig;
import com.draralio.testengine.nlpsnippets.exceptions.DesktopAgentUnavailableException;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.concurrent.TimeUnit;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Service;

/**
 * All calls except endSession convert StatusRuntimeException into
 * DesktopAgentUnavailableException, so callers see one failure type.
 */
@Service
@Log4j2
public class WindowsExecutionGrpcClient implements DisposableBean {
    private final ManagedChannel channel;
    private final WindowsExecutionServiceGrpc.WindowsExecutionServiceBlockingStub stub;

    /**
     * Slack added on top of the step's own timeout when computing the gRPC deadline.
     */
    private static final long WTA_DEADLINE_BUFFER_SECONDS = 60;

    /**
     * Floor for the gRPC deadline. Steps that either carry no timeout (0,
     * negative) or whose timeout + buffer would be smaller receive at
     * least this many seconds.
     */
    private static final long WTA_DEADLINE_FLOOR_SECONDS = 120;

    /**
     * Deadline for a lightweight WTA reachability probe.
     */
    private static final long WTA_PROBE_DEADLINE_SECONDS = 8;

    /**
     * Returns a stub scoped to a gRPC deadline appropriate for the given
     * step timeout (seconds). The effective deadline is
     * {@code max(WTA_DEADLINE_FLOOR_SECONDS,
     *             stepTimeoutSeconds + WTA_DEADLINE_BUFFER_SECONDS)}.
     * Pass 0 or a negative value to use just the floor.
     */
    private WindowsExecutionServiceGrpc.WindowsExecutionServiceBlockingStub
            deadlineStub(int stepTimeoutSeconds) {
        // Negative timeouts are clamped to 0 first; e.g. 30 gives max(120, 90) = 120 s, 300 gives
        // max(120, 360) = 360 s.
        long deadline = Math.max(WTA_DEADLINE_FLOOR_SECONDS,
                Math.max(0, stepTimeoutSeconds) + WTA_DEADLINE_BUFFER_SECONDS);
        // Each call derives a new stub, so the deadline starts when the call is made, not when the
        // client was built.
        return stub.withDeadlineAfter(deadline, TimeUnit.SECONDS);
    }

    /**
     * Translates a failed gRPC call (WTA unreachable, past the deadline, or
     * otherwise failed) into a {@link DesktopAgentUnavailableException} with a
     * readable message, logging the failure.
     */
    private DesktopAgentUnavailableException wtaUnavailable(StatusRuntimeException e, String op) {
        Status.Code code = e.getStatus().getCode();
        String msg;
        if (code == Status.Code.UNAVAILABLE) {
            msg = "The desktop automation agent (WinTestAutomation) is not reachable — "
                    + "it may have crashed or been closed. Check the WTA log "
                    + "(%APPDATA%\\Draralio\\Agent\\logs\\wta.log) and re-run.";
        } else if (code == Status.Code.DEADLINE_EXCEEDED) {
            msg = "The desktop automation agent (WinTestAutomation) did not respond in time — "
                    + "the operation appears to be stuck. Check the WTA log "
                    + "(%APPDATA%\\Draralio\\Agent\\logs\\wta.log) and re-run.";
        } else {
            // Covers every other status code; the description may be null and then prints as
            // "null".
            msg = "The desktop automation agent (WinTestAutomation) call failed (" + code + "): "
                    + e.getStatus().getDescription();
        }
        // The exception is logged here and also returned, so callers should not log it again.
        log.error("WTA {} failed: {}", op, msg, e);
        return new DesktopAgentUnavailableException(msg, e);
    }

    public WindowsExecutionGrpcClient(WindowsAutomationConfig windowsAutomationConfig) {
        this.channel = ManagedChannelBuilder.forAddress(
                windowsAutomationConfig.getGrpcServerHostname(),
                windowsAutomationConfig.getGrpcServerPort()
        ).usePlaintext().build();
        this.stub = WindowsExecutionServiceGrpc.newBlockingStub(channel);
    }

    public LaunchApplicationResponse launchApplication(LaunchApplicationRequest request) {
        log.debug("Launching application: {}", request);
        try {
            // No step timeout applies here, so the deadline is the 120 s floor.
            return deadlineStub(0).launchApplication(request);
        } catch (StatusRuntimeException e) {
            throw wtaUnavailable(e, "launchApplication");
        }
    }

    public OpenSAPConnectionResponse openSAPConnection(OpenSAPConnectionRequest request) {
        log.debug("Open SAP application: {}", request);
        try {
            return deadlineStub(0).openSAPConnection(request);
        } catch (StatusRuntimeException e) {
            throw wtaUnavailable(e, "openSAPConnection");
        }
    }

    public ExecuteActionResponse executeAction(ExecuteActionRequest request) {
        log.debug("Action Request: {}", request);
        try {
            return deadlineStub(0).executeAction(request);
        } catch (StatusRuntimeException e) {
            throw wtaUnavailable(e, "executeAction");
        }
    }

    /**
     * Reachability probe for the WTA agent, sent with a short deadline
     * ({@link #WTA_PROBE_DEADLINE_SECONDS}). A failed call is turned into a
     * {@link DesktopAgentUnavailableException} via {@link #wtaUnavailable}.
     */
    public void ensureReachable() {
        WindowsExecutionRequest probe = WindowsExecutionRequest.newBuilder()
                .setNameSpace("WinTestAutomation.HealthCheck")
                .setClassName("Ping")
                .setMethod("Ping")
                .build();
        try {
            // The short probe deadline makes a hung agent surface as DEADLINE_EXCEEDED within 8 s
            // instead of the longer step deadline.
            stub.withDeadlineAfter(WTA_PROBE_DEADLINE_SECONDS, TimeUnit.SECONDS)
                    .executeCommand(probe);
        } catch (StatusRuntimeException e) {
            throw wtaUnavailable(e, "reachability probe");
        }
    }

    public WindowsExecutionResponse execute(WindowsExecutionRequest request) {
        log.debug("Executing request: {}", request);
        try {
            // The deadline grows with the element timeout so the agent's own wait can finish
            // before gRPC gives up.
            return deadlineStub(request.getElementTimeout()).executeCommand(request);
        } catch (StatusRuntimeException e) {
            throw wtaUnavailable(e, "executeCommand");
        }
    }

    /**
     * Ends lingering WTA sessions via the Session Manager's EndSession command.
     */
    public WindowsExecutionResponse endSession() {
        WindowsExecutionRequest request = WindowsExecutionRequest.newBuilder()
                .setNameSpace("WinTestAutomation.Session")
                .setClassName("Manager")
                .setMethod("EndSession")
                .build();
        log.debug("Ending WTA sessions: {}", request);
        // Not wrapped: a failure here reaches the caller as a raw StatusRuntimeException.
        return deadlineStub(0).executeCommand(request);
    }

    @Override
    public void destroy() {
        log.debug("Shutting down Windows Execution gRPC channel...");
        if (!channel.isShutdown()) {
            channel.shutdown();
        }
    }

}
