package com.draralio.testengine.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * A runtime variable's value and whether it is stored encrypted.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RuntimeVariableDTO {
    private String value;
    private Boolean isEncrypted;
}
