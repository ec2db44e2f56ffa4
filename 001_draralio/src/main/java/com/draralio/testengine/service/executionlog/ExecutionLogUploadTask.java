/*
 * Uploads one local execution log file to a storage URL by HTTP PUT, deletes the local copy after
 * a 2xx response, then writes a sibling ".completed" marker file. It runs as a Runnable, so run
 * first applies the logging thread context carried in the upload details and clears those same
 * entries in finally, whatever the outcome, so they do not stay on the worker thread. A missing
 * file, a non-2xx status or an IOException means no marker is written, and a rejected upload
 * leaves the local file in place.
 */
package com.draralio.testengine.service.executionlog;

import com.draralio.testengine.entity.ExecutionLogUploadDetails;
import com.draralio.testengine.http.DraralioHttpClientBuilder;
import com.draralio.testengine.service.ThreadContextService;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.EntityBuilder;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.CloseableHttpClient;

@Log4j2
public class ExecutionLogUploadTask implements Runnable {

    private final ExecutionLogUploadDetails uploadDetails;

    /**
     * Timeouts are in milliseconds: reading the socket may take up to 10 * 60 * 1000 = 600000 ms
     * (10 minutes) to allow large uploads, while getting a pooled connection and connecting are
     * each capped at 60000 ms (1 minute).
     */
    private final RequestConfig config = RequestConfig.custom()
            .setSocketTimeout(10 * 60 * 1000)
            .setConnectionRequestTimeout(60 * 1000)
            .setConnectTimeout(60 * 1000).build();

    public ExecutionLogUploadTask(ExecutionLogUploadDetails uploadDetails) {
        this.uploadDetails = uploadDetails;
    }

    @Override
    public void run() {
        try {
            populateThreadContextData();
            // The marker is written only when uploadFile returns true, which requires that the
            // file existed and the server answered 2xx.
            if (uploadFile(uploadDetails.getStorageUrl(), uploadDetails.getLocalFilePath())) {
                createCompletionIndicatorFile(uploadDetails.getLocalFilePath());
            }
        } catch (IOException e) {
            log.error("Failed to upload execution logs", e);
        } finally {
            clearThreadContextData();
        }
    }

    /**
     * Returns false, without throwing, when the file is absent or the status is outside 200..299;
     * an IOException from building the client or executing the request propagates to run. Deletion
     * happens only after the response and client are closed.
     */
    private boolean uploadFile(String remoteUrl, String localPath) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Uploading execution log file {} to URL {}", localPath, remoteUrl);
        }
        File file = new File(localPath);
        if (!file.exists()) {
            log.warn("Execution log file missing, nothing to upload: {}", localPath);
            return false;
        }
        try (CloseableHttpClient httpclient = DraralioHttpClientBuilder.createHttpClientBuilder(config).build()) {
            HttpPut httpPut = new HttpPut(remoteUrl);

            HttpEntity entity = EntityBuilder.create().setFile(file).build();
            httpPut.setEntity(entity);

            try (CloseableHttpResponse response = httpclient.execute(httpPut)) {
                int status = response.getStatusLine().getStatusCode();
                // Any status outside 200..299 counts as a rejection: 204 is accepted, while 302 or
                // 403 are rejected.
                if (status < 200 || status >= 300) {
                    log.error("Execution log upload rejected with status {}, keeping {}", status, localPath);
                    return false;
                }
                // The size is read here, before the file is deleted further down.
                log.info("Execution log uploaded ({} bytes): {}", file.length(), localPath);
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Deleting uploaded file {}", localPath);
        }
        // deleteFile swallows its own IOException, so true is returned and the marker written even
        // if the local file could not be removed.
        deleteFile(localPath);
        return true;
    }

    private void deleteFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                FileUtils.forceDelete(file);
            }
        } catch (IOException e) {
            log.debug("Failed to delete execution log file {}", e.getMessage());
        }
    }

    private void createCompletionIndicatorFile(String localPath) {
        // For a log at ".../test-case-result-42.log" the marker is
        // ".../test-case-result-42.log.completed"; createNewFile returns false, logged at debug,
        // when it already exists.
        String filePath = localPath + ".completed";
        try {
            File file = new File(filePath);
            boolean created = file.createNewFile();
            if (log.isDebugEnabled()) {
                log.debug("Upload completion indicator file created - {}", created);
            }
        } catch (IOException e) {
            log.error("Error creating upload completion indicator file {}", filePath, e);
        }
    }

    private void populateThreadContextData() {
        Map<String, String> threadContextMap = uploadDetails.getThreadContextMap();
        ThreadContextService.populateThreadContextData(threadContextMap);
    }

    private void clearThreadContextData() {
        Map<String, String> threadContextMap = uploadDetails.getThreadContextMap();
        ThreadContextService.clearThreadContextData(threadContextMap);
    }
}
