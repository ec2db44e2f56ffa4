/*
 * Obtains presigned storage URLs from the cloud API and uses presigned URLs to upload and download
 * files, all through the shared HTTP client held by TestDeviceRunner. Requests to the cloud API
 * carry a bearer header from getAuthHeader. PUTs and downloads against a presigned URL pass no
 * auth header. Most methods log failures and return null, or the input path, instead of throwing;
 * fetchStepResultFileUploadPresignedUrl and uploadFileOrThrow let errors reach the caller.
 * uploadAnalyzerLog chains the others: it builds an object key, gets a URL for it, PUTs the bytes,
 * then asks for a READ URL to the same key.
 */
package com.draralio.testengine.communication;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.PreSignedUrlRequestEntity;
import com.draralio.testengine.entity.PreSignedUrlResponseEntity;
import com.draralio.testengine.entity.autoheal.AnalyzerLogUploadRequest;
import com.draralio.testengine.exceptions.TestCaseFetchFailedException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.EntityBuilder;
import org.apache.http.entity.ContentType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class PreSignedUrlCommunicationService {
    //Extracts and returns the filename from the given URL string.
    public static String getFileNameFromUrl(String input) {
        // URL.getPath drops the query string, so signed query parameters never reach the name. Any
        // parse failure, such as a missing protocol, is rethrown unchecked.
        try {

            URL url = new URL(input);
            String path = url.getPath();

            return path.substring(path.lastIndexOf('/') + 1);

        } catch (Exception e) {
            throw new RuntimeException("File name could not be retrieved from URL", e);
        }
    }

    /**
     * Extracts the file extension from a URL string.
     * <p>
     * For example, for "https://s3.amazonaws.com/bucket/report.pdf", this would return ".pdf".
     *
     * @param input the file URL
     * @return the file extension including the dot, or empty string if none
     */

    public static String getFileExtension(String input) {
        String fileName = getFileNameFromUrl(input);
        int dotIndex = fileName.lastIndexOf('.');
        // dotIndex > 0 rejects names that only start with a dot (".env" gives ""), and the upper
        // bound rejects a trailing dot ("a." gives ""); "report.pdf" gives ".pdf".
        if (dotIndex > 0 && dotIndex < fileName.length() - 1) {
            return fileName.substring(dotIndex);
        }
        return "";
    }

    /**
     * Sends all requests in one POST and returns the list the server deserialised. Any exception
     * yields null, which callers test together with an empty list.
     */
    public List<PreSignedUrlResponseEntity> fetchPreSignedURLs(List<PreSignedUrlRequestEntity> preSignedUrlRequestEntities, String authAuth){
        log.debug("Fetching preSigned url for requests {}", preSignedUrlRequestEntities);
        String url = CloudApiUrlBuilder.getPreSignedURLGenerationURI();

        try{
            HttpResponse<List<PreSignedUrlResponseEntity>> response = TestDeviceRunner.getHttpClient().post(url, preSignedUrlRequestEntities, new TypeReference<List<PreSignedUrlResponseEntity>>() {}, authAuth);
            log.debug("Post preSigned generation url response {}",response);
            // Only logs: a status above 200, such as 201 or 404, still falls through and returns
            // whatever body was parsed.
            if (response.getStatusCode()>200) {
                log.error("Error while posting preSigned generation urls");
            }
            return response.getResponseEntity();
        }catch (Exception e){
            log.error("Exception occurred while posting request to generate preSigned urls", e);
        }

        return null;
    }

    /**
     * Sends one request with no storage access level set. Returns the first response's URL, or
     * null when the fetch failed or returned nothing.
     */
    public String generatePreSignedURLByObjectKey(String objectKey){
        log.debug("Fetching preSigned url for object key {}", objectKey);

        PreSignedUrlRequestEntity preSignedUrlRequestEntity = new PreSignedUrlRequestEntity();
        preSignedUrlRequestEntity.setPath(objectKey);
        List<PreSignedUrlResponseEntity> response = fetchPreSignedURLs(List.of(preSignedUrlRequestEntity), this.getAuthHeader());
        if (response == null || response.isEmpty()){
            return null;
        }else {
            return response.get(0).getPreSignedUrl();
        }
    }

    /**
     * Uses a separate endpoint that takes and returns a single entity instead of a list.
     */
    public String getPreSignedStorageURL(String storagePath){
        log.debug("Fetching preSigned url for storagePath {}", storagePath);
        String authHeader = getAuthHeader();
        String url = CloudApiUrlBuilder.getStoragePathPreSignedURLGenerationURI();
        PreSignedUrlRequestEntity preSignedUrlRequestEntity = new PreSignedUrlRequestEntity();
        preSignedUrlRequestEntity.setPath(storagePath);
        try{
            HttpResponse<PreSignedUrlResponseEntity> preSignedUrlResponseEntity = TestDeviceRunner.getHttpClient().post(url,preSignedUrlRequestEntity,new TypeReference<PreSignedUrlResponseEntity>() {},authHeader);
            // A null response entity throws here and lands in the catch like any other failure.
            return preSignedUrlResponseEntity.getResponseEntity().getPreSignedUrl();
        } catch (Exception ex) {
            log.error("Failed to make API call to get the preSigned URL for storagePath {}", storagePath);
            // Falls back to the unsigned storage path, so callers always get a string rather than
            // null.
            return storagePath;
        }
    }
    
    /**
     * The target URL is built from the request entity itself and fetched with GET.
     */
    public String fetchStepResultFileUploadPresignedUrl(PreSignedUrlRequestEntity preSignedUrlRequestEntity) throws Exception {
        try {
            String url = CloudApiUrlBuilder.stepResultFileUploadPresignedUrlURL(preSignedUrlRequestEntity);
            String authHeader = this.getAuthHeader();
            log.debug("Making presigned url {}", url);
            HttpResponse<String> response = TestDeviceRunner.getHttpClient().get(url, new TypeReference<String>() {}, authHeader);
            if (response.getStatusCode()>200) {
                log.error("Error while getting presigned URL to upload file: {} - {}", response.getStatusCode(), response.getStatusMessage());
                // This plain Exception is not an IOException, so it passes the catch below and
                // reaches the caller unchanged.
                throw new Exception("Error while presigned url - "+ response.getStatusCode()+" -- "+response.getStatusMessage());
            }
            return response.getResponseEntity();
        } catch(IOException ex) {
            // Only I/O failures are rewrapped; the original exception is reduced to its message.
            throw new TestCaseFetchFailedException("IOException while fetching url - "+ex.getMessage());
        }
    }

    /**
     * Suffix match is case-sensitive, so "REPORT.PDF" gets the octet-stream fallback; ".log" files
     * are sent as plain text.
     */
    public String getContentTypeByExtension(String filename) {
        if (filename.endsWith(".pdf")) return "application/pdf";
        if (filename.endsWith(".xlsx")) return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        if (filename.endsWith(".xls")) return "application/vnd.ms-excel";
        if (filename.endsWith(".txt") || filename.endsWith(".log")) return "text/plain";
        return "application/octet-stream"; // default fallback
    }
    //Uploads a file to a given URL using an externally generated presigned URL.
    public void uploadFile(String uploadUrl, File fileToUpload) {
        try {
            String contentType = getContentTypeByExtension(fileToUpload.getName());

            HttpEntity entity = EntityBuilder.create()
                    .setFile(fileToUpload)
                    .setContentType(ContentType.create(contentType))
                    .build();

            // Null auth header: the presigned URL is meant to authorise the PUT on its own.
            HttpResponse<String> response = TestDeviceRunner.getHttpClient()
                    .put(uploadUrl, new TypeReference<String>() {}, null, entity);

            // The status is only logged, and any exception is swallowed below. Callers that must
            // know the outcome use uploadFileOrThrow.
            log.info("File upload response to S3: {}", response.getStatusCode());

        } catch (Exception e) {
            log.error("Error uploading file to S3 using presigned URL", e);
        }
    }

    public PreSignedUrlRequestEntity createFilePresignedUrlRequest(Long runId,
                                                                   String fileName, String storageAccessLevel){
        PreSignedUrlRequestEntity preSignedUrlRequestEntity = new PreSignedUrlRequestEntity();
        // runId 42 and "a.pdf" give "run-id42/a.pdf" on Unix; File.separator makes it a backslash
        // on Windows.
        String path = "run-id"+runId + File.separator + fileName;
        preSignedUrlRequestEntity.setStorageAccessLevel(storageAccessLevel);
        preSignedUrlRequestEntity.setPath(path);
        return preSignedUrlRequestEntity;
    }

    /**
     * Downloads a file from a presigned URL to a temporary location.
     * <p>
     * The file is saved with a random UUID plus its original extension in the system's temp directory.
     *
     * @param preSignedUrl the presigned URL pointing to the file
     * @return the absolute path of the downloaded file, or {@code null} if the download fails
     */
    public String downloadFile(String preSignedUrl) {
        try {
            // Extract file extension and create a temp file
            String fileExtension = getFileExtension(preSignedUrl);
            // The UUID prefix keeps names unique across downloads; the suffix keeps the original
            // extension so the type is still visible.
            File localTempFile = File.createTempFile(UUID.randomUUID() + "_", fileExtension);

            // Use HttpClient wrapper to download the file
            HttpResponse<String> response = TestDeviceRunner.getHttpClient().downloadFile(preSignedUrl, localTempFile.getAbsolutePath());

            // Only an exact 200 counts as success; other statuses log a warning and return null.
            if (response.getStatusCode() == HttpStatus.SC_OK) {
                log.info("File downloaded successfully to {}", localTempFile.getAbsolutePath());
                return localTempFile.getAbsolutePath();
            } else {
                log.warn("Failed to download file. Status: {}, URL: {}", response.getStatusCode(), preSignedUrl);
            }

        } catch (Exception e) {
            log.error("Error downloading file from presigned URL", e);
        }

        return null;
    }

    /**
     * Uses the upload-write endpoint. A URL is returned only on status 200 with a non-null body;
     * every other outcome returns null.
     */
    public String generateUploadWritePresignedUrl(String objectKey) {
        log.debug("Fetching upload write presigned URL for object key {}", objectKey);
        PreSignedUrlRequestEntity preSignedUrlRequestEntity = new PreSignedUrlRequestEntity();
        preSignedUrlRequestEntity.setPath(objectKey);

        try {
            String url = CloudApiUrlBuilder.getUploadWritePresignedUrlURI();
            HttpResponse<PreSignedUrlResponseEntity> response = TestDeviceRunner.getHttpClient()
                    .post(url, preSignedUrlRequestEntity,
                          new TypeReference<PreSignedUrlResponseEntity>() {}, getAuthHeader());
            
            if (response.getStatusCode() == 200 && response.getResponseEntity() != null) {
                return response.getResponseEntity().getPreSignedUrl();
            }
            log.warn("Failed to get upload write presigned URL for key: {}, status: {}", objectKey, response.getStatusCode());
        } catch (Exception e) {
            log.error("Error fetching upload write presigned URL for key: {}", objectKey, e);
        }
        return null;
    }

    //Uploads a file to a given URL using an externally generated presigned URL.
    public void uploadFileOrThrow(String uploadUrl, File fileToUpload) throws Exception {
        // Same request as uploadFile, but exceptions propagate and a bad status is turned into an
        // exception carrying the status and URL.
        String contentType = getContentTypeByExtension(fileToUpload.getName());

        HttpEntity entity = EntityBuilder.create()
                .setFile(fileToUpload)
                .setContentType(ContentType.create(contentType))
                .build();

        HttpResponse<String> response = TestDeviceRunner.getHttpClient()
                .put(uploadUrl, new TypeReference<String>() {}, null, entity);

        log.info("File upload response to S3: {}", response.getStatusCode());

        // Accepts the whole 2xx range, so 204 also passes.
        if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
            throw new Exception("Failed to upload file to S3, status: " + response.getStatusCode() + ", url: " + uploadUrl);
        }
    }

    /**
     * Uploads an analyzer log (already serialized in its wire format) to object
     * storage and returns a READ presigned URL for it.
     *
     * @param request the upload payload + metadata; see {@link AnalyzerLogUploadRequest}
     * @return a read-only presigned URL, or null on any failure
     */
    public String uploadAnalyzerLog(AnalyzerLogUploadRequest request) {
        // Rejects missing or empty input before any network call.
        if (request == null || request.getPayload() == null || request.getPayload().length == 0
            || request.getTestCaseResultId() == null || request.getKind() == null) {
            return null;
        }
        // Object-key shape:
        //   {tenantId}/executions/{testCaseResultId}/analyzer-logs/{uuid}-{kind}.jsonl
        final Long testCaseResultId = request.getTestCaseResultId();
        // The kind's wire string becomes part of the object key's file name.
        final String kind = request.getKind().wire();
        final String tenantId = TestDeviceRunner.getRunnerEnvironmentEntity()
                .getEnvSettings().getTenantId();
        // Tenant "t1", result 7 and wire kind "x" give
        // "t1/executions/7/analyzer-logs/<uuid>-x.jsonl"; the random UUID keeps repeated uploads
        // of one kind from overwriting each other.
        final String objectKey = tenantId + "/executions/" + testCaseResultId
                               + "/analyzer-logs/" + UUID.randomUUID() + "-" + kind + ".jsonl";

        try {
            // A null URL means the fetch failed and was already logged, so the method stops
            // without uploading.
            String writeUrl = generatePreSignedURLByObjectKey(objectKey);
            if (writeUrl == null) return null;

            // The in-memory bytes are sent as newline-delimited JSON, matching the ".jsonl" key.
            HttpEntity entity = EntityBuilder.create()
                    .setBinary(request.getPayload())
                    .setContentType(ContentType.create("application/x-ndjson"))
                    .build();
            HttpResponse<String> response = TestDeviceRunner.getHttpClient()
                    .put(writeUrl, new TypeReference<String>() {}, null, entity);
            // A non-2xx status is turned into an exception so the catch below logs it and returns
            // null.
            if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
                throw new Exception("S3 upload failed status=" + response.getStatusCode());
            }

            // Request a READ-level presigned URL for the uploaded object.
            PreSignedUrlRequestEntity readReq = new PreSignedUrlRequestEntity();
            readReq.setPath(objectKey);
            // The read URL is requested for the same key that was just written.
            readReq.setStorageAccessLevel("READ");
            List<PreSignedUrlResponseEntity> resp =
                    fetchPreSignedURLs(List.of(readReq), getAuthHeader());
            return (resp == null || resp.isEmpty()) ? null : resp.get(0).getPreSignedUrl();
        } catch (Exception e) {
            log.warn("uploadAnalyzerLog failed for kind={} tcr={}: {}",
                     kind, testCaseResultId, e.getMessage());
            return null;
        }
    }

    public String extractS3FilePath(String presignedUrl) {
        try {
            URI uri = new URI(presignedUrl);
            String fullPath = uri.getPath();

            // Remove leading "/" and split at the first slash after bucket name
            String[] pathParts = fullPath.substring(1).split("/", 2);

            // A path with only the bucket segment, such as "/bucket", has no key, so null is
            // returned.
            if (pathParts.length < 2) {
                log.warn("Unexpected URL format: unable to extract object key from {}", presignedUrl);
                return null;
            }

            return pathParts[1]; // Extracted object key

        } catch (Exception e) {
            log.error("Malformed URL: {}", presignedUrl, e);
            // Also reached when the path is empty, because substring(1) on "" throws.
            return null;
        }
    }


    private String getAuthHeader(){
        EnvironmentSettings envSettings =TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        log.debug("Fetching auth header for environmentSettings {}", envSettings);
        // Read on every call, so a changed key in the runner's environment settings is picked up
        // by the next request.
        return "Bearer "+envSettings.getJwtApiKey();
    }
}
