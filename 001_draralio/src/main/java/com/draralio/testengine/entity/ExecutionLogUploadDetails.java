/*
 * Lombok builder and accessors carry a log file's storage URL, local file path and thread context
 * map.
 */
package com.draralio.testengine.entity;

import java.util.Map;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class ExecutionLogUploadDetails {
    private String storageUrl;
    private String localFilePath;
    private Map<String, String> threadContextMap;
}
