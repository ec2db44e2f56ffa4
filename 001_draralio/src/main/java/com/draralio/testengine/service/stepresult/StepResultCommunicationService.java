/*
 * Uploads step-result pages to storage through presigned URLs, and posts step-result related
 * fields to the cloud API. URLs are cached per page number and test case result through
 * TestCaseStateService. A new URL is fetched with a bearer-authenticated GET only when the cached
 * one is missing or expired. Both public methods catch their own exceptions. uploadPage only logs
 * them, while postStepResultRelatedFieldsEntities logs them and returns null.
 */
package com.draralio.testengine.service.stepresult;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.StepResultPresignedUrl;
import com.draralio.testengine.entity.StepResultPresignedUrlRequest;
import com.draralio.testengine.entity.StepResultRelatedFieldsRequest;
import com.draralio.testengine.entity.StepResultRelatedFieldsRequestEntity;
import com.draralio.testengine.entity.StepResultRelatedFieldsResponse;
import com.draralio.testengine.entity.StepResultUploadRequest;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.time.Instant;
import java.util.List;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class StepResultCommunicationService {

    /**
     * Resolves a presigned URL, then PUTs the page through the S3 client. Any failure, including a
     * TestEngineException from the URL fetch, is logged and swallowed, so callers get no failure
     * signal.
     */
    public static void uploadPage(StepResultUploadRequest request) {
        try {
            log.debug("Upload page, request={}", request);
            String storageSignedURL = getStepResultUploadPresignedUrl(request);
            S3StepResultCommunicationClient.putStepResults(storageSignedURL, request);
        } catch (Exception e) {
            log.error("Error uploading step results page to S3, request={}", request, e);
        }
    }

    private static String getStepResultUploadPresignedUrl(StepResultUploadRequest request) throws TestEngineException {
        StepResultPresignedUrl presignedUrl = TestCaseStateService.getStepResultPageUrl(
                request.getPageNumber(), request.getTestCaseResultId());
        // The fresh URL is stored under the same page number and test case result id, so later
        // uploads of that page reuse it until it expires.
        if (presignedUrl == null || isPresignedUrlExpired(presignedUrl)) {
            presignedUrl = fetchStepResultPageUploadPresignedUrl(request);
            TestCaseStateService.addStepResultPageUrl(
                    presignedUrl, request.getPageNumber(), request.getTestCaseResultId());
        }
        return presignedUrl.getUrl();
    }

    private static boolean isPresignedUrlExpired(StepResultPresignedUrl presignedUrl) {
        // The comparison is strict and in whole seconds with no safety margin. With an expiry of
        // 500, a current second of 500 still counts as valid, while 501 counts as expired.
        return Instant.now().getEpochSecond() > presignedUrl.getExpiryEpoch();
    }

    private static StepResultPresignedUrl fetchStepResultPageUploadPresignedUrl(StepResultUploadRequest uploadRequest) throws TestEngineException {
        StepResultPresignedUrlRequest request = new StepResultPresignedUrlRequest();
        request.setPageNumber(uploadRequest.getPageNumber());
        request.setRunId(uploadRequest.getRunId());
        request.setTestCaseResultId(uploadRequest.getTestCaseResultId());
        // The page number, run id and test case result id copied above are the inputs used to
        // build the presigned-URL endpoint.
        String url = CloudApiUrlBuilder.stepResultPageUploadPresignedUrlURL(request);
        String authHeader = "Bearer " +
                TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
        try {
            HttpResponse<StepResultPresignedUrl> httpResponse = TestDeviceRunner.getHttpClient()
                    .get(url, new TypeReference<StepResultPresignedUrl>() {}, authHeader);
            return httpResponse.getResponseEntity();
        } catch (Exception e) {
            log.error("Error while getting presigned URL to upload step results page: {}", e.getMessage(), e);
            throw new TestEngineException("Error while getting presigned URL to upload step results page: " + e.getMessage(), e);
        }
    }

    /**
     * Sends all entities in a single request and returns the parsed response. On any exception it
     * returns null, so callers must check for null.
     */
    public static StepResultRelatedFieldsResponse postStepResultRelatedFieldsEntities(List<StepResultRelatedFieldsRequestEntity> entities) {
        String url = CloudApiUrlBuilder.getTestStepsURI();
        String authHeader = "Bearer " +
                TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey();
        try {
            StepResultRelatedFieldsRequest request = new StepResultRelatedFieldsRequest();
            request.setRelatedFieldsEntities(entities);
            HttpResponse<StepResultRelatedFieldsResponse> response = TestDeviceRunner.getHttpClient()
                    .post(url, request, new TypeReference<StepResultRelatedFieldsResponse>() {}, authHeader);
            return response.getResponseEntity();
        } catch (Exception e) {
            log.error("Error posting step result related fields to webapp", e);
            return null;
        }
    }
}
