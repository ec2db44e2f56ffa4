/*
 * Builds the auto-heal metric event from static state services read at construction: the current
 * step and step result, the environment, the owning test case result and the application type.
 * Caller attributes are merged with those staged on the auto-heal context, and the boolean result
 * is kept only for data events. Because isDataEvent reads the merged map, customAttributes must be
 * assigned before result is computed, or the check would see MetricEvent's empty default and treat
 * every event as a data event.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public class AutoHealMetricEvent extends MetricEvent {

    private final TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();

    private final Long duration;
    private final TestCaseStepResult currentStepResult;
    private final boolean result;
    private final TestCaseResult testCaseResult;
    private final String applicationType;

    public AutoHealMetricEvent(long duration, Object result, Map<String, Object> customAttributes) {
        this.duration = duration;
        this.currentStepResult = TestStepStateService.getCurrentStepResult();
        this.environment = TestDeviceRunner.getRunnerEnvironmentEntity();

        // Prefer the test case result looked up by the step result's id, and fall back to the
        // current test case result when there is no step result, no id, or the lookup returns
        // null.
        TestCaseResult fromTsr = null;
        if (currentStepResult != null && currentStepResult.getTestCaseResultId() != null) {
            fromTsr = TestCaseStateService.getTestCaseResult(currentStepResult.getTestCaseResultId());
        }
        this.testCaseResult = fromTsr != null ? fromTsr : TestCaseStateService.getCurrentTestCaseResult();
        this.customAttributes = mergeStagedAttrs(customAttributes);

        this.result = getResultForDataEvents(result);
        this.applicationType = AutoHealStateService.getApplicationTypeName();
    }

    /**
     * Copies the input, with null becoming an empty map, and overlays the staged attributes, which
     * win on key clashes; any exception while reading the context is swallowed and the copy is
     * returned as is.
     */
    private static Map<String, Object> mergeStagedAttrs(Map<String, Object> customAttributes) {
        Map<String, Object> merged = customAttributes == null ? new HashMap<>() : new HashMap<>(customAttributes);
        try {
            Map<String, Object> staged = AutoHealStateService.getAutoHealContext().drainMetricAttrs();
            merged.putAll(staged);
        } catch (Exception ignored) {
        }
        return merged;
    }

    public String getAutoHealType() {
        return (String) getCustomAttributes().get("autoheal.type");
    }

    public boolean isDataEvent() {
        return !"PERFORMED".equals(
                this.getCustomAttributes().get("autoheal.action"));
    }

    /**
     * For a data event the result must be a non-null Boolean, or unboxing throws; when
     * autoheal.action is PERFORMED the result is false whatever was passed.
     */
    public boolean getResultForDataEvents(Object eventResult) {
        return isDataEvent() ? (boolean) eventResult : false;
    }

    public boolean getResult() {
        return result;
    }
}
