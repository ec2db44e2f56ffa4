package com.draralio.testengine.service.stepresult;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.draralio.testengine.entity.StepResultUploadRequest;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.EntityBuilder;
import org.apache.http.entity.ContentType;

/**
 * S3 HTTP communication client used by step results upload flow.
 */
@Log4j2
public class S3StepResultCommunicationClient {

    public static final ContentType NDJSON_CONTENT_TYPE = ContentType.create("application/x-ndjson", StandardCharsets.UTF_8);

    public static HttpResponse<JsonNode> put(String presignedUrl, HttpEntity entity) throws IOException {
        return TestDeviceRunner.getHttpClient().put(presignedUrl, new TypeReference<JsonNode>() {
        }, null, entity);
    }

    public static HttpResponse<JsonNode> putText(String presignedUrl, String body, ContentType contentType) throws IOException {
        return put(presignedUrl, EntityBuilder.create().setText(body).setContentType(contentType).build());
    }

    public static HttpResponse<JsonNode> putJson(String presignedUrl, String json) throws IOException {
        return putText(presignedUrl, json, ContentType.APPLICATION_JSON);
    }

    public static void putNdjsonText(String presignedUrl, String ndjsonBody) throws IOException {
        HttpResponse<JsonNode> response = putText(presignedUrl, ndjsonBody, NDJSON_CONTENT_TYPE);
        // Any status outside 2xx is turned into an IOException, so callers see rejected uploads as
        // failures.
        if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
            throw new IOException("S3 PUT failed with status " + response.getStatusCode());
        }
    }

    public static void putNdjsonFile(String presignedUrl, File file) throws IOException {
        HttpEntity entity = EntityBuilder.create().setFile(file).setContentType(NDJSON_CONTENT_TYPE).build();
        HttpResponse<JsonNode> response = put(presignedUrl, entity);
        if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
            throw new IOException("S3 PUT failed with status " + response.getStatusCode());
        }
    }

    /**
     * Writes one page of step results to a local gzip file, PUTs it to storage and deletes the file afterwards.
     */
    public static void putStepResults(String url, StepResultUploadRequest stepResultUploadRequest) {
        Path path = null;
        try {
            var objectMapperService = new ObjectMapperService();
            String json = objectMapperService.writeStepResultsAsString(stepResultUploadRequest.getStepResults());
            path = compressGzip(stepResultUploadRequest, json);

            // The body is sent as gzip-encoded JSON from the temporary file, not from memory.
            var jsonEntity = EntityBuilder.create()
                    .setFile(path.toFile())
                    .setContentType(ContentType.APPLICATION_JSON)
                    .setContentEncoding("gzip")
                    .build();
            HttpResponse<JsonNode> response = TestDeviceRunner.getHttpClient().putToStorage(url,
                    new TypeReference<JsonNode>() {
                    }, jsonEntity);
            logUploadOutcome(stepResultUploadRequest, response);
        } catch (Exception e) {
            log.error("Error uploading step results page to S3", e);
        } finally {
            // The temporary file is removed on every path. A failed delete is only logged.
            if (path != null) {
                try {
                    var gzipFile = path.toFile();
                    if (gzipFile.exists()) {
                        FileUtils.forceDelete(gzipFile);
                    }
                } catch (IOException ex) {
                    log.error("Could not delete step results gzipped page file", ex);
                }
            }
        }
    }

    private static void logUploadOutcome(StepResultUploadRequest stepResultUploadRequest,
                                         HttpResponse<JsonNode> response) {
        int status = response.getStatusCode();
        if (status >= 200 && status < 300) {
            log.info("Step result page uploaded - status={}, page={}, testCaseResultId={}",
                    status,
                    stepResultUploadRequest.getPageNumber(),
                    stepResultUploadRequest.getTestCaseResultId());
        } else {
            log.error("Step result page S3 upload rejected with status {} - page={}, testCaseResultId={}",
                    status,
                    stepResultUploadRequest.getPageNumber(),
                    stepResultUploadRequest.getTestCaseResultId());
        }
        log.debug("Step result page S3 upload response: {}", response);
    }

    private static Path compressGzip(StepResultUploadRequest stepResultUploadRequest, String json) throws IOException {
        // The path is unique per tenant, run, test case result and page, so pages don't overwrite
        // each other; re-uploading the same page reuses the file.
        Path target = Path.of(getStepResultsGzipPath(stepResultUploadRequest));
        ensureFile(target);
        // The FileOutputStream truncates any existing file, and closing the GZIP stream writes the
        // gzip trailer before the file is read for upload.
        try (GZIPOutputStream gos = new GZIPOutputStream(new FileOutputStream(target.toFile()));
             var fis = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) > 0) {
                gos.write(buffer, 0, len);
            }
        }
        return target;
    }

    private static void ensureFile(Path path) {
        try {
            Files.createDirectories(path.getParent());
            if (!Files.exists(path)) {
                Files.createFile(path);
            } else {
                log.debug("File {} already exists.", path.toAbsolutePath());
            }
        } catch (IOException e) {
            // A creation failure is only logged; the stream that opens next will then fail and
            // raise its own exception.
            log.error("Could not create file {} and its directory hierarchy", path.toAbsolutePath(), e);
        }
    }

    private static String getStepResultsGzipPath(StepResultUploadRequest stepResultUploadRequest) {
        // If the TS_DATA_DIR system property is unset, the path starts with the literal "null".
        return System.getProperty("TS_DATA_DIR") + File.separator +
                "step-results" + File.separator +
                TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId() + File.separator +
                "run-" + TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId() + File.separator +
                "test-case-result-" + stepResultUploadRequest.getTestCaseResultId() + File.separator +
                "step-results-" + stepResultUploadRequest.getPageNumber() + ".json";
    }
}
