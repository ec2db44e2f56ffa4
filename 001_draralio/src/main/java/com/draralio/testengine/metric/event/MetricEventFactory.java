/*
 * Turns a MetricEventType plus raw attributes, duration and result into the matching MetricEvent
 * subclass, which then pulls any remaining context from state services itself.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.metric.enums.MetricEventType;

import java.util.Map;

public class MetricEventFactory {
    public MetricEvent create(MetricEventType eventType, Map<String, Object> customAttributes, Long duration, Object result){
        // The switch covers every enum constant, so adding a type without a case stops
        // compilation; a null eventType throws NullPointerException.
        return switch (eventType){
            case GENERIC -> new GenericMetricEvent(duration, customAttributes);
            // Constructors taking a primitive long unbox duration, so a null duration throws
            // NullPointerException for every type except GENERIC, TEST_SUITE_RUNNER,
            // KIBBUTZ_PROCESS_RUNNER and AUTO_HEAL_COUNTER.
            case TEST_DEVICE_RUNNER -> new TestDeviceRunnerEvent(duration,result,customAttributes);
            case TEST_SUITE_RUNNER -> new TestSuiteRunnerEvent(duration,result,customAttributes);
            case TEST_CASE_RUNNER -> new TestCaseRunnerEvent(duration,result,customAttributes);
            case TEST_STEP_RUNNER -> new TestStepRunnerEvent(duration,result,customAttributes);
            case KIBBUTZ_PROCESS_RUNNER -> new KibbutzRunnerMetricEvent(duration,result,customAttributes);
            case SESSION_CREATION -> new SessionCreationEvent(duration, result, customAttributes);
            case TEST_STEP_RESULT_METRIC -> new TestStepResultMetricEvent(duration,result,customAttributes);
            case AUTO_HEAL -> new AutoHealMetricEvent(duration, result, customAttributes);
            // Duration and result are dropped for the counter event.
            case AUTO_HEAL_COUNTER -> new AutoHealCounterEvent(customAttributes);
            case AUTO_HEAL_FALSE_POSITIVE -> new AutoHealFalsePositiveMetricEvent(duration, result, customAttributes);
        };
    }
}
