package com.draralio.testengine.http;

import com.draralio.testengine.utilities.PathUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Properties;

import lombok.extern.log4j.Log4j2;

import org.apache.http.Header;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;

@Log4j2
public class FileDownloader {


    /**
     * Downloads a file from the specified URL and saves it to the given path.
     * Uses HTTP caching to optimize downloads - if the file hasn't changed on the server,
     * a cached version will be used instead of re-downloading.
     * 
     * @param client The HTTP client used to execute the request
     * @param getRequest The GET request for downloading the file
     * @param filePath The local path where the file should be saved
     * @throws RuntimeException If the download fails
     */
    public <T> HttpResponse<T> downloadFile(CloseableHttpClient client, HttpGet getRequest, Path filePath) {
        return downloadFileInternal(client, getRequest, filePath, true);
    }
    
    /**
     * Internal method to download file with optional retry on cache error.
     */
    private  <T> HttpResponse<T> downloadFileInternal(CloseableHttpClient client, HttpGet getRequest, Path filePath, boolean allowCacheRetry) {
        log.info("Making a GET request to {}", getRequest.getURI());
        ensureParentDirExists(filePath);

        // The cache key drops query and fragment, so URLs differing only in query share one cached
        // body and one metadata file.
        File cacheDir = ensureCacheDirExists();
        String cacheKey = computeCacheKey(getRequest.getURI());
        File cachedFile = new File(cacheDir, cacheKey + ".data");
        File metaFile = new File(cacheDir, cacheKey + ".meta");

        try {
            // Validators are sent only while a cached body is there to answer a 304 with.
            if (cachedFile.length() == 0) metaFile.delete();
            applyCacheHeaders(getRequest, metaFile);
            
            // Track if we actually have cache headers to send
            boolean hasCacheHeaders = getRequest.containsHeader(HttpHeaders.IF_NONE_MATCH) || 
                                     getRequest.containsHeader(HttpHeaders.IF_MODIFIED_SINCE);

            // Cache headers were applied to the caller's request object, so they stay on it after
            // this call returns.
            try (CloseableHttpResponse res = client.execute(getRequest)) {
                int status = res.getStatusLine().getStatusCode();
                log.info("Download file request response code - {}", status);

                // A 304 is only trustworthy if the body file survived; a missing body is an error
                // rather than a silent refetch.
                if (status == HttpStatus.SC_NOT_MODIFIED) {
                    if (cachedFile.exists()) {
                        return useCachedFile(res, cachedFile, filePath);
                    } else {
                        log.warn("Got 304 but cached file missing, treating as error");
                        throw new IOException("Server returned 304 but cache file does not exist");
                    }
                } else if (status == HttpStatus.SC_OK) {
                    // Download succeeded
                    saveResponseToCache(res, cachedFile);
                    // The body is written to the cache first and then copied, so the target and
                    // the cache hold the same bytes; metadata is saved only after both succeed, so
                    // a failed write leaves no validators pointing at a partial body.
                    Files.copy(cachedFile.toPath(), filePath, StandardCopyOption.REPLACE_EXISTING);
                    saveMetadata(res, metaFile);
                    validateFile(filePath);
                    log.info("File downloaded successfully to {}", filePath);
                    return new HttpResponse<>(res);
                } else if (status == HttpStatus.SC_BAD_REQUEST && hasCacheHeaders && allowCacheRetry) {
                    // HTTP 400 with cache headers - likely corrupted cache metadata
                    // Retry once without cache headers
                    log.warn("Got HTTP 400 with cache headers. Likely corrupted metadata. Retrying without cache");
                    if (metaFile.exists()) {
                        boolean deleted = metaFile.delete();
                        log.debug("Deleted cache metadata file: {}", deleted);
                    }
                    // A new request is built because the old one still holds the rejected
                    // If-None-Match and If-Modified-Since headers; other headers on the original
                    // request are not carried over.
                    HttpGet freshRequest = new HttpGet(getRequest.getURI());
                    return downloadFileInternal(client, freshRequest, filePath, false); // false = no more retries
                } else {
                    String errorMsg = String.format("Failed to download file. HTTP Status: %d, URL: %s", 
                        status, getRequest.getURI());
                    log.error(errorMsg);
                    throw new IOException(errorMsg);
                }
            }
        } catch (IOException e) {
            log.error("IO error during download: {}", e.getMessage());
            throw new RuntimeException("Failed to download file: " + e.getMessage(), e);
        } catch (Exception e) {
            // Catch any other unexpected exceptions
            log.error("Unexpected error during HTTP request: {}", e.getMessage());
            throw new RuntimeException("Failed to download file due to unexpected error", e);
        }
    }

    /**
     * mkdirs failure is not checked here; a later write into the directory fails instead.
     */
    private File ensureCacheDirExists() {
        File cacheDir = new File(PathUtil.getInstance().getCacheDirPath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }


    /**
     * The path is made absolute first so a bare file name still yields a parent directory to
     * create.
     */
    public void ensureParentDirExists(Path filePath) {
        File parentDir = filePath.toFile().getAbsoluteFile().getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
    }

    /**
     * Reads ETag and Last-Modified saved by saveMetadata and sends them as conditional headers.
     * Metadata that is unreadable or holds no usable value is deleted, so the next download is
     * unconditional; the request itself never fails here.
     */
    private void applyCacheHeaders(HttpGet request, File metaFile) {
        if (!metaFile.exists()) {
            log.debug("No cache metadata found, fresh download will be performed");
            return;
        }
        
        try {
            Properties props = new Properties();
            try (FileInputStream fis = new FileInputStream(metaFile)) {
                props.load(fis);
            }

            String etag = props.getProperty("ETag");
            String lastModified = props.getProperty("Last-Modified");
            
            boolean hasValidHeaders = false;
            
            // Validate and apply ETag
            if (isValidETag(etag)) {
                request.setHeader(HttpHeaders.IF_NONE_MATCH, etag);
                hasValidHeaders = true;
            } else if (etag != null) {
                log.warn("Invalid ETag in cache metadata, will be ignored: {}", etag);
            }
            
            // Validate and apply Last-Modified
            if (isValidLastModified(lastModified)) {
                request.setHeader(HttpHeaders.IF_MODIFIED_SINCE, lastModified);
                hasValidHeaders = true;
            } else if (lastModified != null) {
                log.warn("Invalid Last-Modified in cache metadata, will be ignored: {}", lastModified);
            }
            
            // If no valid headers, delete the corrupted cache file
            if (!hasValidHeaders) {
                log.warn("No valid cache headers found in metadata, deleting corrupted cache");
                metaFile.delete();
            }
            
        } catch (Exception e) {
            // Don't fail the entire request - just skip cache headers
            log.warn("Failed to load cache metadata: {}. Deleting corrupted file.", e.getMessage());
            if (metaFile.exists()) {
                boolean deleted = metaFile.delete();
                log.debug("Deleted corrupted cache metadata: {}", deleted);
            }
        }
    }

    /**
     * Rejects an empty cached body before copying, so a truncated cache entry never overwrites the
     * target.
     */
    private <T>  HttpResponse<T> useCachedFile(CloseableHttpResponse res, File cachedFile, Path targetPath) throws IOException {
        log.info("File not modified (304), using cached copy - {}", cachedFile.getAbsolutePath());
        
        // IMPORTANT: Verify cached file is not empty
        if (cachedFile.length() == 0) {
            throw new IOException("Cached file is empty: " + cachedFile.getAbsolutePath());
        }
        
        Files.copy(cachedFile.toPath(), targetPath, StandardCopyOption.REPLACE_EXISTING);
        validateFile(targetPath);
        
        return new HttpResponse<>(res);
    }
    
    /**
     * Saves the HTTP response content to the cache file.
     * 
     * @param res The HTTP response containing the file content
     * @param cachedFile The file to save the content to
     * @throws IOException If download fails or file cannot be written
     */
    private void saveResponseToCache(CloseableHttpResponse res, File cachedFile) throws IOException {
        // Get content length for logging (negative if unknown)
        long contentLength = res.getEntity().getContentLength();
        log.info("Content-Length: {}", contentLength > 0 ? contentLength + " bytes" : "unknown");
        
        try (BufferedInputStream bis = new BufferedInputStream(res.getEntity().getContent());
             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(cachedFile))) {
            
            long totalRead = bis.transferTo(bos);
            log.info("Download completed. Total bytes read: {}", totalRead);
            
            // IMPORTANT: Verify we actually read data
            if (totalRead == 0) {
                throw new IOException("Download completed but no data was written to cache");
            }
            
        }
    }

    /**
     * Properties escaping keeps header values with special characters readable by
     * applyCacheHeaders.
     */
    private void saveMetadata(CloseableHttpResponse res, File metaFile) throws IOException {
        Properties props = new Properties();
        Header etag = res.getFirstHeader(HttpHeaders.ETAG);
        Header lastModified = res.getFirstHeader(HttpHeaders.LAST_MODIFIED);

        if (etag != null) props.setProperty("ETag", etag.getValue());
        if (lastModified != null) props.setProperty("Last-Modified", lastModified.getValue());

        try (FileOutputStream fos = new FileOutputStream(metaFile)) {
            props.store(fos, "HTTP Cache Metadata");
        }
    }

    /**
     * Hex SHA-256 of scheme, authority and path gives a 64-character file name; for example, the
     * same path with two different query strings maps to the same key.
     */
    private String computeCacheKey(URI uri) {
        try {
            // Normalize the URL: Strip query parameters and fragment
            URI normalized = new URI(
                uri.getScheme(),
                uri.getAuthority(),
                uri.getPath(),
                null,  // No query
                null   // No fragment
            );
            
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(normalized.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException("Unable to compute hash for URL", e);
        }
    }

    
    /**
     * Validates an ETag value: it must be non-blank, contain no line breaks
     * and be at most 1024 characters long.
     */
    private boolean isValidETag(String etag) {
        // Blank or multi-line values are rejected because they would be sent back verbatim as a
        // request header.
        if (etag == null || etag.trim().isEmpty()) {
            return false;
        }
        
        // ETag should not contain newlines or be excessively long
        if (etag.contains("\n") || etag.contains("\r") || etag.length() > 1024) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Validates a Last-Modified value: it must be non-blank, contain no line breaks
     * and be at most 256 characters long.
     */
    private boolean isValidLastModified(String lastModified) {
        if (lastModified == null || lastModified.trim().isEmpty()) {
            return false;
        }
        
        // Should not contain newlines or be excessively long
        if (lastModified.contains("\n") || lastModified.contains("\r") || lastModified.length() > 256) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Validates that the downloaded file exists and is not empty.
     * 
     * @param filePath The path to validate
     * @throws IOException If file validation fails
     */
    private void validateFile(Path filePath) throws IOException {
        File file = filePath.toFile();
        if (!file.exists()) {
            throw new IOException("File does not exist: " + filePath);
        }
        
        if (file.length() == 0) {
            throw new IOException("File is empty: " + filePath);
        }
        
        log.info("File validated successfully. Size: {} bytes", file.length());
    }
}
