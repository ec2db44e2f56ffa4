package com.draralio.testengine.service.analytics;

import com.draralio.testengine.utilities.PathUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import lombok.extern.log4j.Log4j2;

/**
 * Buffers analytics events to NDJSON spill files on disk during test execution
 * and uploads them to S3 via presigned URLs.
 *
 * All three table types use a plain NDJSON (newline-delimited JSON) spill+upload
 * pattern: events accumulate as raw JSON lines; at flush time each table's spill
 * files are merged and uploaded to S3.
 *
 * Spill directory layout:
 *   <draraLioDataPath>/.analytics/<table_name>/<tenantTsid>/<runId>.ndjson
 */
@Log4j2
public class AnalyticsEventSpillBuffer {

    public static final String TABLE_AUTO_HEAL      = "fct_element_auto_heal_events";
    public static final String TABLE_FALSE_POSITIVE = "fct_auto_heal_false_positive_events";
    public static final String TABLE_DIM_STEP_RESULTS = "dim_test_step_results";

    public static final String ANALYTICS_DIR   = ".analytics";

    private static final String NDJSON_SUFFIX    = ".ndjson";
    private static final String UPLOAD_SUFFIX    = ".uploading";

    /** Maximum number of retry attempts for dim_test_step_results S3 upload. */
    public static final int DIM_FLUSH_MAX_RETRIES = 2;

    /**
     * Maximum rows buffered per dim_test_step_results file before it is rotated.
     * When this limit is reached the current file is sealed and a new one is opened,
     * ensuring no single file grows unbounded during large test-suite runs.
     */
    private static final long DIM_BATCH_SIZE_LIMIT = 50_000L;
    /** Warning emitted when the dim buffer reaches this fraction of {@link #DIM_BATCH_SIZE_LIMIT}. */
    private static final long    DIM_BATCH_SIZE_WARNING_THRESHOLD = (long)(DIM_BATCH_SIZE_LIMIT * 0.8);

    /** Protects file state between appenders and flushAll().
     *  Read lock  → appender holds while writing rows.
     *  Write lock → flushAll holds while snapshotting, merging, and deleting files. */
    private static final ReentrantReadWriteLock FLUSH_LOCK = new ReentrantReadWriteLock();

    private final String runId;
    private final String tenantTsid;

    private final File autoHealFile;
    private final File falsePositiveFile;

    // ── dim_test_step_results rotation (size-aware) ──────────────────────────
    // The active file receives appends; when it reaches DIM_BATCH_SIZE_LIMIT rows
    // it is sealed into sealedDimFiles and a new active file is opened.
    // flushDimStepResultsWithRetry uploads all sealed files PLUS the active file.
    private File       dimStepResultFile;
    private final List<File> sealedDimFiles     = new ArrayList<>();
    private int            dimFileSeq           = 0;
    private final AtomicLong dimRowCount        = new AtomicLong(0);

    public AnalyticsEventSpillBuffer(String runId, String tenantTsid) {
        this.runId      = runId;
        this.tenantTsid = tenantTsid;
        File baseDir = resolveBaseSpillDir();
        this.autoHealFile      = spillFile(baseDir, TABLE_AUTO_HEAL,      tenantTsid, runId);
        this.falsePositiveFile = spillFile(baseDir, TABLE_FALSE_POSITIVE,  tenantTsid, runId);
        this.dimStepResultFile = spillFile(baseDir, TABLE_DIM_STEP_RESULTS, tenantTsid, runId);
        log.debug("AnalyticsEventSpillBuffer created; runId={} tenantTsid={}", runId, tenantTsid);
    }

    // ── Static flush ─────────────────────────────────────────────────────────

    /**
     * Uploads all accumulated spill files in the base analytics directory to their S3 paths.
     *
     * <p>Each table's spill files are individually rotated into per-table {@code .uploading}
     * snapshots and uploaded independently. If one table's upload fails, its snapshot is
     * restored for the next flush cycle; other tables commit their data normally.</p>
     *
     * @param presignedUrlsFetcher supplier returning tableName → presignedUrl;
     *                             called once before any file rotation
     * @param s3FilePutter         callback (presignedUrl, localFile) → void
     */
    public static void flushAll(Supplier<Map<String, String>> presignedUrlsFetcher,
                                BiConsumer<String, File> s3FilePutter) {
        File baseDir = resolveBaseSpillDir();

        // Only the auto-heal and false-positive tables are flushed here. dim_test_step_results
        // files are left alone and go through flushDimStepResultsWithRetry instead.
        String[] ndjsonTables = {TABLE_AUTO_HEAL, TABLE_FALSE_POSITIVE};
        boolean hasData = false;
        for (String table : ndjsonTables) {
            File tableDir = new File(baseDir, table);
            if (tableDir.isDirectory() && hasNdjsonFiles(tableDir)) {
                hasData = true;
                break;
            }
        }
        // Returning before the URL fetch means an idle cycle never calls presignedUrlsFetcher.
        if (!hasData) {
            log.debug("No analytics spill files found; skipping flush");
            return;
        }

        // URLs fetched first so a fetch failure leaves all files intact for the next cycle.
        Map<String, String> urls = presignedUrlsFetcher.get();

        // PHASE 1: rotate + snapshot + merge (write lock).
        // Rotation and merging are separated from S3 uploads so that network I/O
        // does NOT block concurrent appenders.
        // Each table independently gets its own .uploading snapshot; merge output
        // is per-table so a merge failure on one table doesn't affect others.
        Map<String, FlushBundle> bundles = new HashMap<>();

        // Taking the write lock waits for every appender holding the read lock to finish. No
        // half-written batch can be renamed into a snapshot.
        FLUSH_LOCK.writeLock().lock();
        try {
            for (String table : ndjsonTables) {
                File tableDir = new File(baseDir, table);
                if (!tableDir.isDirectory()) continue;

                // Files are renamed rather than copied. An appender that runs after the lock is
                // released reopens its .ndjson path and starts a new file.
                List<File> snapshots = rotateToSnapshots(tableDir);
                if (snapshots.isEmpty()) continue;

                String url = urls.get(table);
                // A table with no usable URL gets its snapshots renamed back to .ndjson, so the
                // rows are retried on the next call. The other tables still proceed.
                if (url == null || url.isBlank()) {
                    log.warn("No presigned URL for {}; restoring {} file(s) for next flush",
                            table, snapshots.size());
                    restoreSnapshots(snapshots);
                    continue;
                }

                // Merge per-table so a failure here is isolated to this table.
                File merged = new File(baseDir, "merged__" + table + UPLOAD_SUFFIX);
                try {
                    mergeFiles(snapshots, merged);
                    bundles.put(table, new FlushBundle(url, snapshots, merged));
                } catch (IOException e) {
                    log.error("Failed to merge snapshots for table {}; restoring", table, e);
                    // A partial merge output is discarded. Only the snapshots hold the data.
                    merged.delete();
                    restoreSnapshots(snapshots);
                }
            }
        } finally {
            FLUSH_LOCK.writeLock().unlock();
        }
        // Write lock released — S3 uploads happen here without blocking appenders.

        // PHASE 2: S3 uploads (no locks held, appenders free to run).
        Map<String, Boolean> uploadOk = new HashMap<>();
        for (Map.Entry<String, FlushBundle> e : bundles.entrySet()) {
            String table   = e.getKey();
            FlushBundle b  = e.getValue();
            try {
                // This runs with no lock held, so appenders keep writing to fresh .ndjson files
                // while the upload is in progress.
                s3FilePutter.accept(b.url, b.merged);
                log.info("Flushed {} file(s) ({} bytes) to table {}", b.snapshots.size(), b.merged.length(), table);
                uploadOk.put(table, Boolean.TRUE);
            } catch (Exception ex) {
                log.error("Failed to upload table {}; restoring for next flush", table, ex);
                uploadOk.put(table, Boolean.FALSE);
            }
        }

        // PHASE 3: finalize snapshots (write lock).
        FLUSH_LOCK.writeLock().lock();
        try {
            for (Map.Entry<String, FlushBundle> e : bundles.entrySet()) {
                FlushBundle b = e.getValue();
                // A missing entry counts as failure, the same as FALSE.
                if (Boolean.TRUE.equals(uploadOk.get(e.getKey()))) {
                    // Each snapshot is deleted before pruning so its tenant directory can become
                    // empty. The next append recreates that directory (see appendRows).
                    b.snapshots.forEach(f -> { f.delete(); pruneEmptyDirs(f.getParentFile(), baseDir); });
                } else {
                    // Restored files are picked up again on the next flush, together with any rows
                    // appended since.
                    restoreSnapshots(b.snapshots);
                }
                // The merged file is deleted on both paths. Only the snapshots carry data across
                // cycles.
                b.merged.delete();
            }
        } finally {
            FLUSH_LOCK.writeLock().unlock();
        }
    }

    // ── Helpers for flushAll phases ───────────────────────────────────────────

    private static class FlushBundle {
        final String    url;
        final List<File> snapshots;
        final File      merged;
        FlushBundle(String url, List<File> snapshots, File merged) {
            this.url = url; this.snapshots = snapshots; this.merged = merged;
        }
    }

    /**
     * File.delete on a directory succeeds only when it is empty. The walk upward therefore stops
     * at the first non-empty directory, at stopAt, or at the filesystem root, and stopAt itself is
     * never removed.
     */
    private static void pruneEmptyDirs(File dir, File stopAt) {
        while (dir != null && !dir.equals(stopAt) && dir.delete()) {
            dir = dir.getParentFile();
        }
    }

    /**
     * Renames all non-empty {@code .ndjson} files in the table tree to
     * {@code .uploading} snapshots and returns them. New appends after each rename
     * land in a fresh {@code .ndjson} file and will be flushed in the next cycle.
     */
    private static List<File> rotateToSnapshots(File tableDir) {
        List<File> snapshots = new ArrayList<>();
        File[] tenantDirs = tableDir.listFiles(File::isDirectory);
        if (tenantDirs == null) return snapshots;
        for (File tenantDir : tenantDirs) {
            File[] files = tenantDir.listFiles(
                    f -> f.isFile() && f.getName().endsWith(NDJSON_SUFFIX) && f.length() > 0);
            if (files == null) continue;
            for (File f : files) {
                File snapshot = new File(f.getParent(),
                        f.getName().replace(NDJSON_SUFFIX, UPLOAD_SUFFIX));
                // When a rename fails, the file keeps its .ndjson name and is tried again on the
                // next flush.
                if (f.renameTo(snapshot)) {
                    snapshots.add(snapshot);
                } else {
                    log.warn("Could not rotate {}; skipping this flush", f.getName());
                }
            }
        }
        return snapshots;
    }

    private static boolean hasNdjsonFiles(File tableDir) {
        File[] tenantDirs = tableDir.listFiles(File::isDirectory);
        if (tenantDirs == null) return false;
        for (File tenantDir : tenantDirs) {
            File[] files = tenantDir.listFiles(
                    f -> f.isFile() && f.getName().endsWith(NDJSON_SUFFIX) && f.length() > 0);
            if (files != null && files.length > 0) return true;
        }
        return false;
    }

    /**
     * This is a byte concatenation in list order. Every row was written with a trailing newline,
     * so the joined output is still one JSON object per line.
     */
    private static void mergeFiles(List<File> sources, File dest) throws IOException {
        byte[] buf = new byte[8192];
        try (OutputStream out = Files.newOutputStream(dest.toPath())) {
            for (File source : sources) {
                try (InputStream in = Files.newInputStream(source.toPath())) {
                    int n;
                    while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                }
            }
        }
    }

    // ── Public append API ─────────────────────────────────────────────────────

    /** Writes auto-heal event rows to the NDJSON spill file (one JSON line per row). */
    public void appendAutoHealRows(List<String> rows) {
        appendRows(autoHealFile, rows, TABLE_AUTO_HEAL);
    }

    /** Writes false-positive event rows to the NDJSON spill file (one JSON line per row). */
    public void appendFalsePositiveRows(List<String> rows) {
        appendRows(falsePositiveFile, rows, TABLE_FALSE_POSITIVE);
    }

    /** Writes dim_test_step_results rows to the NDJSON spill file (one JSON line per row).
     *
     * <p>Size-based rotation: if the current in-flight file has reached
     * {@link #DIM_BATCH_SIZE_LIMIT} rows, it is sealed (added to
     * {@link #sealedDimFiles}) and a fresh active file is opened.  All sealed files
     * plus the active file are uploaded together during
     * {@link #flushDimStepResultsWithRetry}.
     *
     * <p>Warning threshold: logs a warning when the row count crosses
     * {@link #DIM_BATCH_SIZE_WARNING_THRESHOLD} (80 % of the limit).
     */
    public synchronized void appendDimStepResultRows(List<String> rows) {
        if (rows == null || rows.isEmpty()) return;

        // The limit is checked before writing, so a file can go past it by up to one batch. For
        // example, 49,999 rows plus a 1,000-row batch gives 50,999 rows, and the next call
        // rotates.
        long current = dimRowCount.get();
        if (current >= DIM_BATCH_SIZE_LIMIT) {
            rotateDimFile();
            current = 0;
        } else if (current >= DIM_BATCH_SIZE_WARNING_THRESHOLD) {
            log.warn("dim_test_step_results buffer is at 80% capacity ({} rows buffered)", current);
        }

        int written = appendRows(dimStepResultFile, rows, TABLE_DIM_STEP_RESULTS);
        // Only rows actually written are counted. A failed append adds 0.
        dimRowCount.addAndGet(written);
    }

    // ── dim_test_step_results rotation ────────────────────────────────────────

    /**
     * Seals the current active dim file and opens a fresh one.
     *
     * <p>Must be called while holding the {@code synchronized} monitor on {@code this}.
     * The sealed file remains on disk until {@link #flushDimStepResultsWithRetry} uploads it.</p>
     */
    private void rotateDimFile() {
        // An empty or missing active file is not sealed. It is simply replaced by the next
        // sequence name.
        if (dimStepResultFile.exists() && dimStepResultFile.length() > 0) {
            sealedDimFiles.add(dimStepResultFile);
            log.info("Sealed dim_test_step_results file {} ({} rows)",
                    dimStepResultFile.getName(), dimRowCount.get());
        }
        dimFileSeq++;
        // New file name includes a sequence suffix so sealed and active files don't collide.
        dimStepResultFile = spillFile(
                resolveBaseSpillDir(), TABLE_DIM_STEP_RESULTS, tenantTsid, runId + "_" + dimFileSeq);
        dimRowCount.set(0);
    }

    /**
     * Uploads the buffered dim_test_step_results NDJSON files to S3 with exponential-backoff retry.
     *
     * @param presignedUrl presigned S3 URL for {@code dim_test_step_results}
     * @param s3FilePutter called with (url, localFile) on each attempt
     * @param maxRetries   maximum additional attempts after the first
     */
    public void flushDimStepResultsWithRetry(String presignedUrl,
                                              BiConsumer<String, File> s3FilePutter,
                                              int maxRetries) {
        // Collect all dim files (sealed + active) for flushing and rename each
        // from .ndjson to an .uploading snapshot while holding this instance's monitor.
        List<File> snapshots;
        File merged;

        // Holding the instance monitor keeps appendDimStepResultRows from rotating or appending
        // while the file list is gathered and renamed.
        synchronized (this) {
            List<File> allDimFiles = new ArrayList<>();
            allDimFiles.addAll(sealedDimFiles);
            if (dimStepResultFile.exists() && dimStepResultFile.length() > 0) {
                allDimFiles.add(dimStepResultFile);
            }
            if (allDimFiles.isEmpty()) {
                log.debug("No dim_test_step_results rows to flush for this run");
                return;
            }

            snapshots = new ArrayList<>();
            for (File file : allDimFiles) {
                File snapshot = new File(file.getParent(),
                        file.getName().replace(NDJSON_SUFFIX, UPLOAD_SUFFIX));
                if (file.renameTo(snapshot)) {
                    snapshots.add(snapshot);
                } else {
                    log.warn("Could not rotate dim file {}; skipping", file.getName());
                }
            }
            sealedDimFiles.clear();

            if (snapshots.isEmpty()) {
                log.warn("Could not rotate any dim_test_step_results spill files; skipping flush");
                return;
            }

            // The runId in the name keeps the merged dim files of different buffers in the same
            // baseDir from overwriting each other.
            merged = new File(resolveBaseSpillDir(),
                    "merged__" + TABLE_DIM_STEP_RESULTS + "__" + runId + UPLOAD_SUFFIX);
            try {
                mergeFiles(snapshots, merged);
            } catch (IOException e) {
                log.error("Failed to merge dim_test_step_results snapshots; restoring", e);
                merged.delete();
                restoreSnapshots(snapshots);
                return;
            }
        }

        Exception lastEx = null;
        // The loop runs maxRetries + 1 times. With DIM_FLUSH_MAX_RETRIES = 2 that is three
        // attempts, with waits of 1000 ms and 2000 ms before the second and third.
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            if (attempt > 0) {
                // The backoff is 2^(attempt-1) seconds: attempt 1 waits 1000 ms, attempt 2 waits
                // 2000 ms, attempt 3 waits 4000 ms.
                long backoffMs = (long) Math.pow(2, attempt - 1) * 1000;
                log.warn("Retrying dim_test_step_results flush (attempt {}/{}); backoff={}ms",
                        attempt, maxRetries, backoffMs);
                try {
                    Thread.sleep(backoffMs);
                } catch (InterruptedException ie) {
                    // The interrupt flag is set again for the caller. Leaving the loop goes to the
                    // restore path, so the rows stay on disk.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            try {
                s3FilePutter.accept(presignedUrl, merged);
                log.info("Flushed dim_test_step_results ({} bytes, {} file(s)) to S3 on attempt {}",
                        merged.length(), snapshots.size(), attempt + 1);
                File parent = snapshots.get(0).getParentFile();
                // Deleting and pruning happen under the write lock. No appender is writing while
                // the tenant directory may be removed.
                FLUSH_LOCK.writeLock().lock();
                try {
                    snapshots.forEach(File::delete);
                    merged.delete();   // used directly as the S3 upload body — no copy needed
                    pruneEmptyDirs(parent, resolveBaseSpillDir());
                } finally {
                    FLUSH_LOCK.writeLock().unlock();
                }
                return;
            } catch (Exception e) {
                lastEx = e;
                log.warn("dim_test_step_results flush attempt {} failed", attempt + 1, e);
            }
        }

        log.error("All {} dim_test_step_results flush attempts failed; restoring spill file for cleanup",
                maxRetries + 1, lastEx);
        // Restoring under the write lock keeps the renames from interleaving with a flushAll
        // rotation or an append.
        FLUSH_LOCK.writeLock().lock();
        try {
            merged.delete();
            restoreSnapshots(snapshots);
        } finally {
            FLUSH_LOCK.writeLock().unlock();
        }
    }

    private static final int APPEND_MAX_ATTEMPTS = 3;

    /** Returns the number of rows successfully written. */
    private synchronized int appendRows(File file, List<String> rows, String tableName) {
        if (rows == null || rows.isEmpty()) return 0;
        // The read lock lets appenders of different buffers run together but excludes the whole
        // flushAll rotate and finalize phases. The synchronized modifier serialises calls on one
        // instance only.
        FLUSH_LOCK.readLock().lock();
        IOException lastError = null;
        try {
            for (int attempt = 1; attempt <= APPEND_MAX_ATTEMPTS; attempt++) {
                File parent = file.getParentFile();
                // A flush can prune the tenant directory once its snapshots are deleted, so the
                // directory is recreated before every attempt.
                if (parent != null) parent.mkdirs(); // recreate if something removed the dir
                // The file is opened in append mode, so rows written after a rotation start a new
                // file at the same path.
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                    for (String row : rows) {
                        writer.write(row);
                        writer.newLine();
                    }
                    log.debug("Appended {} rows to {}", rows.size(), file.getName());
                    // The full row count is reported only after the writer closes without error.
                    return rows.size();
                } catch (FileNotFoundException fnf) {
                    // FileWriter throws FileNotFoundException when the parent directory
                    // has disappeared. Retry after the next iteration recreates the directory.
                    lastError = fnf;
                    log.warn("Spill file parent vanished for {} on attempt {}/{}; recreating and retrying",
                            tableName, attempt, APPEND_MAX_ATTEMPTS);
                } catch (IOException e) {
                    log.error("Failed to append {} rows to {} spill file", rows.size(), tableName, e);
                    // Other I/O errors are not retried. The caller receives 0.
                    return 0;
                }
            }
            // This is reached only after three FileNotFoundExceptions in a row.
            log.error("Failed to append {} rows to {} spill file after {} attempts",
                    rows.size(), tableName, APPEND_MAX_ATTEMPTS, lastError);
            return 0;
        } finally {
            FLUSH_LOCK.readLock().unlock();
        }
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    /**
     * Renames snapshot files back to {@code .ndjson} so the next flush cycle retries them. Rows
     * appended since the snapshot was taken, in a new file at the same path, follow the snapshot's
     * rows in the restored file.
     */
    private static void restoreSnapshots(List<File> snapshots) {
        for (File snapshot : snapshots) {
            File original = new File(snapshot.getParent(),
                    snapshot.getName().replace(UPLOAD_SUFFIX, NDJSON_SUFFIX));
            try {
                if (original.exists()) {
                    try (OutputStream out = Files.newOutputStream(snapshot.toPath(), StandardOpenOption.APPEND)) {
                        Files.copy(original.toPath(), out);
                    }
                }
                Files.move(snapshot.toPath(), original.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                log.warn("Could not restore snapshot {}", snapshot.getName(), e);
            }
        }
    }

    /** Returns the spill file for the given table and tenant, creating directories as needed. */
    private static File spillFile(File baseDir, String table, String tenantTsid, String runId) {
        File dir = new File(baseDir, table + File.separator + tenantTsid);
        // A failure here is only logged. The File is still returned, and appendRows tries to
        // create the directory again before writing.
        if (!dir.exists() && !dir.mkdirs()) {
            log.warn("Could not create analytics spill dir: {}", dir);
        }
        return new File(dir, runId + NDJSON_SUFFIX);
    }

    /** Returns the base spill directory: {@code <draraLioDataPath>/.analytics/}. */
    public static File resolveBaseSpillDir() {
        // Every call resolves the path and creates the directory again, so a removed .analytics
        // directory is recreated on the next use.
        String dataDir = PathUtil.getInstance().getDraralioDataPath();
        File dir = new File(dataDir + File.separator + ANALYTICS_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            log.warn("Could not create base analytics dir: {}", dir);
        }
        return dir;
    }

}
