/*
 * Describes a locator-generation request as an immutable value built through its builder, with
 * null fields left out of the JSON. Nested types carry the element's own locator and a chain of
 * host elements.
 */
package com.draralio.testengine.entity.autoheal.computeruse;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.Builder;
import lombok.Value;

@Builder
@Value
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenerateLocatorsRequestEntity {
    String source;
    ElementLocator elementLocator;
    String applicationType;
    List<String> preferredLocatorTypes;
    List<HostElement> hostElements;

    @Value
    @Builder
    public static class ElementLocator {
        String type;
        String value;
    }

    @Value
    @Builder
    public static class HostElement {
        String value;
        String type;
        /**
         * A primitive, so it defaults to 0 when the builder does not set it.
         */
        int hostOrder;
        String hostType;
    }
}
