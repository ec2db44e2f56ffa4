package com.draralio.apiautomator.entity.types;

/**
 * Values of the type of an API step.
 */
public enum APIStepType {
    GRAPHQL, MQTT, REST, SF_API, SOCKET_IO, SOQL, SSE, WEBSOCKET
}
