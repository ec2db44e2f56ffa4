/*
 * Request data that pairs one test case result id with a set of element ids.
 */
package com.draralio.testengine.entity.autoheal;

import java.util.Set;

import lombok.Data;

/**
 * Get autoheal request data.
 *
 */
@Data
public class AutoHealedEntitiesRequest {
    private Long testCaseResultId;
    private Set<Long> elementIds;
}
