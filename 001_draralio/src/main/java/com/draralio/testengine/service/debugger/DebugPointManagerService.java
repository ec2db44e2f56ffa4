/*
 * Keeps breakpoint step ids for debugging sessions in static maps shared by all threads, keyed by
 * the id of the root test case result. Permanent points are edited by toggle, set or load and
 * copied onto the root result; toggle and set also push them to the server. Temporary points stay
 * local and serve one-shot pauses such as the next step. Three thread-local flags let a nested
 * runner ask its parent runner to add a next-step breakpoint, reload steps or handle a
 * run-from-here jump, and each flag is read once through its consume method. The root id comes
 * from TestCaseStateService, then from the number after '#' in DebuggingService's current sync
 * key, and finally falls back to -1.
 */
package com.draralio.testengine.service.debugger;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.runners.debugger.DebuggerTestDeviceRunner;
import com.draralio.testengine.service.debugger.factory.DebuggingServiceFactory;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebugPointManagerService {
    /**
     * Each list is synchronized, but the compound steps below (check then add, clear then addAll,
     * copy) still lock on the list itself so that they run as one unit.
     */
    private static final Map<Long, List<Long>> permanentDebugPoints = new ConcurrentHashMap<>();
    private static final Map<Long, List<Long>> temporaryDebugPoints = new ConcurrentHashMap<>();

    /**
     * These flags are per thread, so a flag set on one thread is seen only by consume calls on
     * that same thread; each starts as false.
     */
    private static final ThreadLocal<Boolean> needsParentNextBreakpoint = ThreadLocal.withInitial(() -> false);
    private static final ThreadLocal<Boolean> needsParentStepReload = ThreadLocal.withInitial(() -> false);
    private static final ThreadLocal<Boolean> needsParentRunFromHere = ThreadLocal.withInitial(() -> false);

    // permanent debug points

    public static List<Long> getPermanentDebugPoints() {
        try {
            Long rootId = getRootTestCaseResultId();
            // computeIfAbsent creates one list per root id, so every caller in a session shares
            // it. When id resolution fails completely the key is -1, and all sessions without a
            // root share that bucket.
            return permanentDebugPoints.computeIfAbsent(rootId, k -> Collections.synchronizedList(new ArrayList<>()));
        } catch (Exception e) {
            log.error("Failed to get permanent debug points", e);
            // This fallback list is never stored in the map, so edits made to it are lost.
            return Collections.synchronizedList(new ArrayList<>());
        }
    }

    public static void toggleBreakpoint(Long stepId) {
        List<Long> points = getPermanentDebugPoints();
        boolean wasAdded;

        // The toggle runs under the lock so that two concurrent toggles of the same step cannot
        // both add it.
        synchronized (points) {
            if (points.contains(stepId)) {
                points.remove(stepId);
                wasAdded = false;
            } else {
                points.add(stepId);
                wasAdded = true;
            }
        }

        log.debug("Toggled breakpoint on step {}: {}, current debug points: {}", stepId, wasAdded ? "added" : "removed", points);

        // The root result is updated before the server sync. Both steps swallow their own errors,
        // so a failed sync still leaves the local change in place.
        updateRootTestCaseResultEntity();

        syncDebugPointsToServer();
    }

    public static void setDebugPointsList(List<Long> debugPoints) {
        List<Long> points = getPermanentDebugPoints();
        // A HashSet drops duplicates but also loses the caller's order; e.g. [5, 3, 5] may come
        // out as [3, 5].
        List<Long> uniquePoints = new ArrayList<>(new HashSet<>(debugPoints));

        synchronized (points) {
            points.clear();
            points.addAll(uniquePoints);
        }

        log.debug("Set debug points list: {}", uniquePoints);

        updateRootTestCaseResultEntity();

        syncDebugPointsToServer();
    }

    public static void loadFromEntity(TestCaseEntity testCaseEntity) {
        if (testCaseEntity != null && testCaseEntity.getDebugPoints() != null) {
            List<Long> entityPoints = testCaseEntity.getDebugPoints();
            List<Long> points = getPermanentDebugPoints();

            // Unlike setDebugPointsList, the entity's points are copied as they are, duplicates
            // included, and nothing is sent to the server.
            synchronized (points) {
                points.clear();
                points.addAll(entityPoints);
            }

            log.info("Loaded {} debug points from test case entity: {}", entityPoints.size(), entityPoints);

            updateRootTestCaseResultEntity();
        } else {
            log.debug("No debug points found in test case entity");
        }
    }

    public static void loadRunFromHereStepIdFromEntity(TestCaseEntity testCaseEntity) {
        if (testCaseEntity != null && testCaseEntity.getRunFromHereStepId() != null) {
            Long stepId = testCaseEntity.getRunFromHereStepId();
            log.info("Loaded run-from-here step id from test case entity: {}", stepId);
            try {
                // The step id is stored only on the root result, with no server sync; if the root
                // result cannot be resolved, this is logged as a warning.
                TestCaseStateService.getDebuggingRootTestCaseResult().setRunFromHereStepId(stepId);
            } catch (Exception e) {
                log.warn("Failed to sync run-from-here step id to root test case result", e);
            }
        } else {
            log.debug("No run-from-here step id found in test case entity");
        }
    }

    /**
     * Empties the lists for the current root id but keeps their map entries; cleanupSession is
     * what removes the entries.
     */
    public static void clearForCurrentSession() {
        List<Long> permanent = getPermanentDebugPoints();
        List<Long> temporary = getTemporaryDebugPoints();

        synchronized (permanent) {
            permanent.clear();
        }
        synchronized (temporary) {
            temporary.clear();
        }
        log.debug("Cleared all debug points for current session");
    }

    /**
     * Wipes the points of every session, but the thread-local flags are reset only for the calling
     * thread.
     */
    public static void clearAll() {
        permanentDebugPoints.clear();
        temporaryDebugPoints.clear();
        needsParentNextBreakpoint.remove();
        needsParentStepReload.remove();
        needsParentRunFromHere.remove();
        log.debug("Cleared all debug points for all sessions");
    }

    public static void cleanupSession(Long rootId) {
        permanentDebugPoints.remove(rootId);
        temporaryDebugPoints.remove(rootId);
        log.debug("Cleaned up debug points storage for root ID: {}", rootId);
    }


    // temporary debug points

    public static List<Long> getTemporaryDebugPoints() {
        try {
            Long rootId = getRootTestCaseResultId();
            return temporaryDebugPoints.computeIfAbsent(rootId, k -> Collections.synchronizedList(new ArrayList<>()));
        } catch (Exception e) {
            log.error("Failed to get temporary debug points", e);
            return Collections.synchronizedList(new ArrayList<>());
        }
    }

    public static void addTemporaryDebugPoint(Long stepId) {
        List<Long> points = getTemporaryDebugPoints();
        synchronized (points) {
            // Duplicates are skipped, so the temporary list holds each step at most once.
            if (!points.contains(stepId)) {
                points.add(stepId);
                log.debug("Added temporary breakpoint: {} (local-only)", stepId);
            }
        }
    }

    public static void clearTemporaryDebugPoints() {
        List<Long> points = getTemporaryDebugPoints();
        synchronized (points) {
            if (!points.isEmpty()) {
                log.debug("Clearing {} temporary breakpoints", points.size());
                points.clear();
            }
        }
    }

    public static boolean shouldPauseOnBreakpoint(Long stepId) {
        // A step pauses if it is in either list; the two lookups are separate reads taken without
        // a shared lock.
        return getPermanentDebugPoints().contains(stepId) || getTemporaryDebugPoints().contains(stepId);
    }

    public static boolean isTemporaryBreakpoint(Long stepId) {
        return getTemporaryDebugPoints().contains(stepId);
    }

    // next-step breakpoint signal

    public static void setNeedsParentNextBreakpoint() {
        needsParentNextBreakpoint.set(true);
        log.debug("Set needsParentNextBreakpoint flag - parent runner must add temp breakpoint");
    }

    public static boolean consumeNeedsParentNextBreakpoint() {
        // Reading and then resetting makes the signal one-shot: a second consume returns false
        // until the flag is set again.
        boolean value = needsParentNextBreakpoint.get();
        if (value) {
            needsParentNextBreakpoint.set(false);
            log.debug("Consumed needsParentNextBreakpoint flag");
        }
        return value;
    }

    // mark step reload

    public static void setNeedsParentStepReload() {
        needsParentStepReload.set(true);
        log.debug("Set needsParentStepReload flag - parent runner must reload steps after step group completes");
    }

    public static boolean consumeNeedsParentStepReload() {
        boolean value = needsParentStepReload.get();
        if (value) {
            needsParentStepReload.set(false);
            log.debug("Consumed needsParentStepReload flag");
        }
        return value;
    }

    // run from here

    public static void setNeedsParentRunFromHere() {
        needsParentRunFromHere.set(true);
        log.debug("Set needsParentRunFromHere flag - parent runner must handle the jump");
    }

    public static boolean consumeNeedsParentRunFromHere() {
        boolean value = needsParentRunFromHere.get();
        if (value) {
            needsParentRunFromHere.set(false);
            log.debug("Consumed needsParentRunFromHere flag");
        }
        return value;
    }

    // helpers

    private static void updateRootTestCaseResultEntity() {
        try {
            TestCaseResult rootResult = resolveRootTestCaseResult();
            if (rootResult == null) return;

            List<Long> points = getPermanentDebugPoints();
            synchronized (points) {
                // Stores a copy, so later edits to the shared list do not show through the result
                // entity.
                rootResult.setDebugPoints(new ArrayList<>(points));
            }
        } catch (Exception e) {
            log.warn("Failed to update root test case result entity", e);
        }
    }

    /**
     * If the test case state lookup throws, DebuggerStateService's root result is used instead,
     * and that result may be null.
     */
    private static TestCaseResult resolveRootTestCaseResult() {
        try {
            return TestCaseStateService.getDebuggingRootTestCaseResult();
        } catch (Exception e) {
            return DebuggerStateService.getRootTestCaseResult();
        }
    }

    private static void syncDebugPointsToServer() {
        try {
            TestCaseResult rootResult = resolveRootTestCaseResult();
            if (rootResult == null) {
                log.warn("Skipping debug points server sync; no root test case result for current session");
                return;
            }

            EnvironmentEntity environment = DebuggerTestDeviceRunner.getRunnerEnvironmentEntity();
            HttpClient httpClient = DebuggerTestDeviceRunner.getHttpClient();
            List<Long> points = getPermanentDebugPoints();
            List<Long> snapshot;
            synchronized (points) {
                snapshot = new ArrayList<>(points);
            }
            // A new factory is built for each sync. The snapshot is taken under the lock, so the
            // server receives a consistent list.
            new DebuggingServiceFactory().getService().updateDebugPoints(rootResult, snapshot, environment, httpClient);
            log.debug("Synced {} debug points to server", snapshot.size());
        } catch (Exception e) {
            log.error("Failed to sync debug points to server", e);
        }
    }

    private static Long getRootTestCaseResultId() {
        try {
            return TestCaseStateService.getDebuggingRootTestCaseResult().getId();
        } catch (Exception e) {
            Long rootId = rootTestCaseResultIdFromSessionKey();
            if (rootId != null) {
                return rootId;
            }
            log.error("Failed to get root test case result ID", e);
            // -1 then serves as the shared fallback key in both maps.
            return -1L;
        }
    }

    private static Long rootTestCaseResultIdFromSessionKey() {
        String sessionKey = DebuggingService.getCurrentSyncKey();
        if (sessionKey == null) {
            return null;
        }
        // Splits at the first '#' into at most two parts, e.g. "abc#42" gives 42. A key without
        // '#', or one whose tail is not numeric, yields null.
        String[] parts = sessionKey.split("#", 2);
        if (parts.length != 2) {
            return null;
        }
        try {
            return Long.parseLong(parts[1]);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }
}
