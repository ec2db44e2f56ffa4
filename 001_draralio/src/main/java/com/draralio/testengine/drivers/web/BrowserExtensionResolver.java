/*
 * Downloads browser extensions from a URL into a local cache and returns the cached file,
 * downloading each URL only once per cache path. The cache path is the local root, then the
 * SHA-256 hex of the full URL, then the file name taken from the URL path. A lock-free existence
 * check comes first, then a per-digest lock with a second check. The download goes into a uniquely
 * named partial file and is atomically moved into place only when non-empty.
 */
package com.draralio.testengine.drivers.web;

import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BrowserExtensionResolver {
    private static final Logger log = LogManager.getLogger(BrowserExtensionResolver.class);
    private static final String PART_SUFFIX = ".part";
    /**
     * Holds one monitor per URL digest, so the same URL is serialized within this JVM while
     * different URLs download in parallel.
     */
    private static final Map<String, Object> MATERIALIZATION_LOCKS = new ConcurrentHashMap<>();

    private BrowserExtensionResolver() {
    }

    public static File resolve(String extensionUrl, String extensionsLocalPath) throws IOException {
        // The default downloader delegates to the HTTP client from TestDeviceRunner; the
        // package-private overload accepts any ExtensionDownloader instead.
        return resolve(extensionUrl, extensionsLocalPath, (url, targetPath) -> TestDeviceRunner.getHttpClient().downloadFile(url, targetPath));
    }

    static File resolve(String extensionUrl, String extensionsLocalPath, ExtensionDownloader downloader) throws IOException {
        String urlDigest = sha256Hex(extensionUrl);
        Path target = Paths.get(extensionsLocalPath, urlDigest, extensionFileName(extensionUrl));
        // The target only appears through the atomic move, so a non-empty regular file there is a
        // finished download.
        if (isMaterialized(target)) {
            return target.toFile();
        }

        // computeIfAbsent hands every caller with the same digest the same lock object.
        synchronized (MATERIALIZATION_LOCKS.computeIfAbsent(urlDigest, key -> new Object())) {
            if (isMaterialized(target)) { // Reused by executor after waiting for a peer executor to finish downloading.
                log.debug("Extension already materialized by a peer executor, reusing {}", target);
                return target.toFile();
            }
            materialize(extensionUrl, target, downloader);
            return target.toFile();
        }
    }

    private static void materialize(String extensionUrl, Path target, ExtensionDownloader downloader) throws IOException {
        Files.createDirectories(target.getParent()); // Use an executor-private partial file so a half-downloaded extension is invisible to other executors.
        // Produces, for example, foo.crx.<uuid>.part in the target's own directory, which keeps
        // the move on one filesystem so ATOMIC_MOVE can apply.
        Path part = target.resolveSibling(target.getFileName() + "." + UUID.randomUUID() + PART_SUFFIX);
        try {
            downloader.download(extensionUrl, part.toString());
            long bytes = Files.isRegularFile(part) ? Files.size(part) : 0;
            if (bytes == 0) { // Treat missing/empty download as a failure so we never cache a broken extension.
                throw new IOException("Downloaded extension is missing or empty: " + part);
            }
            Files.move(part, target, StandardCopyOption.ATOMIC_MOVE); // Publish only the fully downloaded extension under the stable cache path.
            log.info("Materialized extension {} at {}, {} bytes", extensionUrl, target, bytes);
        } catch (RuntimeException | IOException e) {
            FileUtils.deleteQuietly(part.toFile()); // Remove the partial file on any failure; the target is left untouched.
            throw e;
        }
    }

    private static boolean isMaterialized(Path path) {
        try {
            // An empty file does not count as cached, and an inspection error returns false, which
            // makes the caller download again.
            return Files.isRegularFile(path) && Files.size(path) > 0;
        } catch (IOException e) {
            log.warn("Unable to inspect extension file {}", path, e);
            return false;
        }
    }

    private static String extensionFileName(String extensionUrl) throws IOException {
        String path = extensionUrl.split("[?#]", 2)[0]; // Preserve the downloadable asset filename while stripping query parameters and fragments.
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        // "." and ".." are rejected because they would resolve to the digest directory or its
        // parent instead of a file.
        if (fileName.isBlank() || ".".equals(fileName) || "..".equals(fileName)) {
            throw new IOException("Extension URL has no file name: " + extensionUrl);
        }
        return fileName;
    }

    private static String sha256Hex(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Yields 64 lowercase hex characters, which are safe to use as a directory name.
            return HexFormat.of().formatHex(digest.digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is not available", e);
        }
    }

    @FunctionalInterface
    interface ExtensionDownloader {
        void download(String url, String targetPath) throws IOException;
    }
}
