/*
 * Kinds of action that resume a debug session.
 */
package com.draralio.testengine.service.debugger.enums;

public enum ResumeActionType {
    RESUME,
    STEP_OVER,
    SKIP_OVER,
    RUN_FROM_HERE
}
