/*
 * Nine heal kinds; each name matches a String constant in AutoHealConstants.
 */
package com.draralio.testengine.enums;

public enum AutoHealType {
    BACKUP_LOCATOR_HEAL,
    BACKUP_LOCATOR_HEAL_V2,
    GEN_AI_AUTOHEAL,
    GEN_AI_AUTOHEAL_V2,
    LEGACY_AUTOHEAL,
    SAVED_LOCATOR_HEAL,
    SAVED_LOCATOR_HEAL_V2,
    COMPUTER_USE_AUTOHEAL,
    COMPUTER_USE_AUTOHEAL_V2
}
