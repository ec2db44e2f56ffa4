package com.draralio.testengine.service.debugger.cloud;

import com.draralio.testengine.service.RedisStreamService;
import com.draralio.testengine.service.debugger.DebuggingService;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.redisson.api.StreamMessageId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Runs the inbound half of the control plane. For every active debug session,
 * a dedicated virtual-thread consumer blocks on the session's control-stream
 * ({@value DebugStreamKeys#CONTROL}) via {@link RedisStreamService#read}, and
 * dispatches each entry's action through {@link ControlActionDispatcherService}.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class ControlCommandConsumerService {
    /**
     * The 5 s block lets each read return regularly so the loop can see an interrupt. Up to 10
     * entries are read per call.
     */
    private static final Duration BLOCK_TIMEOUT = Duration.ofSeconds(5);
    private static final int BATCH_SIZE = 10;
    private static final Duration ERROR_BACKOFF = Duration.ofSeconds(1);

    private final RedisStreamService redisStreamService;
    private final ControlActionDispatcherService dispatcher;

    /**
     * Maps a stream key to its consumer thread. It is concurrent because start and stop can come
     * from different threads.
     */
    private final Map<String, Thread> consumers = new ConcurrentHashMap<>();

    public void startFor(String streamKey) {
        // computeIfAbsent makes a repeated start for the same key a no-op, so there is at most one
        // consumer per stream.
        consumers.computeIfAbsent(streamKey, key -> {
            Thread t = new Thread(() -> loop(key), "ctrl-consumer-" + key);
            t.setDaemon(true);
            t.start();
            log.info("Control consumer started for stream {}", key);
            return t;
        });
    }

    public void stopFor(String streamKey) {
        // The entry is removed before the interrupt, so a startFor that follows can create a new
        // consumer. The old thread exits once it sees the interrupt.
        Thread t = consumers.remove(streamKey);
        if (t != null) {
            t.interrupt();
            log.info("Control consumer stop signalled for stream {}", streamKey);
        }
    }

    private void loop(String streamKey) {
        String controlStream = DebugStreamKeys.streamKey(streamKey, DebugStreamKeys.CONTROL);
        // The loop starts after the stream's current last entry, so commands sent before the
        // consumer started are not replayed unless this lookup fails.
        StreamMessageId lastId = resolveStartId(controlStream);
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Map<StreamMessageId, Map<String, String>> messages =
                        redisStreamService.read(controlStream, lastId, BATCH_SIZE, BLOCK_TIMEOUT);

                for (Map.Entry<StreamMessageId, Map<String, String>> e : messages.entrySet()) {
                    // lastId moves forward before dispatch, so an entry whose dispatch fails is
                    // not read again.
                    lastId = e.getKey();
                    dispatchToCurrentTestCase(streamKey, e.getValue());
                }
            } catch (Exception e) {
                // An interrupt that surfaces as an exception ends the loop without going into
                // backoff.
                if (Thread.currentThread().isInterrupted()) break;
                log.warn("Control consumer error for {}: {}", streamKey, e.getMessage());
                if (!backoff()) break;
            }
        }
        log.info("Control consumer stopped for stream {}", streamKey);
    }

    private StreamMessageId resolveStartId(String controlStream) {
        try {
            return redisStreamService.lastIdOrAll(controlStream);
        } catch (Exception e) {
            // Fall back to ALL so no entries are missed.
            log.warn("Could not resolve control stream start id for {}: {}", controlStream, e.getMessage());
            return StreamMessageId.ALL;
        }
    }

    /**
     * Points {@link DebuggingService} at the session currently executing the
     * test case this control stream belongs to, then dispatches the action
     * against that session.
     */
    private void dispatchToCurrentTestCase(String streamKey, Map<String, String> fields) {
        // If no current sync key is recorded for the stream, fall back to the
        // stream key itself.
        String sessionKey = DebuggingService.currentSyncKeyForStream(streamKey);
        // The stream key is used as the session key when no current sync key is recorded.
        if (sessionKey == null) sessionKey = streamKey;
        // setKey runs before dispatch so the handlers act on this session.
        DebuggingService.setKey(sessionKey);
        DebuggingService.touchSession(streamKey);
        dispatcher.dispatch(sessionKey, fields);
    }

    /**
     * Backs off after a consume/dispatch error so the loop doesn't hot-spin on
     * e.g. a Redis outage. Returns {@code false} only if the thread was
     * interrupted while waiting (caller should exit); {@code true} means sleep
     * completed normally and the loop should retry.
     */
    private boolean backoff() {
        try {
            // Back off for one second after a failure.
            Thread.sleep(ERROR_BACKOFF.toMillis());
            return true;
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
