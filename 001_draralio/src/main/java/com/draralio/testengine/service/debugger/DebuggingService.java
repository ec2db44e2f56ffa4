package com.draralio.testengine.service.debugger;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.communication.TestCaseResultCommunicationService;
import com.draralio.testengine.context.RedisClientContext;
import com.draralio.testengine.entity.DriverSessionRequest;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.service.DriverSessionsService;
import com.draralio.testengine.service.debugger.cloud.CloudDebuggerTransportLifecycleService;
import com.draralio.testengine.service.debugger.cloud.CloudTransportSelectorService;
import com.draralio.testengine.service.debugger.cloud.EventPublisher;
import com.draralio.testengine.service.debugger.cloud.InMemoryEventPublisher;
import com.draralio.testengine.service.debugger.cloud.RedisStreamEventPublisher;
import com.draralio.testengine.service.debugger.context.DebugSessionContext;
import com.draralio.testengine.service.debugger.context.DebugSessionRegistry;
import com.draralio.testengine.service.debugger.enums.ResumeActionType;
import com.draralio.testengine.service.debugger.pause.PauseHandlerService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.context.ApplicationContext;

@Log4j2
public abstract class DebuggingService {
    private static final Map<String, Semaphore> resumeSignals = new ConcurrentHashMap<>();
    public static Map<String, Long> currentExecutingStepMap =
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, ResultConstant> executionStatusMap=
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, ArrayList<String>> stepResultIdsMap =
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, ArrayList<TestCaseStepResult>> debugStepResults =
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, Map<Long, TestCaseEntity>> debugTestCaseMap =
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, Boolean> canReRunCurrentStepMap =
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, ResumeActionType> resumeActionTypeMap =
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, Boolean> isRestartRequestedMap =
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, Long> lastSuccessfullyExecutedStepIdMap =
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, Boolean> isPauseRequestedMap =
            Collections.synchronizedMap(new HashMap<>());
    public static Map<String, Boolean> isNewSessionMap =
            Collections.synchronizedMap(new HashMap<>());
    private static final Map<String, Long> runFromHereTargetStepIdMap = new ConcurrentHashMap<>();
    private static final Map<String, Integer> runFromHereForwardCountMap = new ConcurrentHashMap<>();
    private static final Map<String, Long> initialRunFromHereTargetStepIdMap = new ConcurrentHashMap<>();
    private static final Map<String, Long> initialRunFromHereTempBreakpointStepIdMap = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Boolean> runFromHereEnabled = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Boolean> runTillHereEnabled = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Boolean> debuggingCompleted = new ConcurrentHashMap<>();
    public static ThreadLocal<String> key = new ThreadLocal<>();
    /** Cloud observe streams, keyed by streamKey to the owning debug session's syncKey. */
    private static final Map<String, String> streamToSyncKey = new ConcurrentHashMap<>();
    private static final Set<String> startedStreams = ConcurrentHashMap.newKeySet();
    /** Streams whose runner has been marked as launched. */
    private static final Set<String> launchedStreams = ConcurrentHashMap.newKeySet();
    /**
     * Driver session ids whose launch-time handshake has already been settled. Analogous to
     * {@link #launchedStreams}, but scoped to the driver session rather than the debug stream.
     */
    private static final Set<String> handshakeSettledDriverSessions = ConcurrentHashMap.newKeySet();
    /** Last activity time (epoch millis) per stream key. */
    private static final Map<String, Long> streamLastActiveAt = new ConcurrentHashMap<>();

    private PauseHandlerService pauseHandler;
    private RunFromHereJumpService jumpService;

    private PauseHandlerService getPauseHandler() {
        if (pauseHandler == null) {
            pauseHandler = new PauseHandlerService(this);
        }
        return pauseHandler;
    }

    public RunFromHereJumpService getJumpService() {
        if (jumpService == null) {
            jumpService = new RunFromHereJumpService();
        }
        return jumpService;
    }

    /**
     * Initializes debugging details for the given test case.
     * It builds a session key based on the tenantId and the root test case result id,
     * creates the session state maps and context for a new session, and adds the current test case
     * to the debug map.
     *
     * @param testCaseEntity The current test case entity
     * @return true if this is a new session, false if session already exists
     */
    public boolean initializeDebuggingDetails(TestCaseEntity testCaseEntity) {
        String sessionKey = constructSessionKey();
        log.debug("Debugger session key {}", sessionKey);
        // Binds this thread to the session before any accessor runs. Accessors such as
        // addToDebugTestCaseMap read key.get(), so this line must come before them.
        key.set(sessionKey);

        // Always register the test case in map first
        addToDebugTestCaseMap(testCaseEntity);

        // Check if this is a new session
        boolean isNewSession = !resumeSignals.containsKey(sessionKey);

        if (isNewSession) {
            initializeStates(sessionKey);
            registerSessionContext(sessionKey);
        }

        DebuggerStateService.updatePausedTestCaseDetails();
        DebuggerStateService.setRestarting(false);
        isNewSessionMap.put(sessionKey, isNewSession);

        return isNewSession;
    }


    private String constructSessionKey() {
        // The key has the form tenantId "#" root result id, for example tenant 7 and root result
        // 42 give "7#42". Every tenantId/testCaseResultId overload rebuilds the key in this same
        // format, so the format must stay in step across all of them.
        return TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId() + "#"
                + TestCaseStateService.getDebuggingRootTestCaseResult().getId();
    }

    /**
     * Creates the initial per-session state.
     */
    private void initializeStates(String sessionKey) {
        log.debug("Creating initial states for session: {}", sessionKey);
        // Starting with zero permits means the first wait blocks until a resume or stop is
        // signalled.
        resumeSignals.put(sessionKey, new Semaphore(0));
        debuggingCompleted.put(sessionKey, false);
        currentExecutingStepMap.put(sessionKey, 0L);
        executionStatusMap.put(sessionKey, ResultConstant.RUNNING);
        stepResultIdsMap.put(sessionKey, new ArrayList<>());
        canReRunCurrentStepMap.put(sessionKey, false);
        resumeActionTypeMap.put(sessionKey, ResumeActionType.RESUME);
        isRestartRequestedMap.put(sessionKey, false);
        isPauseRequestedMap.put(sessionKey, false);
    }

    /**
     * Registers the session context with the {@link DebugSessionRegistry}. Cloud sessions publish
     * through a {@link RedisStreamEventPublisher} under a per-execution-run stream key; otherwise
     * events go through an {@link InMemoryEventPublisher} and the stream key is the session key.
     */
    private void registerSessionContext(String sessionKey) {
        EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
        ApplicationContext appContext = DebuggerTestDeviceRunner.getApplicationContext();

        // Cloud sessions share one stream per execution run. Local sessions use the session key as
        // their stream, so a stream and a session are the same thing locally.
        boolean cloud = appContext.getBean(CloudTransportSelectorService.class).useCloud(environment);
        String streamKey = cloud ? constructStreamKey(environment) : sessionKey;

        EventPublisher publisher = cloud
                ? appContext.getBean(RedisStreamEventPublisher.class)
                : appContext.getBean(InMemoryEventPublisher.class);
        DebugSessionContext context = new DebugSessionContext(
                sessionKey, streamKey, environment,
                TestDeviceRunner.getHttpClient(),
                TestDeviceRunner.getDriverSessionRequest(),
                publisher);

        DebugSessionRegistry registry = appContext.getBean(DebugSessionRegistry.class);
        if (cloud) {
            // Cloud sessions can coexist on one stream. Locally registerSole is used instead.
            registry.register(context);
        } else {
            registry.registerSole(context);
        }
        // Map the stream back to this session when the two keys differ
        if (!streamKey.equals(sessionKey)) {
            // Sessions where the stream key equals the session key need no reverse mapping, so
            // currentSyncKeyForStream returns null for them.
            streamToSyncKey.put(streamKey, sessionKey);
        }
        // Start the transport lifecycle only once per stream
        if (startedStreams.add(streamKey)) {
            // The activity time is set before start, so idle checks never see a started stream
            // without a baseline.
            touchSession(streamKey); // initialize lastActive so idle logic has a baseline
            appContext.getBean(CloudDebuggerTransportLifecycleService.class).start(streamKey, environment);
        }
    }

    /**
     * The cloud observe stream key, one per execution run. Falls back to the session key when
     * the environment carries no execution run id.
     */
    private String constructStreamKey(EnvironmentEntity environment) {
        Long executionRunId = environment.getExecutionRunId();
        if (executionRunId == null) {
            log.warn("executionRunId is null for a cloud debug run; falling back to per-test-case stream key");
            // The fallback stream key equals the session key. Because of that,
            // registerSessionContext skips the reverse mapping for it.
            return constructSessionKey();
        }
        // For example, tenant 7 and execution run 900 give "7#900". This is the same format
        // contextForCurrentStream rebuilds from the thread-local environment.
        return environment.getEnvSettings().getTenantId() + "#" + executionRunId;
    }

    /** Maps a cloud observe streamKey back to its owning session syncKey (null if unknown/local). */
    public static String currentSyncKeyForStream(String streamKey) {
        return streamToSyncKey.get(streamKey);
    }

    /**
     * Marks a cloud observe stream as launched. Returns true only for the first
     * caller for the given streamKey.
     */
    public static boolean markLaunchedIfFirst(String streamKey) {
        // Set.add is atomic, so under concurrent callers only one caller gets true per stream. The
        // marker is removed again in clearSessionState.
        return launchedStreams.add(streamKey);
    }

    /**
     * Returns true once the launch-time handshake has already been settled for this driver session.
     */
    public static boolean isLauncherHandshakeSettled(RemoteWebDriver driver) {
        String key = driverSessionKey(driver);
        // A null driver or a driver without a session id always counts as not settled. Marking
        // such a driver has no effect.
        return key != null && handshakeSettledDriverSessions.contains(key);
    }

    /**
     * Records that the launch-time handshake has been settled for this driver session.
     */
    public static void markLauncherHandshakeSettled(RemoteWebDriver driver) {
        String key = driverSessionKey(driver);
        if (key != null) {
            handshakeSettledDriverSessions.add(key);
        }
    }

    /**
     * Clears a previously recorded handshake marker for this driver session. Companion to
     * {@link #markLauncherHandshakeSettled}.
     */
    public static void clearLauncherHandshake(RemoteWebDriver driver) {
        String key = driverSessionKey(driver);
        if (key != null) {
            handshakeSettledDriverSessions.remove(key);
        }
    }

    private static String driverSessionKey(RemoteWebDriver driver) {
        // The marker lives as long as the remote session id. A new driver session gets a new id
        // and so starts out unsettled.
        return (driver != null && driver.getSessionId() != null) ? driver.getSessionId().toString() : null;
    }

    /** Records the current time as the stream's last activity. */
    public static void touchSession(String streamKey) {
        if (streamKey != null) {
            streamLastActiveAt.put(streamKey, System.currentTimeMillis());
        }
    }

    /** True when the stream has been idle for longer than the given TTL. */
    public static boolean isSessionIdle(String streamKey, long idleTtlMillis) {
        Long last = streamLastActiveAt.get(streamKey);
        // A stream that was never touched, or has been cleared, is never reported as idle. The gap
        // must be strictly greater than the TTL: for example, with a TTL of 60000 ms, a gap of
        // exactly 60000 ms is not idle.
        return last != null && (System.currentTimeMillis() - last) > idleTtlMillis;
    }


    /* ---------- Thread-safe Map Accessors ---------- */
    public static synchronized void setKey(String key) {
        DebuggingService.key.set(key);
    }

    /**
     * Gets the ID of the last successfully executed step in the current debug session.
     *
     * @return The ID of the last successfully executed step, or null if no step has been executed yet
     */
    public Long getLastSuccessfullyExecutedStepId() {
        return lastSuccessfullyExecutedStepIdMap.get(getCurrentSyncKey());
    }

    /**
     * Clears the last successfully executed step ID for the current debug session.
     */
    public void clearLastSuccessfullyExecutedStepId() {
        lastSuccessfullyExecutedStepIdMap.remove(getCurrentSyncKey());
    }

    /**
     * Sets the last successfully executed step ID for the current debug session.
     * Null values are ignored.
     *
     * @param lastSuccessfullyExecutedStepId The ID of the step that was successfully executed
     */
    public void setLastSuccessfullyExecutedStepId(Long lastSuccessfullyExecutedStepId) {
        if (lastSuccessfullyExecutedStepId != null) {
            lastSuccessfullyExecutedStepIdMap.put(getCurrentSyncKey(), lastSuccessfullyExecutedStepId);
        }
    }

    public void setRunFromHereTargetStepId(Long stepId) {
        runFromHereTargetStepIdMap.put(getCurrentSyncKey(), stepId);
    }

    public Long peekRunFromHereTargetStepId() {
        return runFromHereTargetStepIdMap.get(getCurrentSyncKey());
    }

    public Long getAndClearRunFromHereTargetStepId() {
        return runFromHereTargetStepIdMap.remove(getCurrentSyncKey());
    }

    public void clearRunFromHereTargetStepId() {
        runFromHereTargetStepIdMap.remove(getCurrentSyncKey());
    }

    public void setRunFromHereForwardCount(int count) {
        runFromHereForwardCountMap.put(getCurrentSyncKey(), count);
    }

    public boolean hasRunFromHereForwardCount() {
        return runFromHereForwardCountMap.containsKey(getCurrentSyncKey());
    }

    public Integer getAndClearRunFromHereForwardCount() {
        return runFromHereForwardCountMap.remove(getCurrentSyncKey());
    }

    public void setInitialRunFromHereTargetStepId(Long stepId) {
        initialRunFromHereTargetStepIdMap.put(getCurrentSyncKey(), stepId);
    }

    public Long getInitialRunFromHereTargetStepId() {
        return initialRunFromHereTargetStepIdMap.get(getCurrentSyncKey());
    }

    public void setInitialRunFromHereTempBreakpointStepId(Long stepId) {
        initialRunFromHereTempBreakpointStepIdMap.put(getCurrentSyncKey(), stepId);
    }

    public Long getInitialRunFromHereTempBreakpointStepId() {
        return initialRunFromHereTempBreakpointStepIdMap.get(getCurrentSyncKey());
    }

    public void clearInitialRunFromHereState() {
        String syncKey = getCurrentSyncKey();
        initialRunFromHereTargetStepIdMap.remove(syncKey);
        initialRunFromHereTempBreakpointStepIdMap.remove(syncKey);
    }


    /* ---------- Thread-safe List Accessors ---------- */
    public static void addToDebugStepResults(TestCaseStepResult stepResult) {
        // The list is created lazily. With no key bound, the entry is stored under a null key in
        // the synchronized HashMap.
        debugStepResults.computeIfAbsent(key.get(), k -> new ArrayList<>());
        debugStepResults.get(key.get()).add(stepResult);
    }

    public static void removeDebugStepResultsForSteps(List<Long> stepIds) {
        List<TestCaseStepResult> results = getDebugStepResults();
        // This edits the live session list in place, because getDebugStepResults returns the
        // stored list and not a copy.
        results.removeIf(r -> stepIds.contains(r.getTestCaseStepId()));
    }

    public static void resetDebugSessionResults(String key) {
        if (key != null) {
            // Fresh containers replace the old ones, so any code still holding the old list or map
            // no longer sees updates to it.
            debugStepResults.put(key, new ArrayList<>());
            debugTestCaseMap.put(key, new HashMap<>());
            lastSuccessfullyExecutedStepIdMap.remove(key);
        }
    }

    public static List<TestCaseStepResult> getDebugStepResults() {
        return getDebugStepResults(key.get());
    }

    public static List<TestCaseStepResult> getDebugStepResults(String key) {
        // Reading here also creates an empty list for the key. Because of that, a lookup on an
        // unknown key still leaves an entry behind.
        debugStepResults.computeIfAbsent(key, k -> new ArrayList<>());
        return debugStepResults.get(key);
    }

    /* ---------- Thread-safe Map Accessors ---------- */
    public static void addToDebugTestCaseMap(TestCaseEntity testCase) {
        debugTestCaseMap.computeIfAbsent(key.get(), k -> new HashMap<>());
        debugTestCaseMap.get(key.get()).put(testCase.getId(), testCase);
    }

    public static Map<Long, TestCaseEntity> getDebugTestCaseMap(String key) {
        debugTestCaseMap.computeIfAbsent(key, k -> new HashMap<>());
        return debugTestCaseMap.get(key);
    }

    /* ---------- Run-from-here / run-till-here / completion flags ---------- */
    public static Boolean getRunFromHereEnabled() {
        if (key.get() == null) {
            // No session key bound on this thread; fail soft instead of a null key lookup.
            log.warn("getRunFromHereEnabled called without a debug session key on thread {}; defaulting to false",
                    Thread.currentThread().getName());
            return false;
        }
        // register default so future reads see a stable value
        runFromHereEnabled.putIfAbsent(key.get(), false);
        return runFromHereEnabled.get(key.get());
    }


    public static void setRunTillHereEnabled(Boolean enabled) {
        runTillHereEnabled.put(key.get(), enabled);
    }


    public static Boolean isDebuggingCompleted() {
        // Resolved only for the calling thread's own session key.
        String syncKey = key.get();
        if (syncKey == null) {
            return false;
        }
        Boolean completed = debuggingCompleted.get(syncKey);
        if (completed != null) {
            return completed;
        }
        // No completion recorded: treated as completed once the session is no longer registered.
        return !isSessionRegistered(syncKey);
    }

    public static void setDebuggingCompleted(Boolean completed) {
        if (key.get() != null) {
            debuggingCompleted.put(key.get(), completed);
        }
    }

    /**
     * Marks the session identified by the given key as completed (or not). Other keys are untouched.
     */
    public static void setDebuggingCompleted(String key, Boolean completed) {
        debuggingCompleted.put(key, completed);
    }

    /* ---------- Thread-safe Map Accessors w/ lock ---------- */
    public ResumeActionType getResumeActionType() {
        // Keys with no entry default to RESUME, which is the same value that clearResumeActionType
        // writes.
        return resumeActionTypeMap.getOrDefault(getCurrentSyncKey(), ResumeActionType.RESUME);
    }

    public void setResumeActionType(String tenantId, Long testCaseResultId, ResumeActionType type) {
        String syncKey = tenantId + "#" + testCaseResultId;
        resumeActionTypeMap.put(syncKey, type);
    }

    public void clearResumeActionType() {
        String syncKey = getCurrentSyncKey();
        resumeActionTypeMap.put(syncKey, ResumeActionType.RESUME);
    }


    public void updateResultIdsMap(String tenantId, Long testCaseResultId,
                                   String id) {
        String syncKey = tenantId + "#" + testCaseResultId;
        // Update methods that take a tenant and result id never create state. Calls for a session
        // that is unknown or has been cleared are ignored, so late signals cannot bring a session
        // back.
        if (!stepResultIdsMap.containsKey(syncKey)) {
            // No state for this session; don't recreate it.
            return;
        }
        // Locks on the session's own list so that the contains check and the add happen together.
        // The same id is recorded only once, in first-seen order.
        synchronized (stepResultIdsMap.get(syncKey)) {
            ArrayList<String> ids = stepResultIdsMap.get(syncKey);
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
    }

    public ArrayList<String> getResultIdsMap(String tenantId, Long testCaseResultId) {
        String syncKey = tenantId + "#" + testCaseResultId;
        return stepResultIdsMap.get(syncKey);
    }

    /**
     * Returns whether the current step of the current session should be re-run upon resume.
     *
     * @return true if this step should be retried, false otherwise or when no session key resolves
     */
    public Boolean getReRunCurrentStepFlag() {
        String syncKey = getCurrentSyncKey();
        return syncKey != null && canReRunCurrentStepMap.getOrDefault(syncKey, false);
    }

    public void updateReRunCurrentStepFlag(String tenantId, Long testCaseResultId,
                                           Boolean ifRerunStep) {
        String syncKey = tenantId + "#" + testCaseResultId;
        if (!canReRunCurrentStepMap.containsKey(syncKey)) {
            // No state for this session; don't recreate it.
            return;
        }
        // This lock is taken on the Boolean value object, and boxed Boolean values are shared
        // instances. The put itself is made thread-safe by the synchronized map.
        synchronized (canReRunCurrentStepMap.get(syncKey)) {
            canReRunCurrentStepMap.put(syncKey, ifRerunStep);
        }
    }


    public void updateCurrentExecutingStepMap(String tenantId,
                                              Long testCaseResultId, Long stepId) {
        String syncKey = tenantId + "#" + testCaseResultId;
        if (!currentExecutingStepMap.containsKey(syncKey)) {
            // No state for this session; don't recreate it.
            return;
        }
        synchronized (currentExecutingStepMap.get(syncKey)) {
            currentExecutingStepMap.put(syncKey, stepId);
        }
    }

    /**
     * Returns the id of the step currently executing for the given session.
     */
    public Long getCurrentExecutingStep(String tenantId, Long testCaseResultId) {
        return currentExecutingStepMap.get(tenantId + "#" + testCaseResultId);
    }

    public void updateExecutionStatus(ResultConstant status) {
        // The key is taken from the runner's current environment and root result, not from the
        // thread-local key.
        String syncKey = constructSessionKey();
        if (!executionStatusMap.containsKey(syncKey)) {
            // No state for this session; don't recreate it.
            return;
        }
        synchronized (executionStatusMap.get(syncKey)) {
            executionStatusMap.put(syncKey, status);
        }
    }

    public ResultConstant getExecutionStatus(String tenantId, Long testCaseResultId) {
        String syncKey = tenantId + "#" + testCaseResultId;
        return executionStatusMap.get(syncKey);
    }

    public abstract void initializeDebugSession(DriverSessionRequest driverSessionRequest);

    public void notify(Long tenantId, Long testCaseResultId) {
        String syncKey = tenantId + "#" + testCaseResultId;
        log.debug("Releasing resume signal for key: {}", syncKey);
        notify(syncKey);
    }

    public void notify(String syncKey) {
        Semaphore semaphore = resumeSignals.get(syncKey);
        // A signal for an unknown or torn-down session is dropped and never stored. A later wait
        // on a re-created session does not see it.
        if (semaphore == null) {
            log.info("No semaphore found for key: {}. Exiting...", syncKey);
            return;
        }
        semaphore.release();
        log.debug("Resume signal released for key: {}", syncKey);
    }

    public void notifyForRestart(String tenantId, Long testCaseResultId) {
        String syncKey = tenantId + "#" + testCaseResultId;
        log.debug("Requesting restart for key: {}", syncKey);
        // The restart flag is set before the signal is released, so the woken thread already sees
        // the restart request when it checks. The flag is ignored for a session that has no state.
        setRestartRequested(tenantId, testCaseResultId, true);
        notify(syncKey);
    }

    public void wait(String tenantId, Long testCaseResultId) {
        String syncKey = tenantId + "#" + testCaseResultId;
        log.debug("Waiting for resume signal on key: {}", syncKey);
        wait(syncKey);
    }

    public void wait(String syncKey) {
        try {
            Semaphore semaphore = resumeSignals.get(syncKey);
            // A session that was never initialized or has already been cleared has no semaphore.
            // The wait returns at once instead of blocking forever.
            if (semaphore == null) {
                log.error("No semaphore found for key: {}. Cannot wait.", syncKey);
                return;
            }
            // Blocks until a permit is released by notify, resume, stop or notifyForRestart. The
            // semaphore starts at zero, so a release that arrives before the wait is kept and the
            // wait returns at once. Each release lets exactly one wait through.
            semaphore.acquire();
        } catch (InterruptedException e) {
            log.error("Interrupted while waiting for resume signal", e);
            // Restores the interrupt flag so callers further up can still see that the thread was
            // interrupted. The wait returns normally without a permit being taken.
            Thread.currentThread().interrupt();
        }
    }

    public void resume(Long tenantId, Long testCaseResultId, String stepResultId) {
        // The pause request is cleared before the waiting thread is released, so that thread does
        // not pause again straight away.
        clearPauseRequest();
        notify(tenantId, testCaseResultId);
    }

    public void stop(Long tenantId, Long testCaseResultId) {
        // Completion is recorded before the release, so the woken thread treats the session as
        // finished and skips the remaining steps.
        setDebuggingCompleted(tenantId + "#" + testCaseResultId, true);
        notify(tenantId, testCaseResultId);
    }

    @TimeIt(key="(API) Update test case result (debugger)")
    public void postTestcaseResult(TestCaseResult testCaseResult) {
        // Only a flag is set on the result. Any failure while posting is logged and not thrown, so
        // the debug run carries on.
        testCaseResult.setRunInDebugMode(TestDeviceRunner.getRunnerEnvironmentEntity().getRunInMobileDebug() ||
                TestDeviceRunner.getRunnerEnvironmentEntity().getRunInWebDebug());
        try {
            TestCaseResultCommunicationService testCaseResultCommunicationService =
                    getTestCaseResultCommunicationService();
            testCaseResultCommunicationService.postTestCaseResult(testCaseResult);
        } catch (Exception e) {
            log.warn("Failed to post debugger testcase result {}", e.getMessage(), e);
        }
    }

    private TestCaseResultCommunicationService getTestCaseResultCommunicationService(){
        ApplicationContext applicationContext = DebuggerTestDeviceRunner.getApplicationContext();
        return applicationContext.getBean(TestCaseResultCommunicationService.class);
    }

    public void populateCurrentExecutionStep(TestCaseStepEntity testCaseStepEntity, TestCaseResult testCaseResult) throws Exception {
        if (isDebugMode()) {
            String tenantId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
            updateCurrentExecutingStepMap(tenantId, testCaseResult.getId(),
                    testCaseStepEntity.getId());
        }
    }

    public void updateStepResultIdsMap(Long testCaseResultId, TestCaseStepResult testCaseStepResult
    ) {
        // Debug retries are not tracked, so re-running a step does not add another result id. A
        // null UUID is also skipped.
        if (testCaseStepResult.getUuid() != null &&  !TestStepStateService.getCurrentStep().getIsDebugRetry()) {
            String tenantId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
            updateResultIdsMap(tenantId, testCaseResultId,
                    testCaseStepResult.getUuid());
        } else {
            log.debug("Skipping step result ID tracking - UUID not available or debug retry");
        }
    }

    public boolean isDebugMode() {
        EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        return environmentEntity.getRunInMobileDebug() || environmentEntity.getRunInWebDebug();
    }

    public boolean isWebDebug() {
        return TestDeviceRunner.getRunnerEnvironmentEntity().getRunInWebDebug();
    }

    public boolean isMobileDebug() {
        return TestDeviceRunner.getRunnerEnvironmentEntity().getRunInMobileDebug();
    }


    /**
     * Determines whether the current debugging step execution can be skipped for the active runner.
     *
     * <p>Skipping is evaluated per platform (web vs mobile).</p>
     *
     * <p>Web rules:
     * <ul>
     *   <li>Skip if run-from-here is enabled</li>
     *   <li>Skip if debugging has already completed</li>
     *   <li>Skip if a restart is requested</li>
     * </ul>
     * </p>
     *
     * <p>Mobile rules:
     * <ul>
     *   <li>Skip if debugging has already completed</li>
     *   <li>Skip if a restart is requested</li>
     * </ul>
     * </p>
     *
     * @return {@code true} if the current step execution can be skipped for the active runner, otherwise {@code false}.
     */
    public boolean canSkipDebuggingExecution() {
        // Run-from-here skips execution only on web. Completion or a restart request skips
        // execution on both platforms.
        boolean canSkipWebDebug = isWebDebug() &&
                (getRunFromHereEnabled() || isDebuggingCompleted() || isRestartRequested());
        boolean canSkipMobileDebug = isMobileDebug() && (isDebuggingCompleted() || isRestartRequested());
        return canSkipWebDebug || canSkipMobileDebug;
    }

    public static String getCurrentSyncKey() {
        // Prefer the thread-local key, but fall back to the session resolved from the registry
        // for threads that never called setKey.
        String currentKey = DebuggingService.key.get();
        // A bound thread-local key always takes priority over the registry lookup.
        if (currentKey != null) return currentKey;
        DebugSessionContext ctx = currentContext();
        return ctx != null ? ctx.getSessionKey() : null;
    }

    /**
     * Resolves the current debug session context from the shared registry: by the current
     * execution's stream, else by the bound syncKey, else the registry's current session.
     * Null when there is no registry.
     */
    public static DebugSessionContext currentContext() {
        DebugSessionRegistry registry = registryOrNull();
        if (registry == null) {
            return null;
        }
        // The lookup order is: a session on the execution's stream first, then the thread's own
        // bound key, then the registry's single current session.
        DebugSessionContext byStream = contextForCurrentStream(registry);
        if (byStream != null) {
            return byStream;
        }
        String bound = key.get();
        if (bound != null) {
            return registry.get(bound);
        }
        return registry.currentSessionOrNull();
    }

    /**
     * Binds the current thread to the debug session registered for the given tenant and
     * test case result id, looked up by session key first and then by stream key.
     *
     * @return true if bound to an existing session, false if no session is registered here
     */
    public static boolean bindToSession(Long tenantId, Long testCaseResultId) {
        if (tenantId == null || testCaseResultId == null) return false;
        DebugSessionRegistry registry = registryOrNull();
        if (registry == null) return false;
        String candidate = tenantId + "#" + testCaseResultId;
        DebugSessionContext context = registry.get(candidate);
        // The id may be an execution run id rather than a root result id, so the candidate is also
        // tried as a stream key.
        if (context == null) context = registry.currentForStream(candidate);
        if (context == null) {
            log.warn("No debug session registered for {}", candidate);
            return false;
        }
        // The thread is bound to the registered session key, which can differ from the candidate
        // when the candidate matched through the stream.
        key.set(context.getSessionKey());
        return true;
    }

    private static boolean isSessionRegistered(String syncKey) {
        DebugSessionRegistry registry = registryOrNull();
        return registry != null
                && (registry.get(syncKey) != null || registry.currentForStream(syncKey) != null);
    }

    /**
     * The shared registry singleton, or null when no application context is available.
     */
    private static DebugSessionRegistry registryOrNull() {
        ApplicationContext appContext = DebuggerTestDeviceRunner.getApplicationContext();
        // Returns null when no application context exists, so the static lookups work before the
        // runner is set up.
        return appContext == null ? null : appContext.getBean(DebugSessionRegistry.class);
    }

    /**
     * Returns the context belonging to the current execution's stream key, else null. The bound
     * syncKey wins when its context is on that stream; otherwise the stream's mapped session,
     * then the registry's current context for the stream.
     */
    private static DebugSessionContext contextForCurrentStream(DebugSessionRegistry registry) {
        EnvironmentEntity environment = TestDeviceRunner.getThreadLocalEnvironmentEntity();
        if (environment == null || environment.getEnvSettings() == null || environment.getExecutionRunId() == null) {
            return null;
        }
        String streamKey = environment.getEnvSettings().getTenantId() + "#" + environment.getExecutionRunId();
        String bound = key.get();
        if (bound != null) {
            DebugSessionContext bySyncKey = registry.get(bound);
            // The bound session wins only when it belongs to this execution's stream. A stale key
            // from another run on a reused thread is ignored.
            if (bySyncKey != null && streamKey.equals(bySyncKey.getStreamKey())) {
                return bySyncKey;
            }
        }
        String syncedKey = streamToSyncKey.get(streamKey);
        if (syncedKey != null) {
            DebugSessionContext mapped = registry.get(syncedKey);
            if (mapped != null) {
                return mapped;
            }
        }
        return registry.currentForStream(streamKey);
    }

    /* ---------- Restart / pause / new-session flags ---------- */
    public Boolean isRestartRequested() {
        return isRestartRequestedMap.getOrDefault(getCurrentSyncKey(), false);
    }

    public Boolean isRestartRequested(String tenantId, Long testCaseResultId) {
        String syncKey = tenantId + "#" + testCaseResultId;
        return isRestartRequestedMap.getOrDefault(syncKey, false);
    }

    public void setRestartRequested(String tenantId, Long testCaseResultId, Boolean value) {
        String syncKey = tenantId + "#" + testCaseResultId;
        if (!isRestartRequestedMap.containsKey(syncKey)) {
            // No state for this session; don't recreate it.
            return;
        }
        synchronized (isRestartRequestedMap.get(syncKey)) {
            // The map update is guarded against concurrent writes. Unknown sessions were already
            // rejected above.
            isRestartRequestedMap.put(syncKey, value);
        }
    }

    public void clearRestartFlag(String tenantId, Long testCaseResultId) {
        String syncKey = tenantId + "#" + testCaseResultId;
        // Unlike setRestartRequested, this writes the flag even when the session has no state,
        // which creates the entry.
        isRestartRequestedMap.put(syncKey, false);
    }

    public void requestPause() {
        String syncKey = getCurrentSyncKey();
        // When no key resolves, the flag is stored under a null key.
        isPauseRequestedMap.put(syncKey, true);
    }

    public boolean isPauseRequested() {
        String syncKey = getCurrentSyncKey();
        return isPauseRequestedMap.getOrDefault(syncKey, false);
    }

    public void clearPauseRequest() {
        String syncKey = getCurrentSyncKey();
        isPauseRequestedMap.put(syncKey, false);
    }

    public boolean isNewSession() {
        String syncKey = getCurrentSyncKey();
        return isNewSessionMap.getOrDefault(syncKey, false);
    }

    /**
     * Finds the next step to execute based on the last successfully executed step ID.
     * Clears the last successful step ID after reading it.
     *
     * @param steps The ordered list of test case steps
     * @return The index of the next step to execute
     */
    public Integer findNextStepIndex(List<TestCaseStepEntity> steps) {
        Long lastSuccessfulStepId = getLastSuccessfullyExecutedStepId();
        // The last successful step id is read once and then cleared, so a second call resumes from
        // the start of the list rather than from the same place.
        clearLastSuccessfullyExecutedStepId();
        return ResumeStepResolverService.findResumeIndex(steps, lastSuccessfulStepId);
    }

    /**
     * Creates a new DebuggerTestDeviceRunner for restart scenarios from the current runner's details.
     *
     * @param reuseExistingSession passed through to the new runner
     * @throws TestEngineException if the environment is missing
     * @return a configured DebuggerTestDeviceRunner instance
     */
    public DebuggerTestDeviceRunner createDebugTestDeviceRunnerForRestart(boolean reuseExistingSession) throws TestEngineException {
        EnvironmentEntity environmentEntity = DebuggerTestDeviceRunner.getRunnerEnvironmentEntity();
        HttpClient httpClient = DebuggerTestDeviceRunner.getHttpClient();
        ApplicationContext applicationContext = DebuggerTestDeviceRunner.getApplicationContext();
        DriverSessionsService driverSessionsService = DebuggerTestDeviceRunner.getDriverSessionService();
        DriverSessionRequest driverSessionRequest = DebuggerTestDeviceRunner.getDriverSessionRequest();

        // Validate required parameters
        if (environmentEntity == null) {
            throw new TestEngineException("Cannot create DebuggerTestDeviceRunner: required dependencies are missing.");
        }

        // The false argument is fixed for every restart runner. Only reuseExistingSession varies
        // between calls.
        return new DebuggerTestDeviceRunner(environmentEntity, httpClient, driverSessionRequest, driverSessionsService, applicationContext, false, reuseExistingSession);
    }

    public boolean shouldPauseOnFailure(TestCaseStepResult stepResult, TestCaseStepEntity currentStep) {
        return getPauseHandler().shouldPauseOnFailure(stepResult, currentStep);
    }

    public static Object executeScript(String script) {
        return executeScript(script, null, false);
    }

    public static Object executeScript(String script, String eventType, boolean addToPending) {
        try {
            return DebuggerStateService.getRemoteWebDriver().executeScript(script);
        } catch (UnhandledAlertException e) {
            log.debug("Ignoring unhandled alert during debugger event");
            if (addToPending) {
                log.debug("Adding pending event {} to retry later", eventType);
                DebuggerStateService.addPendingEvent(eventType, script);
            }
            return null;
        } catch (RuntimeException e) {
            log.error("Debugger event failed: {}", eventType, e);
            // The rethrown exception carries only a generic message. The original cause is logged
            // on the line above, not attached.
            throw new RuntimeException("Debugger event failed");
        }
    }


    /**
     * Clears the state of all debug sessions, unless a Redis client is configured
     * (multi-session mode), where teardown is done per session.
     */
    public static void clearAllSessionStates() {
        // With a Redis client present, several sessions may share this JVM. Global clearing would
        // destroy other sessions' state, so teardown happens only per session.
        if (RedisClientContext.getRedissonClient() != null) {
            log.debug("Skipping global session-state reset (multi-session mode); teardown is per session");
            return;
        }
        try {
            // Session State Maps
            resumeSignals.clear();
            currentExecutingStepMap.clear();
            executionStatusMap.clear();
            stepResultIdsMap.clear();
            debugStepResults.clear();
            debugTestCaseMap.clear();
            canReRunCurrentStepMap.clear();
            resumeActionTypeMap.clear();
            isRestartRequestedMap.clear();
            isPauseRequestedMap.clear();
            isNewSessionMap.clear();
            lastSuccessfullyExecutedStepIdMap.clear();

            // Run-from-here / run-till-here maps
            runFromHereEnabled.clear();
            runFromHereTargetStepIdMap.clear();
            runFromHereForwardCountMap.clear();
            initialRunFromHereTargetStepIdMap.clear();
            initialRunFromHereTempBreakpointStepIdMap.clear();
            runTillHereEnabled.clear();

            // Cloud observe-stream / completion state
            debuggingCompleted.clear();
            streamToSyncKey.clear();
            startedStreams.clear();
            launchedStreams.clear();
            handshakeSettledDriverSessions.clear();
            DebugSessionRegistry registry = registryOrNull();
            if (registry != null) {
                registry.clear();
            }
            // Only the calling thread's key is unbound. Other threads keep their key values even
            // though the state those keys pointed to is gone.
            key.remove();

            log.debug("Cleared all debugger session states");
        } catch (Exception e) {
            log.warn("Error clearing all session states", e);
        }
    }

    /**
     * Tears down one debug session: removes every session registered on its stream, purges their
     * state, clears the stream's bookkeeping and stops its transport lifecycle.
     */
    public static void clearSessionState(String sessionKey) {
        if (sessionKey == null) {
            return;
        }
        try {
            ApplicationContext appContext = DebuggerTestDeviceRunner.getApplicationContext();
            DebugSessionRegistry registry = appContext.getBean(DebugSessionRegistry.class);
            // The given key may be either a session key or a stream key. The stream key is
            // resolved so that every sibling session on that stream is torn down together.
            DebugSessionContext ctx = registry.get(sessionKey);
            if (ctx == null) {
                ctx = registry.currentForStream(sessionKey);
            }
            String streamKey = ctx != null ? ctx.getStreamKey() : sessionKey;
            EnvironmentEntity environmentEntity = ctx != null ? ctx.getEnvironmentEntity() : null;

            // This removes every session on the stream, not just the requested one, and purges
            // each of their states.
            for (DebugSessionContext sibling : registry.removeByStreamKey(streamKey)) {
                purgeSessionKey(sibling.getSessionKey());
            }
            // The requested key is purged as well, in case it was never registered or its stream
            // resolved to itself.
            purgeSessionKey(sessionKey);

            streamToSyncKey.remove(streamKey);
            startedStreams.remove(streamKey);
            launchedStreams.remove(streamKey);
            streamLastActiveAt.remove(streamKey);

            // The transport is stopped last, after all state is gone, so that a fresh registration
            // on the same stream key starts it again through startedStreams.
            appContext.getBean(CloudDebuggerTransportLifecycleService.class).stop(streamKey, environmentEntity);
            log.debug("Cleared all session state for key {} (stream {})", sessionKey, streamKey);
        } catch (Exception e) {
            log.warn("Error clearing session state for key: {}", sessionKey, e);
        }
    }

    /**
     * Drops every per-session state map entry keyed on the given sync key.
     */
    private static void removeSessionStateMaps(String syncKey) {
        // Any thread still blocked in wait stays blocked, because removing the semaphore does not
        // release its permits.
        resumeSignals.remove(syncKey);
        currentExecutingStepMap.remove(syncKey);
        executionStatusMap.remove(syncKey);
        stepResultIdsMap.remove(syncKey);
        debugStepResults.remove(syncKey);
        debugTestCaseMap.remove(syncKey);
        canReRunCurrentStepMap.remove(syncKey);
        resumeActionTypeMap.remove(syncKey);
        isRestartRequestedMap.remove(syncKey);
        isPauseRequestedMap.remove(syncKey);
        isNewSessionMap.remove(syncKey);
        lastSuccessfullyExecutedStepIdMap.remove(syncKey);
        runFromHereEnabled.remove(syncKey);
        runFromHereTargetStepIdMap.remove(syncKey);
        runFromHereForwardCountMap.remove(syncKey);
        initialRunFromHereTargetStepIdMap.remove(syncKey);
        initialRunFromHereTempBreakpointStepIdMap.remove(syncKey);
        runTillHereEnabled.remove(syncKey);
    }

    /**
     * Evicts one syncKey from the session state maps and the completion map, and cleans up the
     * debug points of the root id parsed from the key.
     */
    private static void purgeSessionKey(String syncKey) {
        removeSessionStateMaps(syncKey);
        // The completion flag is removed too, so isDebuggingCompleted falls back to checking
        // whether the session is registered.
        debuggingCompleted.remove(syncKey);
        Long rootId = rootIdFromSyncKey(syncKey);
        if (rootId != null) {
            DebugPointManagerService.cleanupSession(rootId);
        }
    }

    /** Parses the numeric part after '#' in a syncKey, or null when absent or not a number. */
    private static Long rootIdFromSyncKey(String syncKey) {
        int hash = syncKey == null ? -1 : syncKey.indexOf('#');
        // A key ending in '#' or with no '#' at all yields null. For example, "7#42" gives 42,
        // while "7#abc" gives null.
        if (hash >= 0 && hash != syncKey.length() - 1) {
            try {
                return Long.parseLong(syncKey.substring(hash + 1));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Syncs the debug points of the test case result to the server; failures are only logged. */
    public void updateDebugPoints(TestCaseResult testCaseResult, List<Long> debugPoints,
                                  EnvironmentEntity environmentEntity, HttpClient httpClient) {
        log.debug("Syncing {} debug points to server", debugPoints.size());
        String url = CloudApiUrlBuilder.testCaseResultDebugPointsURL();
        // The debug points are written onto the result object that was passed in, before the
        // request is sent. That change stays even if the request fails.
        testCaseResult.setDebugPoints(debugPoints);
        String authToken = "Bearer " + environmentEntity.getEnvSettings().getJwtApiKey();
        try {
            httpClient.put(url, testCaseResult, null, authToken);
        } catch (Exception e) {
            log.error("Failed to sync debug points to server", e);
        }
    }
}
