/*
 * Holds a field, its owning object id and its referenced object name, read from JSON with Lombok
 * accessors.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesforceObjectFieldEntity {
    private Long id;
    private String name;
    private Long metadataObjectId;
    private String referenceObjectName;
    private Boolean isDeleted = Boolean.FALSE;
}
