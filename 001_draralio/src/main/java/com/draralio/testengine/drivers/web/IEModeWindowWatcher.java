/*
 * Polls an IE mode driver's window handles once a second on one daemon thread and moves the driver
 * to the window that should carry the recorder bundle. A handle that was not seen on the last poll
 * wins; failing that, if a known window is gone, the first remaining handle is taken. The bundle
 * is then reinjected there. start and stop are synchronized and share one static executor.
 */
package com.draralio.testengine.drivers.web;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Follows windows the user opens in an IE mode web-debug session: the driver switches to a new
 * window, or back to a remaining one when its window closes, and the recorder bundle is injected
 * there.
 */
@Log4j2
final class IEModeWindowWatcher {
    private static final long CHECK_INTERVAL_MILLIS = 1000;
    private static ScheduledExecutorService executor;

    private IEModeWindowWatcher() {
    }

    static synchronized void start(RemoteWebDriver driver) {
        stop();
        // Handles open at start count as known, so the current window does not cause a switch.
        Set<String> knownHandles = new HashSet<>(driver.getWindowHandles());
        executor = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "ie-window-watcher");
            thread.setDaemon(true);
            return thread;
        });
        executor.scheduleWithFixedDelay(() -> {
            try {
                Set<String> handles = driver.getWindowHandles();
                String target = handles.stream().filter(handle -> !knownHandles.contains(handle)).findFirst().orElse(null);
                // Example: known {A,B}, now {A}: nothing is new and B is gone, so the driver moves
                // to A. Known {A}, now {A,B}: B is new and is chosen.
                if (target == null && !knownHandles.isEmpty() && !handles.containsAll(knownHandles) && !handles.isEmpty()) {
                    target = handles.iterator().next();
                }
                knownHandles.clear();
                knownHandles.addAll(handles);
                if (target != null) {
                    driver.switchTo().window(target);
                    EdgeIEModeDriver.reinjectBundle(driver);
                    log.debug("Switched IE mode recorder to window {}", target);
                }
            } catch (Exception e) {
                // The exception is caught so that the next poll still runs, because an exception
                // escaping the task would cancel every later run.
                log.debug("IE window check failed: {}", e.getMessage());
            }
        }, CHECK_INTERVAL_MILLIS, CHECK_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
    }

    static synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
