/*
 * Handles a run-till-here request by turning on the run-till-here flag on the debugging service
 * and then toggling a breakpoint at the given step.
 */
package com.draralio.testengine.service.debugger.listener;

import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.DebuggingService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class RunTillDebugPointHandlerService {

    public static void handleRunTillDebugPoint(Long newDebugPoint) {
        log.debug("Handling run-till-here event for step: {}", newDebugPoint);
        DebuggingService.setRunTillHereEnabled(true);
        DebugPointManagerService.toggleBreakpoint(newDebugPoint);
    }

}
