/*
 * Reads a list of chain entries from JSON, skipping any properties this class does not declare.
 */
package com.draralio.testengine.entity.autoheal.computeruse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class StableChainResponse {
    private List<ChainEntry> chain;
}
