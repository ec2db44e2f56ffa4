/*
 * Keeps a Redis ownership lease and stream TTLs alive for each active debug session. start renews
 * once on the caller's thread, then schedules a renewal every 10 seconds on a shared two-thread
 * scheduler. Each renewal first checks whether the session has been idle longer than the
 * configured limit, and tears the session down instead of renewing when it has. Otherwise it
 * writes this pod's id to the owner key with a 30-second TTL and extends each session stream key
 * to the same TTL. stop cancels the session's schedule and deletes its stream keys and owner key;
 * the renewals map links the two.
 */
package com.draralio.testengine.service.debugger.cloud;

import com.draralio.testengine.service.RedisService;
import com.draralio.testengine.service.RedisStreamService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.listener.DetachHandlerService;

import jakarta.annotation.PreDestroy;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class SessionLeaseRenewerService {

    private static final int LEASE_SECONDS = 30;
    /**
     * A 10-second interval against a 30-second TTL gives about three renewal attempts per lease,
     * so one or two failed renewals do not let the keys expire.
     */
    private static final int RENEW_INTERVAL_SECONDS = 10;

    private final RedisService redisService;
    private final RedisStreamService redisStreamService;

    /**
     * Stored as the owner value; falls back to "unknown" when HOSTNAME is not set.
     */
    @Value("${HOSTNAME:unknown}")
    private String podId;

    /**
     * Default 3600000 ms is one hour of inactivity before teardown.
     */
    @Value("${agent.debugger.session.idle.ttl.ms:3600000}")
    private long idleTtlMillis;

    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    /**
     * Maps each session key to its periodic renewal task, so stop can cancel it.
     */
    private final Map<String, ScheduledFuture<?>> renewals = new ConcurrentHashMap<>();

    public void start(String sessionKey) {
        // Renewing synchronously makes the lease exist before the first scheduled run, which comes
        // 10 seconds later.
        renew(sessionKey);
        ScheduledFuture<?> future = scheduler.scheduleAtFixedRate(
                () -> renew(sessionKey),
                RENEW_INTERVAL_SECONDS,
                RENEW_INTERVAL_SECONDS,
                TimeUnit.SECONDS);
        ScheduledFuture<?> previous = renewals.put(sessionKey, future);
        // Calling start twice for one key replaces the old task; cancel(false) lets a renewal
        // already running finish.
        if (previous != null) previous.cancel(false);
        log.info("Session lease started for {} (pod={})", sessionKey, podId);
    }

    public void stop(String sessionKey) {
        // Removing the task before deleting keys stops later runs from recreating them, though a
        // run already in progress may still write once.
        ScheduledFuture<?> future = renewals.remove(sessionKey);
        if (future != null) future.cancel(false);

        // Clear the interrupt flag while deleting the Redis keys and restore it afterwards.
        boolean wasInterrupted = Thread.interrupted();
        try {
            deleteSessionKeys(sessionKey);
        } finally {
            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
        log.info("Session lease stopped for {}", sessionKey);
    }

    private void renew(String sessionKey) {
        // When an idle session is torn down, no lease or TTL is written for it.
        if (tearDownIfIdle(sessionKey)) {
            return;
        }
        try {
            redisService.write(DebugStreamKeys.ownerKey(sessionKey), podId, Duration.ofSeconds(LEASE_SECONDS));
        } catch (Exception e) {
            log.warn("Failed to renew lease for {}: {}", sessionKey, e.getMessage());
        }
        // Each stream key is refreshed on its own, so one failure, logged only at debug, does not
        // skip the others.
        for (String key : DebugStreamKeys.sessionStreamKeys(sessionKey)) {
            try {
                redisStreamService.expire(key, Duration.ofSeconds(LEASE_SECONDS));
            } catch (Exception e) {
                log.debug("Stream TTL refresh failed for {}: {}", key, e.getMessage());
            }
        }
    }

    private boolean tearDownIfIdle(String sessionKey) {
        try {
            if (!DebuggingService.isSessionIdle(sessionKey, idleTtlMillis)) return false;
            log.info("Debug session {} idle > {}ms; tearing down (no-detach backstop)", sessionKey, idleTtlMillis);
            String syncKey = DebuggingService.currentSyncKeyForStream(sessionKey);
            // Falls back to the session key when no sync key is known for the stream.
            DetachHandlerService.teardown(syncKey != null ? syncKey : sessionKey);
            return true;
        } catch (Exception e) {
            log.warn("Idle-session teardown failed for {}: {}", sessionKey, e.getMessage());
            return false;
        }
    }

    private void deleteSessionKeys(String sessionKey) {
        // Stream deletions come before the owner key, and each failure is logged without stopping
        // the rest.
        for (String key : DebugStreamKeys.sessionStreamKeys(sessionKey)) {
            try {
                redisStreamService.delete(key);
            } catch (Exception e) {
                log.warn("Failed to delete stream {} for {}: {}", key, sessionKey, e.getMessage());
            }
        }
        try {
            redisService.delete(DebugStreamKeys.ownerKey(sessionKey));
        } catch (Exception e) {
            log.warn("Failed to delete lease for {}: {}", sessionKey, e.getMessage());
        }
    }

    /**
     * Periodic renewals stop once the pool shuts down; leases are not deleted here and lapse
     * through their TTLs.
     */
    @PreDestroy
    public void shutdown() {
        scheduler.shutdown();
    }
}
