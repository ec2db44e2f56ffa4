/*
 * Three event states: triggered, passed and failed.
 */
package com.draralio.testengine.enums;

public enum EventType {
    TRIGGERED,
    PASSED,
    FAILED
}
