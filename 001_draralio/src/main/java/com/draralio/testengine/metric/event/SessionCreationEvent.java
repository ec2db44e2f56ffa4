/*
 * Metric event for session creation; it records the duration and treats a null result as failure
 * and any non-null result as success.
 */
package com.draralio.testengine.metric.event;

import java.util.Map;

import lombok.Getter;

@Getter
public class SessionCreationEvent extends MetricEvent {
    private final Long duration;
    private final Boolean isSessionCreationFailed;

    public SessionCreationEvent(long duration, Object result, Map<String, Object> customAttributes) {
        super.customAttributes = customAttributes;
        this.duration = duration;
        this.isSessionCreationFailed = (result == null);
    }
}
