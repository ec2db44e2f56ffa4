/*
 * Jackson-mapped locator result: one primary locator plus backup locators and host elements,
 * ignoring unknown JSON fields.
 */
package com.draralio.testengine.entity.autoheal.computeruse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.draralio.testengine.entity.autoheal.GenAiHealResponseEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CodeNavGenerateLocatorsResponse {

    private GenAiHealResponseEntity.Locator primaryLocator;

    /**
     * Lists start empty, so JSON that omits them leaves empty lists rather than null.
     */
    private List<GenAiHealResponseEntity.Locator> backupLocators = new ArrayList<>();

    private List<GenAiHealResponseEntity.HostElement> hostElements = new ArrayList<>();
}
