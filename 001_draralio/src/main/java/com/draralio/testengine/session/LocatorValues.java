/*
 * Holds three locator strings, with Lombok @Data generating accessors, equals and hashCode.
 */
package com.draralio.testengine.session;

import lombok.Data;

@Data
public class LocatorValues {
    private String xpath;
    private String iosPredicateString;
    private String iosClassChain;
}
