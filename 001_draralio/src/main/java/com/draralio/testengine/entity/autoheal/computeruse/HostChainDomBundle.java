/*
 * Mutable holder pairing a target scope id and marker XPath with an application type and scope
 * catalog entries.
 */
package com.draralio.testengine.entity.autoheal.computeruse;

import java.util.List;

import lombok.Data;

@Data
public class HostChainDomBundle {
    private String targetScopeId;
    private String targetMarkerXpath;
    private String applicationType;
    private List<ScopeCatalogEntry> scopes;
}
