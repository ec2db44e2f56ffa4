/*
 * Jackson-mapped step in a chain toward an element, with a kind, value, locator type and success
 * flag.
 */
package com.draralio.testengine.entity.autoheal.computeruse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChainEntry {
    /**
     * Known values for the kind field.
     */
    public static final String KIND_IFRAME = "IFRAME";
    public static final String KIND_SHADOW = "SHADOW";
    public static final String KIND_FINAL  = "FINAL";

    private String kind;
    private String value;
    private String locatorType;
    private boolean ok;
}
