/*
 * Pairs an attribute name with an NLP variable name, with Lombok accessors and toString.
 */
package com.draralio.testengine.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AttributePropertiesEntity {
    private String attributeName;
    private String nlpVariableName;
}
