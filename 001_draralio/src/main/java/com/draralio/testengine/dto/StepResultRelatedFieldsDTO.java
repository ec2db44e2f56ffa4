/*
 * Pairs a step result UUID with its API step result ID; Lombok generates the accessors.
 */
package com.draralio.testengine.dto;

import lombok.Data;

@Data
public class StepResultRelatedFieldsDTO {
    private String uuid;
    private Long apiStepResultId;
}
