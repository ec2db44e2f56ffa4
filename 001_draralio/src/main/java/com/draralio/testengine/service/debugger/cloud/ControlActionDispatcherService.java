/*
 * Turns one control-stream entry, a map of string fields, into a call on the matching debugger
 * handler. dispatch resolves the "action" field through ControlAction.fromWire, and it logs and
 * drops missing or unknown actions. route then reads only the step, debug-point, locator or count
 * fields that the action needs. Exceptions from parsing or from handlers are caught and logged, so
 * dispatch does not throw them.
 */
package com.draralio.testengine.service.debugger.cloud;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.listener.DetachHandlerService;
import com.draralio.testengine.service.debugger.listener.ElementSearchEventHandlerService;
import com.draralio.testengine.service.debugger.listener.PauseOnDemandEventHandlerService;
import com.draralio.testengine.service.debugger.listener.RerunHandlerService;
import com.draralio.testengine.service.debugger.listener.RestartSessionHandlerService;
import com.draralio.testengine.service.debugger.listener.ResumeEventHandlerService;
import com.draralio.testengine.service.debugger.listener.RunFromHereEventHandlerService;
import com.draralio.testengine.service.debugger.listener.RunTillDebugPointHandlerService;
import com.draralio.testengine.service.debugger.listener.SkipOverEventHandlerService;
import com.draralio.testengine.service.debugger.listener.StepOverEventHandlerService;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class ControlActionDispatcherService {

    private static final String FIELD_ACTION = "action";
    private static final String FIELD_STEP_ID = "step_id";
    private static final String FIELD_TARGET_STEP_ID = "target_step_id";
    private static final String FIELD_FORWARD_STEP_COUNT = "forward_step_count";
    private static final String FIELD_LOCATOR_TYPE = "locator_type";
    private static final String FIELD_DEFINITION = "definition";
    private static final String FIELD_DEBUG_POINT = "debug_point";

    public void dispatch(String sessionKey, Map<String, String> fields) {
        String rawAction = fields.get(FIELD_ACTION);
        ControlAction action = ControlAction.fromWire(rawAction);
        if (action == null) {
            log.warn("Unknown or missing control action '{}' for session {}", rawAction, sessionKey);
            return;
        }
        log.info("Dispatching control command '{}' for session {}", action.wire(), sessionKey);
        try {
            // The catch covers NumberFormatException from parseLong or parseInt on malformed
            // fields, as well as TestEngineException and runtime failures from handlers.
            route(action, sessionKey, fields);
        } catch (Exception e) {
            log.warn("Control command '{}' failed for session {}: {}", action.wire(), sessionKey, e.getMessage());
        }
    }

    private void route(ControlAction action, String sessionKey, Map<String, String> fields) throws TestEngineException {
        switch (action) {
            // A missing or blank step_id reaches the handler as null, not 0.
            case RESUME -> ResumeEventHandlerService.handleResume(parseLong(fields.get(FIELD_STEP_ID)));
            case RESUME_CLEAR_BREAKPOINT -> ResumeEventHandlerService.handleRemoveCurrentStepDebugPointAndResume();
            case STEP_OVER -> StepOverEventHandlerService.handleStepOver(parseLong(fields.get(FIELD_STEP_ID)));
            case SKIP_OVER -> SkipOverEventHandlerService.handleSkipOverEvent(parseLong(fields.get(FIELD_STEP_ID)));
            case PAUSE -> PauseOnDemandEventHandlerService.handlePause();
            case RESTART -> RestartSessionHandlerService.requestRestart();
            case DETACH -> dispatchDetach(sessionKey);
            case RERUN -> RerunHandlerService.handleRerun();
            case ELEMENT_SEARCH -> ElementSearchEventHandlerService.handleElementSearch(
                    fields.get(FIELD_LOCATOR_TYPE), fields.get(FIELD_DEFINITION));
            case RUN_TILL_DEBUG_POINT -> RunTillDebugPointHandlerService.handleRunTillDebugPoint(parseLong(fields.get(FIELD_DEBUG_POINT)));
            // Reads the same debug_point field as RUN_TILL_DEBUG_POINT.
            case INSERT_DEBUG_POINT -> DebugPointManagerService.toggleBreakpoint(parseLong(fields.get(FIELD_DEBUG_POINT)));
            // The two fields default differently: a missing target_step_id becomes null, while a
            // missing forward_step_count becomes 0.
            case RUN_FROM_HERE -> RunFromHereEventHandlerService.handleRunFromHere(
                    parseLong(fields.get(FIELD_TARGET_STEP_ID)), parseInt(fields.get(FIELD_FORWARD_STEP_COUNT)));
            // Every current constant has its own case, so nothing reaches this branch. A constant
            // added without a case would land here and do nothing.
            default -> {
            }
        }
    }

    private void dispatchDetach(String sessionKey) {
        // Expects two numeric parts joined by '#'. For example, "12#34" calls quitDriver(12, 34).
        // With limit 2, "1#2#3" splits into "1" and "2#3", and the second parse then throws;
        // dispatch catches it.
        String[] parts = sessionKey.split("#", 2);
        // A key with no '#' is logged and no driver is quit.
        if (parts.length != 2) {
            log.warn("Invalid sessionKey format for detach: {}", sessionKey);
            return;
        }
        DetachHandlerService.quitDriver(Long.parseLong(parts[0]), Long.parseLong(parts[1]));
    }

    private Long parseLong(String value) {
        // Returns a boxed Long so that an absent value is null. Non-numeric text throws
        // NumberFormatException.
        return value == null || value.isBlank() ? null : Long.parseLong(value);
    }

    private int parseInt(String value) {
        // Returns a primitive int, so an absent value becomes 0.
        return value == null || value.isBlank() ? 0 : Integer.parseInt(value);
    }
}
