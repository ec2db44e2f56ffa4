/*
 * Lists each kind of metric event; MetricEventFactory switches on these values to pick the event
 * class it builds.
 */
package com.draralio.testengine.metric.enums;

public enum MetricEventType {
    GENERIC,
    TEST_DEVICE_RUNNER,
    TEST_SUITE_RUNNER,
    TEST_CASE_RUNNER,
    TEST_STEP_RUNNER,
    KIBBUTZ_PROCESS_RUNNER,
    SESSION_CREATION,
    TEST_STEP_RESULT_METRIC,
    AUTO_HEAL,
    AUTO_HEAL_COUNTER,
    AUTO_HEAL_FALSE_POSITIVE;
}
