package com.draralio.testengine.service.debugger.context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Registry of the {@link DebugSessionContext}s on this engine, keyed by
 * session key ({@code sessionKey}).
 */
@Log4j2
@Service
public class DebugSessionRegistry {

    /**
     * Concurrent map so lookups and removals from several threads need no external lock.
     */
    private final Map<String, DebugSessionContext> sessions = new ConcurrentHashMap<>();

    /**
     * Registering an existing key replaces its context silently.
     */
    public void register(DebugSessionContext ctx) {
        sessions.put(ctx.getSessionKey(), ctx);
        log.debug("Registered debug session context: {}", ctx.getSessionKey());
    }

    /**
     * Registers {@code ctx} as the <em>sole</em> session, evicting any other
     * session context.
     */
    public void registerSole(DebugSessionContext ctx) {
        // The eviction and the put are two steps; a session registered concurrently in between
        // survives alongside ctx.
        sessions.keySet().removeIf(key -> !key.equals(ctx.getSessionKey()));
        register(ctx);
    }

    public DebugSessionContext get(String sessionKey) {
        // Null-guarded because ConcurrentHashMap throws on a null key.
        return sessionKey == null ? null : sessions.get(sessionKey);
    }

    /**
     * @throws IllegalStateException if no context is registered for the key
     */
    public DebugSessionContext getRequired(String sessionKey) {
        DebugSessionContext ctx = get(sessionKey);
        if (ctx == null) {
            throw new IllegalStateException("No debug session context for key: " + sessionKey);
        }
        return ctx;
    }

    public DebugSessionContext remove(String sessionKey) {
        if (sessionKey == null) return null;
        DebugSessionContext removed = sessions.remove(sessionKey);
        if (removed != null) {
            log.debug("Removed debug session context: {}", sessionKey);
        }
        return removed;
    }

    /** Removes every context whose {@code streamKey} matches. */
    public List<DebugSessionContext> removeByStreamKey(String streamKey) {
        List<DebugSessionContext> removed = new ArrayList<>();
        if (streamKey == null) return removed;
        // Removes through the values view so the map is mutated during the scan without
        // ConcurrentModificationException; removed collects what went.
        sessions.values().removeIf(ctx -> {
            if (streamKey.equals(ctx.getStreamKey())) {
                removed.add(ctx);
                return true;
            }
            return false;
        });
        if (!removed.isEmpty()) {
            log.debug("Removed {} debug session context(s) for stream: {}",
                    removed.size(), streamKey);
        }
        return removed;
    }

    /**
     * Returns a context whose {@code streamKey} matches.
     *
     * @param streamKey the stream key to match
     * @return the matching context, or {@code null} if none
     */
    public DebugSessionContext currentForStream(String streamKey) {
        if (streamKey == null) return null;
        // With several contexts on one stream, which one is returned depends on map iteration
        // order.
        for (DebugSessionContext ctx : sessions.values()) {
            if (streamKey.equals(ctx.getStreamKey())) {
                return ctx;
            }
        }
        return null;
    }

    /**
     * @return the only registered context when exactly one is registered and it
     *         is local, otherwise {@code null}
     */
    public DebugSessionContext currentSessionOrNull() {
        // Ambiguous when several sessions exist, so null is returned rather than guessing.
        if (sessions.size() != 1) return null;
        DebugSessionContext ctx = sessions.values().iterator().next();
        return ctx.isLocal() ? ctx : null;
    }

    /** Drops every registered context. No-op when empty. */
    public void clear() {
        // Size is read before clearing only for the log; concurrent registrations may make the
        // count inexact.
        int n = sessions.size();
        if (n == 0) return;
        sessions.clear();
        log.debug("Removed {} debug session context(s) on global reset", n);
    }
}
