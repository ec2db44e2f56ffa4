package com.draralio.testengine.service.video;

import com.draralio.testengine.utilities.PathUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Owns the on-disk artifact for an execution-video capture: resolving its location, creating the
 * configured base directory, and cleaning up stale files from earlier runs.
 */
@Log4j2
@Service
public class ExecutionVideoFileService {

    private static final String NAME_SEPARATOR = "_";

    // Guards the stale-video sweep so it runs only once per service instance.
    private final AtomicBoolean swept = new AtomicBoolean();

    /**
     * Resolves the artifact path under the configured video directory, named by result entity
     * type, result entity id and {@code generation}.
     */
    public Path videoFile(ExecutionVideoSession session, int generation) {
        // Example: a test-case session with result id 42 at generation 3 gives
        // "TEST_CASE_RESULT_42_3.mp4". The generation keeps a restarted capture from reusing the
        // earlier file name.
        String fileName = session.resultEntityType().name() + NAME_SEPARATOR + session.getResultEntityId()
                + NAME_SEPARATOR + generation + ".mp4";
        return videosDirectory().resolve(fileName);
    }

    /**
     * Creates the configured video base directory if it does not yet exist. Returns whether it is
     * usable. Failures are logged, not thrown.
     */
    public boolean createVideoDirectory() {
        Path directory = videosDirectory();
        try {
            Files.createDirectories(directory);
            return true;
        } catch (IOException e) {
            log.error("Failed to create execution video directory {}", directory, e);
            return false;
        }
    }

    /**
     * Sweeps the video directory once, deleting files not modified in the last 24 hours.
     */
    public void sweepStaleVideosOnce() {
        // Only the first caller wins the flag, so later or concurrent calls return at once. The
        // flag is set even if the sweep below fails, so it is never retried.
        if (!swept.compareAndSet(false, true)) {
            return;
        }
        Path directory = videosDirectory();
        // If the directory does not exist there is nothing to sweep, and Files.list would throw.
        if (!Files.isDirectory(directory)) {
            return;
        }
        // Example: run at 10:00, a file last modified before 10:00 the previous day is deleted. A
        // file exactly at the cutoff is kept.
        Instant cutoff = Instant.now().minus(24, ChronoUnit.HOURS);
        // Files.list holds an open directory handle, so it must be closed; try-with-resources does
        // that.
        try (Stream<Path> files = Files.list(directory)) {
            files.filter(file -> isOlderThan(file, cutoff)).forEach(this::deleteQuietly);
        } catch (IOException e) {
            log.warn("Failed to sweep stale execution videos in {}", directory, e);
        }
    }

    /** Deletes an artifact, logging rather than throwing on failure. */
    public void deleteQuietly(Path file) {
        // A null path is a no-op so callers may pass whatever file they hold.
        if (file == null) {
            return;
        }
        try {
            Files.deleteIfExists(file);
        } catch (IOException e) {
            log.warn("Failed to delete execution video artifact {}", file, e);
        }
    }

    private boolean isOlderThan(Path file, Instant cutoff) {
        try {
            return Files.getLastModifiedTime(file).toInstant().isBefore(cutoff);
        } catch (IOException e) {
            // A file whose time cannot be read is kept, so one unreadable entry does not stop the
            // sweep.
            return false;
        }
    }

    private Path videosDirectory() {
        return Paths.get(PathUtil.getInstance().getVideosPath());
    }
}
