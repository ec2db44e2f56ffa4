/*
 * Reads live driver state as evidence for failure analysis. addRuntimeIdentityEvidence records the
 * URL, title and readyState for DOM-based application types. buildMobileState collects
 * orientation, keyboard, context and foreground-app details through instanceof checks on Appium
 * capability interfaces. currentDriverContext returns the active context name. Each driver call is
 * guarded on its own, so a failure is logged at debug and only that value is skipped.
 */
package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;

import io.appium.java_client.HasOnScreenKeyboard;
import io.appium.java_client.android.StartsActivity;
import io.appium.java_client.remote.SupportsContextSwitching;
import io.appium.java_client.remote.SupportsRotation;

import java.util.ArrayList;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.json.JSONObject;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public final class MobileEvidenceService {
    private MobileEvidenceService() {}

    // Web, Salesforce and iOS web: URL, title and readyState of the current page.
    // Best-effort; skipped for other application types.
    public static void addRuntimeIdentityEvidence(JSONObject evidence, ApplicationType applicationType) {
        boolean domIdentity = applicationType != null
                && (applicationType.isWeb() || applicationType.isSalesforce()
                || applicationType == ApplicationType.IOSWeb);
        if (!domIdentity) {
            return;
        }
        // The outer try covers failing to get a driver at all. The inner tries keep one failed
        // read from losing the others.
        try {
            RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
            try {
                evidence.put("runtime_url", driver.getCurrentUrl());
            } catch (Exception e) {
                log.debug("[AutohealFailureClassifier] runtime_url capture failed: {}", e.getMessage());
            }
            try {
                evidence.put("runtime_title", driver.getTitle());
            } catch (Exception e) {
                log.debug("[AutohealFailureClassifier] runtime_title capture failed: {}", e.getMessage());
            }
            try {
                // String.valueOf turns a null script result into the text "null".
                evidence.put("ready_state", String.valueOf(driver.executeScript("return document.readyState")));
            } catch (Exception e) {
                log.debug("[AutohealFailureClassifier] ready_state capture failed: {}", e.getMessage());
            }
        } catch (Exception e) {
            log.debug("[AutohealFailureClassifier] No driver for runtime identity: {}", e.getMessage());
        }
    }

    // Each accessor is independently guarded so one failure does not drop the rest.
    public static JSONObject buildMobileState() {
        JSONObject mobileState = new JSONObject();
        // The driver is held as Object so each capability interface it may implement can be tested
        // with instanceof.
        Object driver;
        try {
            driver = DriverManager.getRemoteWebDriver();
        } catch (Exception e) {
            log.debug("[FAA] No driver for mobile state: {}", e.getMessage());
            // Returns an empty object, which the caller treats as no mobile state.
            return mobileState;
        }

        try {
            if (driver instanceof SupportsRotation rotation) {
                mobileState.put("orientation", String.valueOf(rotation.getOrientation()));
            }
        } catch (Exception e) {
            log.debug("[FAA] Orientation capture failed: {}", e.getMessage());
        }
        try {
            if (driver instanceof HasOnScreenKeyboard keyboard) {
                mobileState.put("keyboard_shown", keyboard.isKeyboardShown());
            }
        } catch (Exception e) {
            log.debug("[FAA] Keyboard-state capture failed: {}", e.getMessage());
        }
        try {
            if (driver instanceof SupportsContextSwitching contexts) {
                // The handles are copied into a list so org.json stores them as a JSON array.
                mobileState.put("context_list", new ArrayList<>(contexts.getContextHandles()));
                // Both keys share one try. If getContext fails, context_list has already been
                // added.
                mobileState.put("current_context", contexts.getContext());
            }
        } catch (Exception e) {
            log.debug("[FAA] Context capture failed: {}", e.getMessage());
        }
        try {
            // Android drivers are matched first. Any other driver that runs scripts falls through
            // to the iOS activeAppInfo query.
            if (driver instanceof StartsActivity android) {
                mobileState.put("current_activity", android.currentActivity());
                mobileState.put("foreground_package", android.getCurrentPackage());
            } else if (driver instanceof JavascriptExecutor js) {
                // iOS: bundleId comes from the mobile:activeAppInfo command.
                Object info = js.executeScript("mobile: activeAppInfo");
                // foreground_package is set only when the result is a map with a non-null
                // bundleId.
                if (info instanceof Map<?, ?> map && map.get("bundleId") != null) {
                    mobileState.put("foreground_package", String.valueOf(map.get("bundleId")));
                }
            }
        } catch (Exception e) {
            log.debug("[FAA] Screen-identity capture failed: {}", e.getMessage());
        }
        return mobileState;
    }

    /**
     * Returns null when the driver lacks context switching or cannot be read. The page-source
     * cache stores this as the source's context.
     */
    public static String currentDriverContext() {
        try {
            Object driver = DriverManager.getRemoteWebDriver();
            if (!(driver instanceof SupportsContextSwitching contexts)) {
                return null;
            }
            return contexts.getContext();
        } catch (Exception e) {
            log.debug("[FAA] Driver-context read failed: {}", e.getMessage());
            return null;
        }
    }
}
