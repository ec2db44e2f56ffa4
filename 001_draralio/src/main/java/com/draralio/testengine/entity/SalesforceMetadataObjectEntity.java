/*
 * Carries one object's metadata read from JSON, with Lombok generating getters, setters and
 * toString.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SalesforceMetadataObjectEntity {
    private String name;
    private String label;
    /**
     * The JSON key custom fills isCustom, and the next two annotations rename keys the same way.
     */
    @JsonProperty("custom")
    private Boolean isCustom;
    @JsonProperty("layoutable")
    private Boolean isLayoutable;
    @JsonProperty("mruEnabled")
    private Boolean isMruEnabled;
    private Long applicationVersionId;
}
