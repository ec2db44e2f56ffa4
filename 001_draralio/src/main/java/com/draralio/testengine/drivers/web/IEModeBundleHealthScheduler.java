package com.draralio.testengine.drivers.web;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Re-injects the IE recorder bundle every few seconds into any frame that lost it, for pages the
 * navigation listener does not see (script navigations, late frames).
 */
@Log4j2
final class IEModeBundleHealthScheduler {
    private static final long CHECK_INTERVAL_SECONDS = 3;
    private static ScheduledExecutorService executor;

    private IEModeBundleHealthScheduler() {
    }

    static synchronized void start(RemoteWebDriver driver) {
        stop();
        executor = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "ie-bundle-health");
            thread.setDaemon(true);
            return thread;
        });
        executor.scheduleWithFixedDelay(() -> {
            try {
                EdgeIEModeDriver.reinjectBundle(driver);
            } catch (Exception e) {
                log.debug("IE recorder bundle check failed: {}", e.getMessage());
            }
        }, CHECK_INTERVAL_SECONDS, CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    static synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
