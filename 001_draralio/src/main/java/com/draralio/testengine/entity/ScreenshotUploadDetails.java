/*
 * Tracks one screenshot's local file, upload target and upload status, with child entries nested
 * in the same type, and Lombok @Data supplies the accessors.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class ScreenshotUploadDetails {
    private String localPath;
    /**
     * Left out of both JSON output and Java serialization.
     */
    @JsonIgnore
    private transient CompletableFuture<Void> captureFuture;

    private String uploadUrl;
    private List<ScreenshotUploadDetails> childStepScreenshotDetails = new ArrayList<>();
    private Boolean isUploadCompleted = Boolean.FALSE;
    private String stepResultUuid;
    private String parentStepResultUuid;
    private String tenantId;
    private Long testCaseResultId;
    private String fileName;
    public Boolean isCurrentStepUploadOnly = false;
    public Boolean isHighlightEnabled = false;

    /**
     * Tenant t1, result 42 and file a.png give t1/executions/42/a.png, and any null part shows up
     * as the text null.
     */
    public String getStoragePath() {
        return tenantId + "/executions/" + testCaseResultId + "/" + fileName;
    }
}
