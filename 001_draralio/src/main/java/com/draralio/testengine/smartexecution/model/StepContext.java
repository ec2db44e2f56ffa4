package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import java.time.Duration;

/** The config, timeout and trace a single step run uses. */
public record StepContext(SmartExecutionConfig config, Duration stepTimeout, ExecutionTrace trace) {
}
