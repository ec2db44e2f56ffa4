/*
 * Metric event holding only the caller's attributes and the inherited environment, with no
 * duration or result.
 */
package com.draralio.testengine.metric.event;

import java.util.Map;

public class AutoHealCounterEvent extends MetricEvent {
    public AutoHealCounterEvent(Map<String, Object> customAttributes){
        super.customAttributes = customAttributes;
    }
}
