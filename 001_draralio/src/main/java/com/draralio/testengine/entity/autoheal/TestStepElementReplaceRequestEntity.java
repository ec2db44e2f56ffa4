/*
 * Mutable request naming the version, step and element to change, the replacement locator and the
 * learning mode; Lombok generates accessors, equality and toString.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.entity.LocatorType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class TestStepElementReplaceRequestEntity {
    /**
     * Boxed wrapper types, so any field can stay null when unset.
     */
    private Long applicationVersionId;
    private Long testStepId;
    private Long elementId;
    private LocatorType locatorType;
    private String locatorValue;
    private LearningMode learningMode;
    //whether the heal target is inside host elements
    private Boolean isInsideHosts;
}
