package com.draralio.testengine.smartexecution.failure.handler.mobile;

/**
 * Marker for mobile recoveries that work against the device itself.
 */
public interface MobileDeviceFailureHandler extends MobileActionFailureHandler {
}
