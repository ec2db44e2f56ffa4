/*
 * Two-value status enum pairing each constant with a numeric id and display name, read through
 * Lombok getters.
 */
package com.draralio.testengine.entity.autoheal;

import lombok.Getter;

@Getter
public enum AutoHealStatus {
    SUCCESS(0, "Passed"),
    FAILURE(1, "Failed");


    private Integer id;
    private String name;

    AutoHealStatus(final Integer id, final String name) {
        this.id = id;
        this.name = name;
    }
}
