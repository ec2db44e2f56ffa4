/*
 * Holds one step's test data profile details; Lombok generates accessors, equality, toString and a
 * builder.
 */
package com.draralio;

import java.util.Map;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class StepTestDataProfileDetails {
    private Long testDataProfileId;
    private String testDataProfileName;
    private Integer testDataIndex;
    private String testDataSetName;
    /**
     * Values are untyped Objects keyed by String, so readers must cast each value themselves.
     */
    private Map<String, Object> testDataParametersMap;
}
