/*
 * Metric event describing an element's properties and whether it may be auto-healed, tied to the
 * step result that is current when it is built. It sets no custom attributes, so they stay the
 * empty map from MetricEvent, and MetricEventFactory never creates it.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.state.TestStepStateService;

import lombok.Getter;

@Getter
public class ElementMetricEvent extends MetricEvent {
    private final ElementPropertiesEntity elementPropertiesEntity;
    private final TestCaseStepResult currentStepResult;
    private final Boolean isEligibleForAutoHeal;

    public ElementMetricEvent(ElementPropertiesEntity elementPropertiesEntity, Boolean isEligibleForAutoHeal) {
        this.elementPropertiesEntity = elementPropertiesEntity;
        this.currentStepResult = TestStepStateService.getCurrentStepResult();
        this.isEligibleForAutoHeal = isEligibleForAutoHeal;
    }
}
