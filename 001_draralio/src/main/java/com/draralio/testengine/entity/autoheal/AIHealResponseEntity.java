/*
 * Carries one result as a Lombok bean with generated accessors, equals, hashCode and toString.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.entity.LocatorType;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class AIHealResponseEntity {
    private String conversationId;
    private String locatorValue;
    private LocatorType locatorType;
    private String key;
    private String response;
    private ConfidenceData confidenceData;
    /**
     * Only field with an initializer, so a new instance reads false rather than null; the setter
     * can still store null.
     */
    private Boolean isKeyNotFoundInContext = false;
    private String outcome;
}
