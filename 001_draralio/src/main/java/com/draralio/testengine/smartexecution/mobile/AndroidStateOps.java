/*
 * Reports and changes Android device and app state for mobile diagnostics, turning driver failures
 * into neutral results: false, null, UNKNOWN, or a logged no-op. The app under test is read from
 * the session's appPackage capability; appState and activateApp depend on it and return UNKNOWN or
 * false when it is absent. Page source comes from a private helper shared by the screen signature
 * and the server health probe.
 */
package com.draralio.testengine.smartexecution.mobile;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

@Log4j2
@RequiredArgsConstructor
public class AndroidStateOps implements MobileStateOps {

    /**
     * Capability name read from the session to find the package of the app under test.
     */
    private static final String APP_PACKAGE = "appPackage";

    private final AndroidDriver androidDriver;

    @Override
    public boolean isDeviceLocked() {
        try {
            return androidDriver.isDeviceLocked();
        } catch (RuntimeException unavailable) {
            log.debug("Device would not report its lock state", unavailable);
            // A failed query reads as unlocked, so an error alone never makes the device look
            // locked.
            return false;
        }
    }

    @Override
    public String foregroundApp() {
        try {
            return androidDriver.getCurrentPackage();
        } catch (RuntimeException unavailable) {
            log.debug("Device would not report the foreground package", unavailable);
            return null;
        }
    }

    @Override
    public String appUnderTest() {
        try {
            Object declared = androidDriver.getCapabilities().getCapability(APP_PACKAGE);
            // Any non-null capability value is converted with String.valueOf, so a non-string
            // value still yields a package name.
            return declared == null ? null : String.valueOf(declared);
        } catch (RuntimeException unreadable) {
            log.debug("Session would not report its app package", unreadable);
            return null;
        }
    }

    @Override
    public AppLifecycle appState() {
        String appPackage = appUnderTest();
        if (appPackage == null) {
            return AppLifecycle.UNKNOWN;
        }
        try {
            // A null state from the driver maps to UNKNOWN in the mapper.
            return AppLifecycleMapper.from(androidDriver.queryAppState(appPackage));
        } catch (RuntimeException unavailable) {
            log.debug("Device would not report the state of {}", appPackage, unavailable);
            return AppLifecycle.UNKNOWN;
        }
    }

    @Override
    public boolean activateApp() {
        String appPackage = appUnderTest();
        if (appPackage == null) {
            return false;
        }
        try {
            androidDriver.activateApp(appPackage);
            return true;
        } catch (RuntimeException refused) {
            log.warn("Device refused to activate {}", appPackage, refused);
            return false;
        }
    }

    @Override
    public String screenName() {
        try {
            return androidDriver.currentActivity();
        } catch (RuntimeException unavailable) {
            log.debug("Device would not report the current activity", unavailable);
            return null;
        }
    }

    @Override
    public String screenSignature() {
        // Combines the current activity and page source, either of which may be null if the driver
        // failed.
        return ScreenSignature.of(screenName(), pageSource());
    }

    @Override
    public String alertText() {
        return AlertOps.textOf(androidDriver);
    }

    @Override
    public void acceptAlert() {
        AlertOps.accept(androidDriver);
    }

    @Override
    public void dismissAlert() {
        // If no dialog is found or it will not dismiss, the Android back key is pressed instead; a
        // refusal there is only logged.
        if (AlertOps.dismiss(androidDriver)) {
            return;
        }
        try {
            KeyEvent back = new KeyEvent(AndroidKey.BACK);
            androidDriver.pressKey(back);
        } catch (RuntimeException refused) {
            log.debug("Device would not accept the back key", refused);
        }
    }

    @Override
    public ServerHealth serverHealth() {
        // Passes pageSource as a supplier with the probe budget constant, so the probe fetches
        // source only when it needs it.
        return ServerProbe.health(androidDriver, this::pageSource, SmartExecutionConstants.SERVER_PROBE_BUDGET);
    }

    @Override
    public void setSnapshotDepth(int depth) {
        log.debug("Android has no snapshot depth to set; ignoring a request for {}", depth);
    }

    @Override
    public boolean isTreeTruncated() {
        // Always false, matching the snapshot-depth setter, which does nothing on Android.
        return false;
    }

    private String pageSource() {
        try {
            return androidDriver.getPageSource();
        } catch (RuntimeException unavailable) {
            return null;
        }
    }

}
