package com.draralio.testengine.service.autoheal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutoHealedEntitiesRequest;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

/**
 * Service for communicating auto heal results to storage via presigned URLs.
 */
@Log4j2
public class AutoHealCommunicationService {

    /**
     * Uploads auto heal results to storage.
     */
    public static void uploadAutoHealResults(Long testCaseResultId, Long applicationVersionId, AutoHealTestCaseResult autoHealTestCaseResult) {
        // Each step handles its own failures, so a failed test case result upload does not stop
        // the element uploads or the mark-as-healed call. Nothing escapes to the caller.
        try {
            log.debug("Uploading auto heal results for test case result ID: {}", testCaseResultId);
            
            // 1. Upload AutoHealTestCaseResult
            uploadAutoHealTestCaseResult(testCaseResultId, autoHealTestCaseResult);
            
            // 2. Get presigned URLs for all elements and upload each
            Map<Long, String> elementPresignedUrls = getElementPresignedUrls(testCaseResultId, applicationVersionId, autoHealTestCaseResult);

            // Elements without a URL are skipped. Only the elements actually uploaded are flagged
            // below, so one whose upload failed or was skipped is not marked healed.
            Set<Long> uploadedElementIds = uploadAutoHealedElements(elementPresignedUrls, autoHealTestCaseResult);

            // Flag the uploaded elements, minus the learned ones.
            Set<Long> markableElementIds = collectMarkableElementIds(autoHealTestCaseResult, uploadedElementIds);
            // Always sent, even with an empty ID set, so the test case result itself is still
            // marked when no element qualifies.
            markAsHealed(testCaseResultId, markableElementIds);

            log.debug("Successfully uploaded auto heal results for test case result ID: {}", testCaseResultId);
        } catch (Exception e) {
            log.error("Error uploading auto heal results for test case result ID: {}", testCaseResultId, e);
        }
    }

    /**
     * Gets the presigned URL for uploading the previous AI heal context for an element.
     *
     * @param applicationVersionId application version ID
     * @param testStepId           test step ID
     * @param elementId            element ID
     * @return the presigned URL for uploading the previous AI heal context
     */
    public static String getPreviousAIHealContextUploadUrl(Long applicationVersionId, Long testStepId, Long elementId) {
        // Unlike the element URL lookup, this throws instead of returning an empty value, so
        // callers must handle the failure.
        try {
            String url = CloudApiUrlBuilder.aiHealPreviousContextPresignedUrl(applicationVersionId, testStepId, elementId);
            String authHeader = getAuthHeader();

            HttpResponse<String> response = TestDeviceRunner.getHttpClient()
                    .get(url, new TypeReference<String>() {}, authHeader);

            if (response.getStatusCode() != 200) {
                log.error("Failed to get presigned URL for previous AI heal context, response: {}", response);
                throw new RuntimeException("Failed to get presigned URL for previous AI heal context");
            }

            return response.getResponseEntity();
        } catch (Exception e) {
            log.error("Error getting presigned URL for previous AI heal context", e);
            throw new RuntimeException("Failed to get presigned URL for previous AI heal context", e);
        }
    }

    /**
     * Builds the URL map that later decides which elements get uploaded, and so flagged. Every
     * failure path returns an empty map rather than throwing, so a failed request here means no
     * element uploads and an empty mark-as-healed request, while the test case result upload has
     * already happened.
     */
    private static Map<Long, String> getElementPresignedUrls(Long testCaseResultId, Long applicationVersionId, AutoHealTestCaseResult autoHealTestCaseResult) {
        try {
            // Extract element IDs from AutoHealTestCaseResult
            Set<Long> elementIds = autoHealTestCaseResult.getAllHealedStepResults().stream()
                    .flatMap(stepResult -> stepResult.getHealedElements().values().stream())
                    .filter(element -> AutoHealStatus.SUCCESS.equals(element.getStatus()))
                    .filter(element -> !skipUpload(element))
                    .map(AutoHealedElement::getElementId)
                    .collect(Collectors.toSet());
            
            if (elementIds.isEmpty()) {
                log.debug("No elements to upload for test case result ID: {}", testCaseResultId);
                return new HashMap<>();
            }

            String url = CloudApiUrlBuilder.autoHealElementPresignedUrlsURL(applicationVersionId);
            // Builds the same bearer header as getAuthHeader.
            String authHeader = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();

            com.draralio.testengine.http.HttpResponse<Map<Long, String>> response = TestDeviceRunner.getHttpClient()
                    .post(url, elementIds, new TypeReference<Map<Long, String>>() {}, authHeader);

            if (response.getStatusCode() != 200) {
                log.error("Failed to get presigned URLs for elements, response: {}", response);
                return new HashMap<>();
            }

            return response.getResponseEntity();
        } catch (Exception e) {
            log.error("Error getting presigned URLs for elements", e);
            return new HashMap<>();
        }
    }

    /**
     * A missing presigned URL surfaces here as a RuntimeException and is only logged, so the
     * caller carries on with the element uploads.
     */
    private static void uploadAutoHealTestCaseResult(Long testCaseResultId, AutoHealTestCaseResult autoHealTestCaseResult) {
        try {
            log.debug("Uploading auto heal test case result for test case result ID: {}", testCaseResultId);

            // Get presigned URL for auto heal test case result
            String presignedUrl = getAutoHealTestCaseResultPresignedUrl(testCaseResultId);

            // Upload a copy that holds only the fields kept in storage.
            AutoHealTestCaseResult forStorage = copyForStorage(autoHealTestCaseResult);

            AutoHealPresignedUploadClient.putAutoHealTestCaseResult(presignedUrl, forStorage);

            log.debug("Uploaded auto heal test case result for test case result ID: {}", testCaseResultId);
        } catch (Exception e) {
            log.error("Error uploading auto heal test case result", e);
        }
    }

    /**
     * Copies only the fields needed for backend storage into a new object.
     */
    private static AutoHealTestCaseResult copyForStorage(AutoHealTestCaseResult source) {
        // Only the listed fields are copied, and the step result lists and test case result are
        // shared with the source, not duplicated. Any new field that storage needs must be added
        // here, or it is left out of the upload.
        AutoHealTestCaseResult forStorage = new AutoHealTestCaseResult();
        forStorage.setHealedStepResults(source.getHealedStepResults());
        forStorage.setHealedAfterStepResults(source.getHealedAfterStepResults());
        forStorage.setSuccessCount(source.getSuccessCount());
        forStorage.setFailureCount(source.getFailureCount());
        forStorage.setTotalCount(source.getTotalCount());
        forStorage.setRunType(source.getRunType());
        forStorage.setTestCaseResult(source.getTestCaseResult());
        return forStorage;
    }

    /**
     * Any status other than 200, or a request error, becomes a RuntimeException carrying the
     * cause.
     */
    private static String getAutoHealTestCaseResultPresignedUrl(Long testCaseResultId) {
        try {
            String url = CloudApiUrlBuilder.autoHealTestCaseResultPresignedUrlURL(testCaseResultId);
            String authHeader = getAuthHeader();

            HttpResponse<String> response = TestDeviceRunner.getHttpClient()
                    .get(url, new TypeReference<String>() {}, authHeader);

            if (response.getStatusCode() != 200) {
                log.error("Failed to get presigned URL for auto heal test case result, response: {}", response);
                throw new RuntimeException("Failed to get presigned URL for auto heal test case result");
            }

            return response.getResponseEntity();
        } catch (Exception e) {
            log.error("Error getting presigned URL for auto heal test case result", e);
            throw new RuntimeException("Failed to get presigned URL for auto heal test case result", e);
        }
    }

    private static Set<Long> uploadAutoHealedElements(Map<Long, String> elementPresignedUrls, AutoHealTestCaseResult autoHealTestCaseResult) {
        // Track which elements have been uploaded to avoid duplicates
        List<Long> uploadedElementIds = new ArrayList<>();
        // The elements whose PUT succeeded, returned for flagging
        Set<Long> storedElementIds = new HashSet<>();
        
        // Only the first successful occurrence of an element ID is uploaded, so when the same
        // element heals in several steps, the earliest step in getAllHealedStepResults order wins.
        // An ID is recorded as uploaded even if its PUT fails, so it is not retried from a later
        // step.
        for (AutoHealedStepResult stepResult : autoHealTestCaseResult.getAllHealedStepResults()) {
            for (AutoHealedElement healedElement : stepResult.getHealedElements().values()) {
                if (AutoHealStatus.SUCCESS.equals(healedElement.getStatus())) {
                    Long elementId = healedElement.getElementId();
                    // Skip if already uploaded
                    if (!uploadedElementIds.contains(elementId)) {
                        // Skip saved locator heals and GenAI heals not made by the agent
                        if (skipUpload(healedElement)) {
                            continue;
                        }
                        // The URL map only holds IDs the presigned-URL request asked for. That
                        // request leaves out the same heals skipped here.
                        String presignedUrl = elementPresignedUrls.get(elementId);
                        if (presignedUrl != null) {
                            if (uploadAutoHealedElement(elementId, healedElement, presignedUrl)) {
                                storedElementIds.add(elementId);
                            }
                            uploadedElementIds.add(elementId);
                        } else {
                            log.warn("No presigned URL found for element ID: {}", elementId);
                        }
                    }
                }
            }
        }
        return storedElementIds;
    }

    /**
     * Saved locator heals are always skipped. GenAI heals are uploaded only when getIsAgentHealed
     * is exactly Boolean.TRUE, so a null flag counts as not agent-healed. Every other heal type is
     * uploaded.
     */
    private static boolean skipUpload(AutoHealedElement healedElement) {
        AutoHealType healType = healedElement.getHealType();
        if (AutoHealType.SAVED_LOCATOR_HEAL.equals(healType)) {
            return true;
        }
        if (AutoHealType.GEN_AI_AUTOHEAL.equals(healType)) {
            return !Boolean.TRUE.equals(healedElement.getIsAgentHealed());
        }
        return false;
    }

    /**
     * A failed PUT is logged and swallowed so the remaining elements still upload; it returns
     * false.
     */
    private static boolean uploadAutoHealedElement(Long elementId, AutoHealedElement healedElement, String presignedUrl) {
        try {
            log.debug("Uploading auto healed element to storage using presigned URL, element ID: {}", elementId);
            AutoHealPresignedUploadClient.putAutoHealedElement(presignedUrl, healedElement);
            log.debug("Uploaded auto healed element to storage, element ID: {}", elementId);
            return true;
        } catch (Exception e) {
            log.error("Error uploading auto healed element, element ID: {}", elementId, e);
            return false;
        }
    }

    /**
     * Computes the set of element IDs that should be flagged as having healed elements.
     * Learned elements are subtracted from the given IDs.
     *
     * @param autoHealTestCaseResult the healing result
     * @param uploadedElementIds     element IDs that were uploaded
     * @return element IDs to flag as having healed elements
     */
    private static Set<Long> collectMarkableElementIds(AutoHealTestCaseResult autoHealTestCaseResult, Set<Long> uploadedElementIds) {
        // Learned elements are removed even though they were uploaded. Null IDs are
        // dropped so removeAll compares only real IDs.
        Set<Long> learnedElementIds = autoHealTestCaseResult.getAllHealedStepResults().stream()
                .flatMap(stepResult -> stepResult.getHealedElements().values().stream())
                .filter(element -> Boolean.TRUE.equals(element.getIsLearned()))
                .map(AutoHealedElement::getElementId)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());

        if (learnedElementIds.isEmpty()) {
            // Returns the caller's set itself instead of a copy. The result is only read
            // afterwards, so nothing is changed through it.
            return uploadedElementIds;
        }

        Set<Long> markable = new HashSet<>(uploadedElementIds);
        markable.removeAll(learnedElementIds);
        return markable;
    }

    private static void markAsHealed(Long testCaseResultId, Set<Long> elementIds) {
        try {
            String url = CloudApiUrlBuilder.markAsHealedURL();
            String authHeader = getAuthHeader();

            AutoHealedEntitiesRequest request = new AutoHealedEntitiesRequest();
            request.setTestCaseResultId(testCaseResultId);
            request.setElementIds(elementIds);

            HttpResponse<String> response = TestDeviceRunner.getHttpClient()
                    .post(url, request, new TypeReference<String>() {}, authHeader);

            // Only an exact 200 counts as success. Any other status is only logged, with no retry.
            if (response.getStatusCode() == 200) {
                log.debug("Successfully marked test case result {} and {} elements as having healed elements", 
                        testCaseResultId, elementIds.size());
            } else {
                log.error("Failed to mark as has healed elements, response: {}", response);
            }
        } catch (Exception e) {
            log.error("Error marking as has healed elements", e);
        }
    }

    private static String getAuthHeader() {
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        return "Bearer " + envSettings.getJwtApiKey();
    }
}
