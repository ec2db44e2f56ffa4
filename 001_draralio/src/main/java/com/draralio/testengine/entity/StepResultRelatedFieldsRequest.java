/*
 * Holds a list of related-field request entities in one Lombok data object.
 */
package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class StepResultRelatedFieldsRequest {
    private List<StepResultRelatedFieldsRequestEntity> relatedFieldsEntities;
}
