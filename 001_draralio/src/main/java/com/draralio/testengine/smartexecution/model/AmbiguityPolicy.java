package com.draralio.testengine.smartexecution.model;

/**
 * What to do when a locator matches more than one element.
 */
public enum AmbiguityPolicy {
    /** Act on the first enabled match. */
    FIRST_ENABLED,
    /** Refuse to act when more than one match. */
    FAIL_LOUD
}
