package com.draralio.testengine.smartexecution.enter.attempt;

import com.draralio.testengine.smartexecution.config.SmartCondition;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.enter.typing.JavascriptTypingService;
import com.draralio.testengine.smartexecution.enter.typing.TypingMechanismLadderService;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.ExecutionModel;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sets the value by script as a fallback.
 *
 * <p>Only runs when the script fallback is switched on and the execution model permits script.
 * A step that passes this way may not have been doable by a user, so the trace records that the
 * fallback was used.</p>
 */
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class JavascriptValueAttempt implements EnterRecoveryAttempt {

    private static final String ID = "javascript-value";

    private final JavascriptTypingService javascriptTypingService;
    private final TypingMechanismLadderService typingMechanismLadderService;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean appliesTo(final EnterRequest request) {
        final SmartExecutionConfig config = request.config();
        // Checked first: with the fallback off, the execution model is not consulted at all.
        if (!config.isEnabled(SmartCondition.JS_FALLBACK)) {
            log.debug("Script fallback is switched off; the step will fail rather than use it");
            return false;
        }
        // The ladder can forbid script outright even when the fallback switch is on.
        if (!typingMechanismLadderService.permits(ActionMechanism.JAVASCRIPT, request.config())) {
            log.debug("This execution model does not permit script at all; not falling back to it");
            return false;
        }
        // Not offered as a fallback when script is already the execution model's first choice.
        return request.config().executionModel() != ExecutionModel.JS_FIRST;
    }

    @Override
    public void attempt(final EnterRequest request) {
        log.warn("Falling back to setting {} by script; a user could not necessarily have typed it",
                request.describeData());
        javascriptTypingService.type(request);
        // Set only after typing returns; a throw from the script leaves the trace without this
        // mark.
        request.trace().attribute("fallback_used", true);
    }
}
