/*
 * Handles NOT_INTERACTABLE click failures by working through a short recovery ladder kept on the
 * request's cursor: first centre the element in view, then wait for it to stand still. Each step
 * is marked as attempted on the cursor before it runs. The cursor's nextFor is asked again after
 * each step, and a null from it ends the ladder. The first step that reports success returns
 * RETRY_ACTION; running out of steps returns FAILED.
 */
package com.draralio.testengine.smartexecution.failure.handler.click;

import com.draralio.testengine.smartexecution.enter.state.FieldCenteringService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ClickRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.settle.ElementStabilityService;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A click that the element refused for some reason other than an overlay sitting
 * on top of it.
 *
 * <p>Tries centring the element in view, then waiting for it to stand still,
 * and asks for the click again after the first of these that succeeds.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class NotClickableHandler implements ClickFailureHandler {

    private static final String ID = "element-not-clickable";

    private static final String CENTRE_IN_VIEW = "center-in-view";
    private static final String AWAIT_STABILITY = "await-stability";

    /**
     * This list is handed to nextFor as the ladder, so its order is the order in which the steps
     * are tried.
     */
    private static final List<String> RECOVERY_SEQUENCE = List.of(
            CENTRE_IN_VIEW,
            AWAIT_STABILITY
    );

    private final FieldCenteringService fieldCenteringService;
    private final ElementStabilityService elementStabilityService;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.NOT_INTERACTABLE;
    }

    @Override
    public FailureResolution handle(FailureContext failure, ClickRequest request) {
        var cursor = request.cursor();
        var failureCode = failure.code();
        String rung = cursor.nextFor(failureCode, RECOVERY_SEQUENCE);
        while (rung != null) {
            // Marking happens before the step runs, so the step counts as used even if it throws.
            cursor.markAttempted(failureCode, rung);
            if (moved(rung, request)) {
                log.info("{} changed where {} is; clicking it again", rung, request.record().name());
                return FailureResolution.RETRY_ACTION;
            }
            rung = cursor.nextFor(failureCode, RECOVERY_SEQUENCE);
        }

        log.error("Element {} would not accept a click from anywhere it could be put", request.record().name());
        return FailureResolution.FAILED;
    }

    private boolean moved(String rung, ClickRequest request) {
        return switch (rung) {
            case CENTRE_IN_VIEW -> center(request);
            case AWAIT_STABILITY -> awaitStillness(request);
            // A step name not covered here counts as no progress, and the loop asks for the next
            // step.
            default -> false;
        };
    }

    /**
     * This step always reports success because it never checks whether centring changed anything.
     * As a result, any call to handle that reaches this step returns RETRY_ACTION. AWAIT_STABILITY
     * then runs only in a call where centring is already marked on the cursor.
     */
    private boolean center(ClickRequest request) {
        fieldCenteringService.centerAndSettle(request);
        return true;
    }

    /**
     * Passes the request's trace to the stability check. A false result means the element did not
     * settle, and the ladder falls through to FAILED.
     */
    private boolean awaitStillness(ClickRequest request) {
        WebElement element = request.element();
        return elementStabilityService.hadSettled(element, request.trace());
    }
}
