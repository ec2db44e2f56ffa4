package com.draralio.apiautomator.dto;

/**
 * Why an API step failed, when it failed on a check rather than on sending.
 */
public enum APIStepFailureCategory {
    VALIDATION, RUNTIME_VARIABLE_STORE
}
