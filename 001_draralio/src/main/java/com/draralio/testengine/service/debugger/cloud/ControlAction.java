/*
 * Maps each control command to its wire string. fromWire does a linear, case-sensitive match over
 * values(), so "step-over" gives STEP_OVER, while "STEP-OVER", an unknown string or null gives
 * null.
 */
package com.draralio.testengine.service.debugger.cloud;

public enum ControlAction {
    RESUME("resume"),
    RESUME_CLEAR_BREAKPOINT("resume-clear-breakpoint"),
    STEP_OVER("step-over"),
    SKIP_OVER("skip-over"),
    PAUSE("pause"),
    RESTART("restart"),
    DETACH("detach"),
    RERUN("rerun"),
    ELEMENT_SEARCH("element-search"),
    RUN_TILL_DEBUG_POINT("run-till-debug-point"),
    INSERT_DEBUG_POINT("insert-debug-point"),
    RUN_FROM_HERE("run-from-here");

    private final String wire;

    ControlAction(String wire) {
        this.wire = wire;
    }

    public String wire() {
        return wire;
    }

    public static ControlAction fromWire(String wire) {
        if (wire == null) return null;
        for (ControlAction action : values()) {
            if (action.wire.equals(wire)) return action;
        }
        return null;
    }
}
