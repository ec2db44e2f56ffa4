/*
 * One document, shadow or iframe scope, with its parent link, host index and HTML; null fields are
 * left out when it is written as JSON.
 */
package com.draralio.testengine.entity.autoheal.computeruse;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ScopeCatalogEntry {
    public static final String KIND_DOCUMENT = "DOCUMENT";
    public static final String KIND_SHADOW = "SHADOW";
    public static final String KIND_IFRAME = "IFRAME";

    private String scopeId;
    private String parentScopeId;
    /**
     * Plain string; nothing here restricts it to the KIND_ constants.
     */
    private String kind;
    private Integer hostHealIdx;
    private String html;
}
