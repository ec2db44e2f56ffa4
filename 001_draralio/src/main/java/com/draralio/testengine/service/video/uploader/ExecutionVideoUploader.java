/*
 * Queues the upload of a finished execution video on the uploader thread pool and ignores a null
 * file. Each call gets a new ExecutionVideoUploadTask from the application context, hands it the
 * session, file and staleness check, then runs it through ThreadPoolManager under the pool name
 * from TestDeviceRunner.
 */
package com.draralio.testengine.service.video.uploader;

import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.video.ExecutionVideoSession;
import com.draralio.testengine.thread.ThreadPoolManager;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class ExecutionVideoUploader {
    public void triggerUploadTask(ExecutionVideoSession session, Path file, BooleanSupplier stillCurrent) {
        if (file == null) {
            return;
        }
        ExecutionVideoUploadTask task = TestDeviceRunner.getApplicationContext().getBean(ExecutionVideoUploadTask.class);
        task.submit(session, file, stillCurrent);
        ThreadPoolManager.execute(TestDeviceRunner.getExecutionVideoUploaderName(), task);
        log.debug("Queued execution video upload for session {}", session.key());
    }
}
