/*
 * Immutable value pairing a scope id and marker xpath with an open metadata map.
 */
package com.draralio.testengine.entity.autoheal.computeruse;

import java.util.Map;

import lombok.Data;

@Data
public final class PointResolution {
    private final String scopeId;
    private final String markerXpath;
    private final Map<String, Object> metadata;
}
