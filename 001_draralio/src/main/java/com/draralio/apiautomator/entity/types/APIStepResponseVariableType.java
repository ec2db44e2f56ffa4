package com.draralio.apiautomator.entity.types;

/**
 * Part of the response a response variable is read from.
 */
public enum APIStepResponseVariableType {
    BODY, COOKIE, HEADER, STATUS
}
