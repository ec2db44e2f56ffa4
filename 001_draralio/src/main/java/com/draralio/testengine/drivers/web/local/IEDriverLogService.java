/*
 * Sets up an IEDriverServer service builder to write TRACE-level output to a fresh log file under
 * an "iedriver" folder inside the log path, and trims older files from that folder.
 * applyTraceLogging always turns silent mode off, then asks resolveLogFile for a file. When no
 * file can be prepared (data path unset, folder not creatable, or any exception), null comes back
 * and the builder gets no log file or level. Pruning is started on a daemon thread before the new
 * file name is built, so startup never waits on it.
 */
package com.draralio.testengine.drivers.web.local;

import com.draralio.testengine.utilities.PathUtil;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.ie.InternetExplorerDriverLogLevel;
import org.openqa.selenium.ie.InternetExplorerDriverService;

@Log4j2
public final class IEDriverLogService {
    private static final String LOG_DIR = "iedriver";
    private static final String LOG_FILE_PREFIX = "iedriver-";
    private static final String LOG_FILE_SUFFIX = ".log";
    private static final DateTimeFormatter LOG_TIMESTAMP = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss");

    /**
     * Counted over matching files only; pruning starts once 100 exist and cuts the set to 99, so
     * the file about to be created brings it back to 100.
     */
    private static final int MAX_RETAINED_LOGS = 100;

    private IEDriverLogService() {
    }

    public static void applyTraceLogging(InternetExplorerDriverService.Builder builder, int port) {
        // Silent mode is turned off even when no log file is obtained below.
        builder.withSilent(false);
        File logFile = resolveLogFile(port);
        if (logFile == null) {
            return;
        }
        builder.withLogFile(logFile).withLogLevel(InternetExplorerDriverLogLevel.TRACE);
        log.info("IEDriverServer on port {} logging at TRACE to {}", port, logFile.getAbsolutePath());
    }

    private static File resolveLogFile(int port) {
        try {
            String logPath = PathUtil.getInstance().getLogPath();
            // The data path is only checked for null here, never used; both must be set before a
            // log file is chosen.
            if (logPath == null || PathUtil.getInstance().getDraralioDataPath() == null) {
                log.warn("Agent data directory is not set, continuing without an IEDriverServer log");
                return null;
            }
            File logDir = new File(logPath, LOG_DIR);
            if (!logDir.exists() && !logDir.mkdirs()) {
                log.warn("Could not create IEDriverServer log directory {}, continuing without a driver log", logDir);
                return null;
            }
            // Pruning runs on a daemon thread so startup does not wait on directory listing and
            // deletes.
            pruneOldLogsAsync(logDir);
            String timestamp = LocalDateTime.now().format(LOG_TIMESTAMP);
            // Names follow iedriver-<yyyyMMdd-HHmmss>-<port>.log, so two drivers started in the
            // same second on different ports still get separate files.
            return new File(logDir, LOG_FILE_PREFIX + timestamp + "-" + port + LOG_FILE_SUFFIX);
        } catch (Exception e) {
            log.warn("Could not prepare IEDriverServer log file: {}", e.getMessage());
            return null;
        }
    }

    private static void pruneOldLogsAsync(File logDir) {
        Thread t = new Thread(() -> pruneOldLogs(logDir));
        // A daemon thread does not keep the JVM alive, so pruning may be cut short at exit.
        t.setDaemon(true);
        t.start();
    }

    private static void pruneOldLogs(File logDir) {
        try {
            // The filter keeps pruning away from unrelated files in the folder; listFiles gives
            // null when the folder cannot be listed.
            File[] logs = logDir.listFiles((dir, name) -> name.startsWith(LOG_FILE_PREFIX) && name.endsWith(LOG_FILE_SUFFIX));
            if (logs == null || logs.length < MAX_RETAINED_LOGS) {
                return;
            }
            // Each timestamp is read once, so sort keys stay fixed even if a file is touched while
            // sorting.
            Map<File, Long> modifiedAt = new HashMap<>();
            for (File logFile : logs) {
                modifiedAt.put(logFile, logFile.lastModified());
            }
            // Sorted newest first, so deletion starts from the oldest end.
            Arrays.sort(logs, Comparator.comparingLong(modifiedAt::get).reversed());
            int deleted = 0;
            // Keep the newest logs, leaving room for the one about to be created
            for (int i = MAX_RETAINED_LOGS - 1; i < logs.length; i++) {
                // Files that fail to delete are simply not counted and are not retried.
                if (logs[i].delete()) {
                    deleted++;
                }
            }
            log.debug("Pruned {} old IEDriverServer logs from {}", deleted, logDir);
        } catch (Exception e) {
            // Failures are logged only at debug level and never reach driver startup.
            log.debug("Could not prune old IEDriverServer logs: {}", e.getMessage());
        }
    }
}
