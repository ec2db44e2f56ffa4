/*
 * Three action kinds, matching same-named String constants in AutoHealConstants.
 */
package com.draralio.testengine.enums;

public enum AutoHealActionType {
    DATA_FETCH,
    DATA_VALIDATION,
    PERFORMED
}
