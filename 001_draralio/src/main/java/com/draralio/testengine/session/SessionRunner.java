package com.draralio.testengine.session;

import com.draralio.testengine.entity.Platform;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * <p>
 * One live session: the main {@link RemoteWebDriver} command channel
 * plus a {@link RecordingService} channel and the session's lifecycle
 * (touch tracking, idle watchdog, teardown).
 * </p>
 */
@Log4j2
public final class SessionRunner implements AutoCloseable, SessionActionsSource {

    /**
     * Engine-side key for this session, distinct from the WebDriver session id; also used in the
     * watchdog thread name and log lines.
     */
    private final String sessionId;
    private final Platform platform;
    private final RemoteWebDriver driver;
    private final SessionCommand command;
    private final RecordingService recorder;
    private final long idleTimeoutMillis;
    private final ScheduledExecutorService watchdog;
    private final AtomicBoolean closed = new AtomicBoolean(false);

    /**
     * Written by callers of touch() and read by the watchdog thread, hence volatile.
     */
    private volatile long lastActivityAt;

    public SessionRunner(String sessionId, Platform platform, RemoteWebDriver driver,
            String attoUrl, long idleTimeoutMillis,
            String appiumUrl, String winAppDriverUrl) {
        this.sessionId = sessionId;
        this.platform = platform;
        this.driver = driver;
        this.command = new SessionCommand(driver, platform, appiumUrl, winAppDriverUrl);
        this.recorder = new RecordingService(attoUrl);
        this.idleTimeoutMillis = idleTimeoutMillis;
        // Starts the idle clock at construction, so a session never used still times out after
        // idleTimeoutMillis.
        this.lastActivityAt = System.currentTimeMillis();
        // Daemon thread so a session left unclosed does not keep the JVM alive.
        this.watchdog = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread t = new Thread(task, "session-idle-watchdog-" + sessionId);
            t.setDaemon(true);
            return t;
        });
        startWatchdog();
    }

    public String sessionId() {
        return sessionId;
    }

    /**
     * The underlying WebDriver session id, or {@code null} when there is none.
     * {@link #sessionId()} is the engine's own key.
     */
    public String webDriverSessionId() {
        return driver != null && driver.getSessionId() != null ? driver.getSessionId().toString() : null;
    }

    public Platform platform() {
        return platform;
    }

    /**
     * The execution channel. Also refreshes the idle watchdog — any caller has
     * signalled activity on the session just by touching its command channel.
     */
    @Override
    public SessionCommand command() {
        touch();
        return command;
    }

    /**
     * The recording channel. Deliberately does NOT reset the idle watchdog.
     */
    @Override
    public RecordingService recorder() {
        return recorder;
    }

    public void touch() {
        lastActivityAt = System.currentTimeMillis();
    }

    private void startWatchdog() {
        // Zero or negative timeout disables the idle watchdog entirely; the executor is still
        // created and is shut down by close().
        if (idleTimeoutMillis <= 0) {
            return;
        }
        // Polls at a quarter of the timeout, at least once per second; for 60000 ms it checks
        // every 15000 ms, so teardown can lag the timeout by up to one interval.
        long checkEvery = Math.max(1000, idleTimeoutMillis / 4);
        watchdog.scheduleWithFixedDelay(() -> {
            if (System.currentTimeMillis() - lastActivityAt >= idleTimeoutMillis) {
                log.info("Session {} idle for {} ms; tearing down", sessionId, idleTimeoutMillis);
                // Runs on the watchdog thread; close() calls shutdown() on that same executor,
                // which cancels later checks without interrupting this one, so the quit completes.
                close();
            }
        }, checkEvery, checkEvery, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
        // Only the first caller, from any thread, performs teardown; later calls return at once.
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        watchdog.shutdown();
        try {
            if (driver != null) {
                // A quit failure is logged and swallowed so the session still counts as closed.
                driver.quit();
            }
        } catch (Exception e) {
            log.warn("Error quitting driver for session {}: {}", sessionId, e.getMessage());
        }
        log.info("Session {} closed", sessionId);
    }

    public boolean isClosed() {
        return closed.get();
    }
}
