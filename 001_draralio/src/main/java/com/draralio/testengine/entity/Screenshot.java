/*
 * Lists the screenshot policies, each pairing a numeric id with a display name that Lombok getters
 * expose.
 */
package com.draralio.testengine.entity;

import lombok.Getter;

@Getter
public enum Screenshot {
    /**
     * The ids run from 0 to 3 in declaration order, so each equals ordinal().
     */
    NONE(0, "None"),
    ALL_TYPES(1, "All Steps"),
    FAILED_STEPS(2, "Failed Steps"),
    HONOR_STEP_LEVEL_SETTINGS(3, "Honor Step level Settings");

    private final Integer id;
    private final String name;

    Screenshot(final Integer id, final String name) {
        this.id = id;
        this.name = name;
    }
}
