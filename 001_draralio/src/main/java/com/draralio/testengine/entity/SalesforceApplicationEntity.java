/*
 * Salesforce application record; Jackson reads the capitalised JSON keys Label, Description and
 * DurableId, the last into externalId.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class SalesforceApplicationEntity {
    /**
     * id and applicationVersionId keep their Java names in JSON.
     */
    private Long id;
    @JsonProperty("Label")
    private String label;
    @JsonProperty("Description")
    private String description;
    private Long applicationVersionId;
    @JsonProperty("DurableId")
    private String externalId;
}
