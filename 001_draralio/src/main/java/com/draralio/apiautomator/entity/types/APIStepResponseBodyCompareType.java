package com.draralio.apiautomator.entity.types;

/**
 * Values of the response body compare type of an API step.
 */
public enum APIStepResponseBodyCompareType {
    FILE, RAW, STORED_OBJECT
}
