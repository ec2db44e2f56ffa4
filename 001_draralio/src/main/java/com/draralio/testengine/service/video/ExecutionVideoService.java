package com.draralio.testengine.service.video;

import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionVideoMode;
import com.draralio.testengine.enums.ScreenRecorderType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.video.tools.ScreenRecorder;
import com.draralio.testengine.service.video.uploader.ExecutionVideoUploader;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Single entry point the driver-session lifecycle calls into. Owns the shared start/guard logic —
 * the environment gate and the replacement of a stale capture — then delegates the
 * actual capture to the {@link ScreenRecorder} selected for this run by {@link ScreenRecorderFactory},
 * so backend-specific start/stop nuances stay in the implementations.
 *
 * <p>All state is tracked per session ({@code resultEntityId + driver session type}) so tests,
 * suites and environments recording at the same time never stomp one another's capture. A
 * monotonically increasing per-session generation identifies each capture for upload and
 * stale-retry detection.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class ExecutionVideoService {

    private static final String KEY_SEPARATOR = ":";

    private final ScreenRecorderFactory screenRecorderFactory;
    private final ExecutionVideoFileService executionVideoFileService;
    private final ExecutionVideoUploader executionVideoUploader;

    // Per-session capture owned here: one keyed entry per active capture. ConcurrentHashMap gives
    // atomic remove, so only one stop path owns a capture.
    private final Map<String, ActiveCapture> captures = new ConcurrentHashMap<>();
    // Monotonic per-session generation, used to invalidate stale retry uploads for the same result.
    private final Map<String, Integer> generations = new ConcurrentHashMap<>();

    /**
     * Starts capture for a driver session if the environment opts in. A capture still running for
     * the same session is aborted first. Every failure is logged and swallowed so capture can never
     * affect the run.
     */
    public void start(EnvironmentEntity environment, DriverSessionType driverSessionType, Long resultEntityId) {
        // A null result id can't form a session key or a file name, so capture is skipped.
        if (!isEnabled(environment) || resultEntityId == null) {
            return;
        }
        // Clear stale artifacts from earlier runs, once.
        executionVideoFileService.sweepStaleVideosOnce();
        ExecutionVideoSession session = new ExecutionVideoSession(driverSessionType, resultEntityId);
        String key = recorderKey(session);
        // A still-running capture for this session is stale: abort it before starting a new one.
        abortByKey(key);
        ScreenRecorder recorder = screenRecorderFactory.getScreenRecorder(environment);
        // The checks run in this order, so the directory is only created when a recorder will
        // actually start.
        if (!isRecordable(recorder, session) || !executionVideoFileService.createVideoDirectory()) {
            return;
        }
        beginCapture(session, key, recorder);
    }

    /**
     * Whether a capture may start. A missing recorder means the lab doesn't qualify; an
     * unsupported backend is skipped cleanly without error. Same for the one-screen-recorder
     * limit on desktop.
     */
    private boolean isRecordable(ScreenRecorder recorder, ExecutionVideoSession session) {
        if (recorder == null) {
            log.info("No execution video backend applies to {}, skipping capture", session);
            return false;
        }
        if (!recorder.isSupported()) {
            log.info("Execution video backend {} is unavailable here, skipping capture for {}",
                    recorder.getType(), session);
            return false;
        }
        if (!canStart(recorder)) {
            log.info("Execution video capture limit reached, skipping capture for {}", session);
            return false;
        }
        return true;
    }

    /**
     * Stops the session's capture and hands a completed recording to the uploader. Stop is atomic:
     * the pending-capture entry is removed first, so only one path can ever stop or upload it; a
     * later stop for the same session is a no-op. A recording the recorder reports as unusable is
     * deleted instead of uploaded.
     */
    public void stopAndUpload(DriverSessionType driverSessionType, Long resultEntityId) {
        if (resultEntityId == null) {
            return;
        }
        ExecutionVideoSession session = new ExecutionVideoSession(driverSessionType, resultEntityId);
        String key = recorderKey(session);
        // Removing first makes the stop atomic. A concurrent stop, abort or abortAll then finds no
        // entry and does nothing, so a capture is stopped and uploaded at most once.
        ActiveCapture capture = captures.remove(key);
        if (capture == null) {
            return;
        }
        if (!capture.recorder().stop()) {
            log.warn("Execution video produced no usable output for session {}", session.key());
            executionVideoFileService.deleteQuietly(capture.file());
            return;
        }
        int generation = capture.generation();
        // The uploader gets a check instead of a fixed flag. A later start for the same key bumps
        // the generation, so a retrying upload of an older file can see it is stale.
        executionVideoUploader.triggerUploadTask(session, capture.file(),
                () -> isCurrentGeneration(key, generation));
    }

    /**
     * Aborts a session's in-flight capture without uploading it.
     */
    public void abort(DriverSessionType driverSessionType, Long resultEntityId) {
        if (resultEntityId == null) {
            return;
        }
        abortByKey(recorderKey(new ExecutionVideoSession(driverSessionType, resultEntityId)));
    }

    /**
     * Aborts every capture still running for this run ({@code runUuid}), so any session whose
     * normal teardown didn't run is torn down rather than left running.
     */
    public void abortAll() {
        String runPrefix = runPrefix();
        // The keys are copied to a list first, so removing entries does not happen while the live
        // key set is being streamed. Only keys with this run's prefix are aborted.
        List<String> runKeys = captures.keySet().stream().filter(key -> key.startsWith(runPrefix)).toList();
        runKeys.forEach(this::abortByKey);
    }

    /**
     * Starts the selected recorder for the session under a new generation. A start failure is
     * logged and no capture is registered.
     */
    private void beginCapture(ExecutionVideoSession session, String key, ScreenRecorder recorder) {
        // The first start for a key gets 1, and each later start adds one. The counter grows even
        // when the recorder fails to start, so a failed attempt never shares a file name with a
        // later one.
        int generation = generations.merge(key, 1, Integer::sum);
        Path file = executionVideoFileService.videoFile(session, generation);
        if (!recorder.start(file)) {
            log.warn("Execution video capture could not be started for session {}, recorder {}",
                    session.key(), recorder.getType());
            return;
        }
        // The capture is registered only after a successful start, so stop and abort never see a
        // recorder that isn't running.
        captures.put(key, new ActiveCapture(recorder, file, generation));
        log.info("Execution video capture started for session {}", session.key());
    }

    private void abortByKey(String key) {
        ActiveCapture capture = captures.remove(key);
        if (capture != null) {
            log.info("Aborting execution video capture for session {}", key);
            capture.recorder().abort();
        }
    }

    /**
     * One desktop (FFmpeg) screen recording at a time: the screen is a single shared resource, so
     * concurrent captures would mix their frames. Other recorder types are not limited here.
     */
    private boolean canStart(ScreenRecorder recorder) {
        if (recorder.getType() != ScreenRecorderType.FFMPEG) {
            return true;
        }
        long running = captures.values().stream()
                .filter(capture -> capture.recorder().getType() == ScreenRecorderType.FFMPEG).count();
        // Only captures registered in this service are counted. A capture whose start is still in
        // progress is not yet counted.
        if (running >= 1) {
            log.warn("A desktop execution video capture is already running, skipping this session");
            return false;
        }
        return true;
    }

    private boolean isCurrentGeneration(String key, int generation) {
        // A key with no generation entry counts as current. Generations are never removed here, so
        // once a capture has started its key always has an entry.
        return generations.getOrDefault(key, generation) == generation;
    }

    private boolean isEnabled(EnvironmentEntity environment) {
        if (environment == null || environment.getEnvSettings() == null) {
            return false;
        }
        // First choice: the environment's execution video mode, when set.
        ExecutionVideoMode videoMode = environment.getEnvSettings().getExecutionVideoMode();
        if (videoMode != null) {
            return videoMode.isEnabled();
        }
        // Otherwise fall back to the legacy boolean toggle; only an explicit false disables capture.
        return !Boolean.FALSE.equals(environment.getEnvSettings().getCaptureExecutionVideo());
    }

    /** Session-unique key ({@code runUuid:driverSessionType:resultEntityId}) within this agent run. */
    private String recorderKey(ExecutionVideoSession session) {
        return runPrefix() + session.key();
    }

    private String runPrefix() {
        String runUuid = TestDeviceRunner.getUuid();
        // With no run UUID the prefix is just ":". Keys still work, but abortAll then matches
        // every key with that empty prefix.
        return (runUuid == null ? "" : runUuid) + KEY_SEPARATOR;
    }

    /** Immutable capture state for one in-flight session: the recorder, its output file, and the
     * generation used to invalidate stale retry uploads. */
    private record ActiveCapture(ScreenRecorder recorder, Path file, int generation) { }
}
