package com.draralio.testengine.entity.autoheal.computeruse;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * Payload asking for stable locator strategies for a target element: the scope catalog, the
 * target scope and marker xpath, and the preferred locator types.
 */
@Data
@Builder(toBuilder = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class StableChainRequest {
    private final String applicationType;
    private final Long executionRunId;
    private final Long testCaseRunId;
    /**
     * Same entry type as PageSnapshot's catalog, so a snapshot's list can be passed straight
     * through.
     */
    private final List<ScopeCatalogEntry> scopeCatalog;
    private final String targetScopeId;
    private final String targetMarkerXpath;
    private final List<String> preferredLocatorTypes;
}
