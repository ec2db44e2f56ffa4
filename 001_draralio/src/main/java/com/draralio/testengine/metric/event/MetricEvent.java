/*
 * Base for all metric events: each captures the runner environment when constructed and starts
 * with an empty, mutable attribute map that subclasses usually replace.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public abstract class MetricEvent {
    protected EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
    protected Map<String, Object> customAttributes = new HashMap<>();
}
