/*
 * Describes how to find a named UI element by its locator type and definition, with Lombok @Data
 * supplying accessors, equals and hashCode.
 */
package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class SalesforceRuleDefinitionEntity {
    private Long id;
    private String elementName;
    private String componentType;
    private LocatorType locatorType;
    private String definition;
    private Boolean isCompoundComponent;
    private String screenContext;
}
