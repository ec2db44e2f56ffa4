/*
 * Handles ELEMENT_DISABLED on mobile taps by asking EnabledPollingService whether the element
 * becomes enabled: true yields RETRY_ACTION and false yields FAILED, and how long to wait is left
 * to that service. It implements only MobileActionFailureHandler, not the device marker, so
 * MobileEnterFailureHandlers never receives it.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.enter.state.EnabledPollingService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileActionFailureHandler;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Waits out a mobile element that is disabled but may become enabled.
 *
 * If the element turns enabled while polling, the tap is retried; otherwise the
 * step fails.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class DisabledTargetHandler implements MobileActionFailureHandler {

    private static final String ID = "target-disabled";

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
    public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
        // No attempt is recorded on the cursor, so each call for the same step polls again.
        if (enabledPollingService.becomesEnabled(request)) {
            log.info("Element {} enabled while waiting; tapping it again", request.record().name());
            return FailureResolution.RETRY_ACTION;
        }

        log.info("Element {} stayed disabled; the application is refusing this action",
                request.record().name());
        return FailureResolution.FAILED;
    }
}
