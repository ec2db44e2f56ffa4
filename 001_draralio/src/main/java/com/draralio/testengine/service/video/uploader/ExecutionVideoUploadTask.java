/*
 * Uploads one finished execution video to storage on a worker thread. submit must be called before
 * run to set the session, the file and a staleness check. run then asks the communication service
 * for an upload URL and PUTs the file as video/mp4. The local copy is deleted only after a success
 * status or when the video is superseded; if the URL is missing or the upload fails, the file is
 * kept. Prototype scope gives each upload its own instance, because the fields hold per-upload
 * state.
 */
package com.draralio.testengine.service.video.uploader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.communication.ExecutionVideoUrlCommunicationService;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.video.ExecutionVideoSession;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.EntityBuilder;
import org.apache.http.entity.ContentType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class ExecutionVideoUploadTask implements Runnable {
    private final ExecutionVideoUrlCommunicationService executionVideoUrlCommunicationService;

    private ExecutionVideoSession session;
    private Path file;
    /**
     * When null, the video is never treated as superseded.
     */
    private BooleanSupplier stillCurrent;

    public void submit(ExecutionVideoSession session, Path file, BooleanSupplier stillCurrent) {
        this.session = session;
        this.file = file;
        this.stillCurrent = stillCurrent;
    }

    @Override
    public void run() {
        if (isSuperseded()) {
            return;
        }
        String uploadUrl = executionVideoUrlCommunicationService.getUploadUrl(session.resultEntityType(),
                session.getResultEntityId());
        if (uploadUrl == null) {
            log.error("Execution video upload skipped for session {}, local file kept at {}", session.key(), file);
            return;
        }
        // Checked again because the session may have been restarted while the URL was being
        // fetched.
        if (isSuperseded()) {
            return;
        }
        if (!put(uploadUrl)) {
            log.error("Execution video upload failed for session {}, local file kept at {}", session.key(), file);
            return;
        }
        deleteQuietly();
        log.info("Execution video uploaded for session {}", session.key());
    }

    /**
     * Returns true and removes the local file when the session no longer owns this video.
     */
    private boolean isSuperseded() {
        if (stillCurrent != null && !stillCurrent.getAsBoolean()) {
            log.info("Execution video for session {} was superseded by a restart, skipping upload", session.key());
            deleteQuietly();
            return true;
        }
        return false;
    }

    private boolean put(String uploadUrl) {
        HttpEntity entity = EntityBuilder.create()
                .setFile(file.toFile())
                .setContentType(ContentType.create("video/mp4"))
                .build();
        try {
            HttpResponse<String> response = TestDeviceRunner.getHttpClient()
                    .putToStorage(uploadUrl, new TypeReference<String>() {}, entity);
            log.info("Execution video upload for session {} responded with status {}", session.key(), response.getStatusCode());
            // Any status below 300 counts as success, so 200 or 204 pass, while 300 and above,
            // including redirects, fail.
            return response.getStatusCode() < 300;
        } catch (Exception e) {
            log.error("Execution video upload failed for session {}", session.key(), e);
            return false;
        }
    }

    private void deleteQuietly() {
        try {
            Files.deleteIfExists(file);
        } catch (Exception e) {
            log.warn("Failed to delete uploaded execution video {}", file, e);
        }
    }
}
