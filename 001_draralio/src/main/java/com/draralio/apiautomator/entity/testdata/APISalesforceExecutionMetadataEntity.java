package com.draralio.apiautomator.entity.testdata;

import com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity;

import java.util.Map;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APISalesforceExecutionMetadataEntity {
    private Map<String, SalesforceConnectionEntity> salesforceConnectionsMap;
}
