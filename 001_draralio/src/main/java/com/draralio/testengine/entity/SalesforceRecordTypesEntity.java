/*
 * Holds a record type read from JSON whose keys are capitalised as Name, Id and IsActive.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SalesforceRecordTypesEntity {
    private Long id;
    @JsonProperty("Name")
    private String name;
    /**
     * The JSON Id goes into externalId, which leaves id free for a separate Long identifier.
     */
    @JsonProperty("Id")
    private String externalId;
    private String salesforceObjectId;
    @JsonProperty("IsActive")
    private Boolean isActive;
}
