/*
 * Holds a list of response entities, each pairing a uuid with an API step result id.
 */
package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class StepResultRelatedFieldsResponse {
    private List<StepResultRelatedFieldsResponseEntity> relatedFieldsEntities;
}
