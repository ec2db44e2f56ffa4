package com.draralio.testengine.smartexecution.config;

/**
 * One condition's state: whether it is on, and the figure it arrived with (null when none was
 * sent, or the condition carries none).
 */
public record ConditionSetting(boolean enabled, Long value) {
}
