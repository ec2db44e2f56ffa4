/*
 * Holds for-loop metadata for a step result; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.draralio.testengine.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StepResultForLoopMetadataDTO {
    private Integer index;
    private String iteration;
    private String testDataName;
    private Boolean emptyIterations;
    private ForLoopConditionDTO forLoopConditions;
}
