/*
 * Implements EventPublisher by adding each event DTO to its own collection held by
 * DebuggerStateService, with one collection each for step statuses, case results, element searches
 * and launches. The sessionKey argument is never used, so events from every session go into the
 * same collections. Exceptions from add are not caught here and reach the caller, unlike in
 * RedisStreamEventPublisher.
 */
package com.draralio.testengine.service.debugger.cloud;

import com.draralio.testengine.service.debugger.dto.DebuggerLaunchNotificationDTO;
import com.draralio.testengine.service.debugger.dto.ElementSearchNotificationDTO;
import com.draralio.testengine.service.debugger.dto.TestCaseResultNotificationDTO;
import com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class InMemoryEventPublisher implements EventPublisher {

    @Override
    public void publishStepStatus(String sessionKey, TestStepStatusNotificationDTO dto) {
        DebuggerStateService.getStepResultDTOs().add(dto);
        log.debug("Step status event added to gRPC queue");
    }

    @Override
    public void publishCaseResult(String sessionKey, TestCaseResultNotificationDTO dto) {
        DebuggerStateService.getTestCaseResultDTOs().add(dto);
        log.debug("Test case result event added to gRPC queue");
    }

    @Override
    public void publishElementSearch(String sessionKey, ElementSearchNotificationDTO dto) {
        DebuggerStateService.getElementSearchNotificationDTOs().add(dto);
        log.debug("Element search event added to gRPC queue");
    }

    @Override
    public void publishLaunch(String sessionKey, DebuggerLaunchNotificationDTO dto) {
        DebuggerStateService.getDebuggerLaunchNotificationDTOs().add(dto);
        log.debug("Launch event added to gRPC queue");
    }
}
