package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.drivers.DriverManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Keeps the WebDriver session bound to the current thread alive by pinging it
 * from a background daemon thread while autoheal runs.
 *
 * <p>Use {@link #startForCurrentSession()} and auto-close via try-with-resources.
 */
@Log4j2
public class SessionKeepAliveService implements AutoCloseable {

    /** How often the session is pinged. */
    private static final long PING_INTERVAL_SEC = 20L;

    /** Stop pinging after this many consecutive failed pings (e.g. session already dead). */
    private static final int MAX_CONSECUTIVE_FAILURES = 3;

    /**
     * Captured once at construction, so the pinged session stays the one bound to the creating
     * thread even if the binding changes later.
     */
    private final RemoteWebDriver driver;
    private ScheduledExecutorService scheduler;
    /**
     * Only touched from the single scheduler thread, so it needs no synchronization.
     */
    private int consecutiveFailures;

    private SessionKeepAliveService(RemoteWebDriver driver) {
        this.driver = driver;
    }

    /**
     * Starts keep-alive for the session bound to the current thread, so call it from that same thread.
     * When no driver is bound, nothing is scheduled and the returned instance closes as a no-op.
     */
    public static SessionKeepAliveService startForCurrentSession() {
        // Reads the thread-bound driver, which is why this must run on the thread that owns the
        // session.
        SessionKeepAliveService service = new SessionKeepAliveService(DriverManager.getRemoteWebDriver());
        service.start();
        return service;
    }

    private void start() {
        if (driver == null) {
            log.debug("Autoheal session keep-alive not started, no driver bound to this thread");
            return;
        }
        // Daemon thread so a scheduler that is never closed cannot keep the JVM alive.
        scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "autoheal-session-keepalive");
            thread.setDaemon(true);
            return thread;
        });
        // First ping waits a full interval; later pings start every 20s on a fixed schedule.
        scheduler.scheduleAtFixedRate(this::ping, PING_INTERVAL_SEC, PING_INTERVAL_SEC, TimeUnit.SECONDS);
        log.info("Autoheal session keep-alive started, pinging the session every {}s", PING_INTERVAL_SEC);
    }

    /** One keep-alive ping, a cheap title query. */
    private void ping() {
        try {
            // Any exception counts as a failure, including timeouts and a closed session.
            driver.getTitle();
            consecutiveFailures = 0;
        } catch (Exception e) {
            consecutiveFailures++;
            log.debug("Autoheal session keep-alive ping failed ({}): {}", consecutiveFailures, e.getMessage());
            // After the third consecutive failure the scheduler shuts itself down; one success in
            // between resets the count.
            stopAfterRepeatedFailures();
        }
    }

    private void stopAfterRepeatedFailures() {
        if (consecutiveFailures < MAX_CONSECUTIVE_FAILURES) {
            return;
        }
        log.info("Autoheal session keep-alive stopping after {} consecutive failed pings", consecutiveFailures);
        scheduler.shutdown();
    }

    @Override
    public void close() {
        // Null when no driver was bound, so close stays a no-op and is safe to call from
        // try-with-resources.
        if (scheduler == null) {
            return;
        }
        // Calling shutdown again after a self-stop has no further effect.
        scheduler.shutdown();
    }
}
