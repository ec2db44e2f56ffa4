package com.draralio.testengine.entity.autoheal;

/**
 * Autoheal learning mode.
 */
public enum LearningMode {
    /**
     * Only these two modes exist; adding one affects every switch over learning mode.
     */
    COPILOT,
    AGENTIC
}
