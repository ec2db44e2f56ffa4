package com.draralio.testengine.smartexecution.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The family of an analyzer verdict, and whether it permits trying backup locators.
 */
@Getter
@AllArgsConstructor
public enum AnalyzerVerdictClass {

    /**
     * The only family that permits backup locators.
     */
    LOCATOR_LEVEL(true),

    WRONG_SCREEN(false),

    ABSENT(false),

    /**
     * Device-level failures.
     */
    SYSTEMIC(false);

    private final boolean backupsPermitted;
}
