/*
 * Finds an ffmpeg executable once and caches it for every later call. The bundled "ffmpeg" folder
 * under the agent root is tried first, then each PATH entry in order. The first candidate that is
 * a regular, executable file wins. The outcome, found or not, is logged once on that first call.
 */
package com.draralio.testengine.service.video.tools.ffmpeg;

import com.draralio.testengine.utilities.PathUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.SystemUtils;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class FFmpegLocatorService {
    private static final String FFMPEG_BUNDLE_DIRECTORY = "ffmpeg";
    private static final String FFMPEG_WINDOWS = "ffmpeg.exe";
    private static final String FFMPEG_POSIX = "ffmpeg";
    private static final String PATH_ENV = "PATH";

    private Path ffmpegPath;
    /**
     * Set before the search runs, so a null result is also cached and the lookup is never repeated
     * for the life of this instance.
     */
    private boolean resolved;

    /**
     * Synchronized so concurrent first callers neither search twice nor see the flag set before
     * the path is assigned.
     */
    public synchronized Path locate() {
        if (resolved) {
            return ffmpegPath;
        }
        resolved = true;
        ffmpegPath = fromAgentRoot();
        if (ffmpegPath == null) {
            ffmpegPath = fromEnvironmentPath();
        }
        logResolution();
        return ffmpegPath;
    }

    private Path fromAgentRoot() {
        String rootPath = PathUtil.getInstance().getRootPath();
        if (rootPath == null) {
            return null;
        }
        return executableOrNull(Paths.get(rootPath, FFMPEG_BUNDLE_DIRECTORY, ffmpegFileName()));
    }

    private Path fromEnvironmentPath() {
        String systemPath = System.getenv(PATH_ENV);
        if (systemPath == null) {
            return null;
        }
        // Entries are tried in PATH order, so the first directory holding an executable ffmpeg is
        // chosen, as a shell would pick it.
        for (String entry : systemPath.split(File.pathSeparator)) {
            Path candidate = executableOrNull(Paths.get(entry, ffmpegFileName()));
            if (candidate != null) {
                return candidate;
            }
        }
        return null;
    }

    private void logResolution() {
        if (ffmpegPath == null) {
            log.warn("ffmpeg not found under the agent root or on PATH, execution video capture is disabled");
            return;
        }
        log.info("Resolved ffmpeg for execution video capture at {}", ffmpegPath);
    }

    private Path executableOrNull(Path candidate) {
        // Both checks are needed: a directory named ffmpeg, or a file without execute permission,
        // is rejected.
        if (Files.isRegularFile(candidate) && Files.isExecutable(candidate)) {
            return candidate;
        }
        return null;
    }

    private String ffmpegFileName() {
        return SystemUtils.IS_OS_WINDOWS ? FFMPEG_WINDOWS : FFMPEG_POSIX;
    }
}
