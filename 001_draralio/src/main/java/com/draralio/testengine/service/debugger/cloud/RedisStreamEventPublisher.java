/*
 * Implements EventPublisher by writing each event as serialized bytes onto the session's stream
 * for that event type. Each public method hands publish a supplier that maps the DTO through
 * DebuggerEventMapper and calls toByteArray. publish builds the key with DebugStreamKeys, adds the
 * bytes under a single "data" field along with a length cap, and then touches the session.
 * Failures are logged, not thrown.
 */
package com.draralio.testengine.service.debugger.cloud;

import com.draralio.testengine.mapper.DebuggerEventMapper;
import com.draralio.testengine.service.RedisStreamService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.dto.DebuggerLaunchNotificationDTO;
import com.draralio.testengine.service.debugger.dto.ElementSearchNotificationDTO;
import com.draralio.testengine.service.debugger.dto.TestCaseResultNotificationDTO;
import com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO;

import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class RedisStreamEventPublisher implements EventPublisher {

    private static final String DATA_FIELD = "data";

    private final DebuggerEventMapper mapper;
    private final RedisStreamService redisStreamService;

    /**
     * Length cap passed on every add. It is 5000 unless agent.debugger.stream.maxlen is set.
     */
    @Value("${agent.debugger.stream.maxlen:5000}")
    private int streamMaxLen;

    @Override
    public void publishStepStatus(String sessionKey, TestStepStatusNotificationDTO dto) {
        publish(sessionKey, DebugStreamKeys.STEPS, () -> mapper.map(dto).toByteArray());
    }

    @Override
    public void publishCaseResult(String sessionKey, TestCaseResultNotificationDTO dto) {
        publish(sessionKey, DebugStreamKeys.CASES, () -> mapper.map(dto).toByteArray());
    }

    @Override
    public void publishElementSearch(String sessionKey, ElementSearchNotificationDTO dto) {
        publish(sessionKey, DebugStreamKeys.ELEMENTS, () -> mapper.map(dto).toByteArray());
    }

    @Override
    public void publishLaunch(String sessionKey, DebuggerLaunchNotificationDTO dto) {
        publish(sessionKey, DebugStreamKeys.LAUNCH, () -> mapper.map(dto).toByteArray());
    }

    private void publish(String sessionKey, String streamType, Supplier<byte[]> payloadSupplier) {
        try {
            log.info("Publishing {} event for session {}", streamType, sessionKey);
            // Serialization runs inside the try, after the log line, so a mapper failure is logged
            // the same way as a stream failure.
            byte[] payload = payloadSupplier.get();
            redisStreamService.add(DebugStreamKeys.streamKey(sessionKey, streamType), DATA_FIELD, payload, streamMaxLen);
            // Reached only after add succeeds, so a failed publish does not touch the session.
            DebuggingService.touchSession(sessionKey);
        } catch (Exception e) {
            log.warn("Failed to publish {} event for session {}: {}", streamType, sessionKey, e.getMessage());
        }
    }
}
