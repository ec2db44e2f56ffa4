/*
 * Salesforce metadata for an execution, grouped into four maps keyed by string: connections,
 * applications, record types and metadata objects.
 */
package com.draralio.testengine.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;

@Data
public class SalesforceExecutionMetadataEntity {
    /**
     * Maps start empty, not null, and LinkedHashMap keeps entries in insertion order.
     */
    private Map<String, SalesforceConnectionEntity> salesforceConnectionsMap = new LinkedHashMap<>();
    private Map<String, SalesforceApplicationEntity> salesforceApplicationsMap = new LinkedHashMap<>();
    private Map<String, SalesforceRecordTypesEntity> salesforceRecordTypesMap = new LinkedHashMap<>();
    private Map<String, SalesforceMetadataObjectEntity> salesforceMetadataObjectsMap = new LinkedHashMap<>();
}
