package com.draralio.apiautomator.entity.types;

/**
 * Values of the status response size key name of an API step.
 */
public enum APIStepStatusResponseSizeKeyName {
    RESPONSE_SIZE, RESPONSE_STATUS, RESPONSE_TIME
}
