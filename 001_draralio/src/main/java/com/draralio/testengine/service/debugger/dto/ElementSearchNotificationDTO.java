package com.draralio.testengine.service.debugger.dto;

import com.draralio.testengine.entity.TestCaseStepEntity;

import lombok.Data;

/**
 * Result of an element search in the debugger: the xpath found and the step it belongs to.
 */
@Data
public class ElementSearchNotificationDTO {
    private String xpath;
    private TestCaseStepEntity testStep;
}
