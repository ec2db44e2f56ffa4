/*
 * Recovers a click that failed with ELEMENT_DISABLED by waiting, at most once per request cursor,
 * for the element to become enabled. It then asks for the click to be retried if the element
 * became enabled, or reports the failure as final.
 */
package com.draralio.testengine.smartexecution.failure.handler.click;

import com.draralio.testengine.smartexecution.enter.state.EnabledPollingService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ClickRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A click that meant nothing because the thing was switched off.
 *
 * <p>Waits once for the element to become enabled; if it stays disabled, the
 * failure is genuine and is returned as one.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class DisabledElementHandler implements ClickFailureHandler {

    private static final String ID = "element-disabled";

    private final EnabledPollingService enabledPollingService;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.ELEMENT_DISABLED;
    }

    @Override
    public FailureResolution handle(FailureContext failure, ClickRequest request) {
        // A false result from markAttempted is read as this code and id already being recorded on
        // the cursor. Recording happens before any polling, so a repeat ELEMENT_DISABLED on the
        // same request fails at once rather than waiting again.
        if (!request.cursor().markAttempted(failure.code(), id())) {
            log.info("Already waited for {} to enable once; not waiting again", request.record().name());
            return FailureResolution.FAILED;
        }

        // How long to poll is left to EnabledPollingService. A true result means the element
        // became enabled, so the same click is worth another try.
        if (enabledPollingService.becomesEnabled(request)) {
            log.info("Element {} enabled while waiting; clicking it again", request.record().name());
            return FailureResolution.RETRY_ACTION;
        }

        log.info("Element {} stayed disabled; the application is refusing this action", request.record().name());
        return FailureResolution.FAILED;
    }
}
