/*
 * Spring fills the list with every bean implementing MobileDeviceFailureHandler, and forEnter
 * returns that injected list itself, unfiltered. Each device-level handler is therefore offered to
 * Enter whatever code it claims, while handlers implementing only MobileActionFailureHandler are
 * left out.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobileenter;

import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileDeviceFailureHandler;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Hands Enter the device-level mobile recoveries.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class MobileEnterFailureHandlers {

    private final List<MobileDeviceFailureHandler> availableHandlers;

    public List<MobileDeviceFailureHandler> forEnter() {
        return availableHandlers;
    }
}
