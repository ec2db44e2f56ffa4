/*
 * Pairs a uuid string with an API step result id, using Lombok-generated accessors.
 */
package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class StepResultRelatedFieldsResponseEntity {
    private String uuid;
    private Long apiStepResultId;
}
