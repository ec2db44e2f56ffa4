package com.draralio.apiautomator.entity.types;

/**
 * Values of the response body verification type of an API step.
 */
public enum APIStepResponseBodyVerificationType {
    BODY, PATH
}
