/*
 * Data carrier for an element locator update, holding ids, name, definition and locator type;
 * Jackson leaves null fields out of serialized output.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AIElementLocatorUpdateEntity {
    private Long elementId;
    private Long testStepId;
    private String elementName;
    private String definition;
    private Long applicationVersionId;
    private LocatorType locatorType;
}
