package com.draralio.apiautomator.entity.types;

/**
 * Values of the data type of an API step.
 */
public enum APIDataType {
    STEP, STEP_RESULT
}
