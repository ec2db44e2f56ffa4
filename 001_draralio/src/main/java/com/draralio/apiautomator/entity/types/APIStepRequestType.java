package com.draralio.apiautomator.entity.types;

/**
 * HTTP method of an API step.
 */
public enum APIStepRequestType {
    CONNECT, DELETE, GET, HEAD, OPTIONS, PATCH, POST, PUT, TRACE
}
