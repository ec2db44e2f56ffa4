package com.draralio.testengine.service.debugger.context;

import com.draralio.testengine.entity.DriverSessionRequest;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.service.debugger.cloud.EventPublisher;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Per-debug-session execution context. One instance holds a session's
 * identity (sessionKey, streamKey), its collaborators (HttpClient,
 * EventPublisher, environment), the live browser driver, and its execution
 * state. A local session is a context whose {@code streamKey == sessionKey}.
 */
@Getter
@RequiredArgsConstructor
public class DebugSessionContext {

    // --- immutable identity & collaborators wired at session creation ---

    /** This session's own key. */
    private final String sessionKey;

    /**
     * The routing/stream key; equal to the sessionKey for local sessions
     * ({@link #isLocal()}).
     */
    private final String streamKey;

    /**
     * Wired once at creation; only the execution-state fields below have setters.
     */
    private final EnvironmentEntity environmentEntity;
    private final HttpClient httpClient;
    /** The driver-session request this context was built from. */
    private final DriverSessionRequest driverSessionRequest;
    private final EventPublisher eventPublisher;

    // --- mutable per-session execution state ---

    @Setter
    private volatile RemoteWebDriver remoteWebDriver;

    @Setter
    private volatile TestCaseResult rootTestCaseResult;

    @Setter
    private volatile boolean debuggingWindowOpen;

    /**
     * Null when no step is paused.
     */
    @Setter
    private volatile Long pausedStepId;

    /** Set while this session's environment is restarting. */
    @Setter
    private volatile boolean restarting;

    /** {@code true} for a local session (its key rides the stream). */
    public boolean isLocal() {
        // A null streamKey is never local, even when sessionKey is also null.
        return streamKey != null && streamKey.equals(sessionKey);
    }
}
