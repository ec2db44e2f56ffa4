package com.draralio.testengine.service.debugger.cloud;

import com.draralio.testengine.service.debugger.dto.DebuggerLaunchNotificationDTO;
import com.draralio.testengine.service.debugger.dto.ElementSearchNotificationDTO;
import com.draralio.testengine.service.debugger.dto.TestCaseResultNotificationDTO;
import com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO;

/**
 * Sink for the debugger events the engine emits;
 * {@link InMemoryEventPublisher} (in-memory queues) and {@link RedisStreamEventPublisher} (Redis streams).
 */
public interface EventPublisher {
    /**
     * Every event is tagged with a session key. An implementation may ignore it.
     */
    void publishStepStatus(String sessionKey, TestStepStatusNotificationDTO dto);

    void publishCaseResult(String sessionKey, TestCaseResultNotificationDTO dto);

    void publishElementSearch(String sessionKey, ElementSearchNotificationDTO dto);

    void publishLaunch(String sessionKey, DebuggerLaunchNotificationDTO dto);
}
