package com.draralio.testengine.drivers.web;

import java.util.concurrent.atomic.AtomicReference;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Tracks the one IE mode web-debug session that carries the recorder bundle, and stops its
 * background helpers when the debugger detaches, restarts or cleans up.
 */
@Log4j2
public final class IEModeRecorderLifecycle {
    private static final AtomicReference<RemoteWebDriver> ACTIVE_DRIVER = new AtomicReference<>();

    private IEModeRecorderLifecycle() {
    }

    public static void markWebDebugSessionActive(RemoteWebDriver driver) {
        ACTIVE_DRIVER.set(driver);
    }

    public static boolean isWebDebugSessionActive(RemoteWebDriver driver) {
        return driver != null && ACTIVE_DRIVER.get() == driver;
    }

    public static void stop() {
        IEModeBundleHealthScheduler.stop();
        IEModeWindowWatcher.stop();
        EdgeIEModeDriver.clearLastKnownRecorderState();
        if (ACTIVE_DRIVER.getAndSet(null) != null) {
            log.info("IE mode recorder stopped");
        }
    }
}
