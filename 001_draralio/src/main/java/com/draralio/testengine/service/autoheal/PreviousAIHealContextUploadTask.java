/*
 * Uploads a list of previous AI heal contexts as JSON. It gets a presigned URL for the version,
 * step and element ids, serializes the list, and PUTs the text to that URL.
 */
package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.autoheal.AIHealElementContext;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.stepresult.S3StepResultCommunicationClient;

import java.io.IOException;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

@Log4j2
@AllArgsConstructor
public class PreviousAIHealContextUploadTask implements Runnable {
    private final Long applicationVersionId;
    private final Long testStepId;
    private final Long elementId;
    private final List<AIHealElementContext> previousAIHealContexts;

    @Override
    public void run() {
        // Any exception, including a failed URL request or serialization, is logged with the step
        // id and not rethrown, so the executing thread never sees it.
        try {
            doUpload();
        } catch (Exception e) {
            log.error("Failed to upload previous AI heal context for test step ID: {}", testStepId, e);
        }
    }

    private void doUpload() throws IOException {
        String presignedUrl = AutoHealCommunicationService.getPreviousAIHealContextUploadUrl(applicationVersionId, testStepId, elementId);
        String json = new ObjectMapperService().writeValueAsString(previousAIHealContexts);
        S3StepResultCommunicationClient.putJson(presignedUrl, json);
    }
}
