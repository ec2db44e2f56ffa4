/*
 * Narrows a failed tap's code by checking, in a fixed order, the exception message for
 * automation-server and snapshot markers, the app's lifecycle state for codes that can hide a
 * crash, a tap timeout, a keyboard that is back after a hide-keyboard recovery, and finally
 * whether a NOT_INTERACTABLE element is enabled and hittable. The first check that matches decides
 * the code, and anything unmatched is returned as it was passed in.
 */
package com.draralio.testengine.smartexecution.mobiletap;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.mobile.AppLifecycle;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobileStateOps;
import com.draralio.testengine.smartexecution.model.MobileTapRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;

import java.util.List;
import java.util.Locale;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Turns a generic mobile tap failure code into a more specific one by reading the thrown
 * exception and the state of the device.
 */
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class MobileTapStateRefinementService {

    /**
     * Recovery action looked up in the cursor under ELEMENT_OBSCURED; it must already be recorded
     * before a shown keyboard counts as persistent.
     */
    private static final String HIDE_KEYBOARD = "hide-keyboard";

    /**
     * Message fragments of an accessibility-tree snapshot that failed rather than returned.
     */
    private static final List<String> SNAPSHOT_FAILURE_MARKERS = List.of(
            "snapshot",
            "timed out while evaluating",
            "unable to get the app hierarchy");

    /**
     * Message fragments of an automation server that stopped answering or dropped its connection.
     */
    private static final List<String> SERVER_FAILURE_MARKERS = List.of(
            "could not proxy",
            "econnreset",
            "socket hang up",
            "webdriveragent",
            "instrumentation process is not running");

    /**
     * Used only to read the app's lifecycle state through the request's driver.
     */
    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;

    /**
     * Message checks run before any code check, so "Could not proxy command" yields
     * AUTOMATION_SERVER_DOWN even when code is ACTION_TIMEOUT. A null thrown skips both message
     * checks, and a null code passes every branch and comes back null.
     */
    public SmartExecutionFailureCode refine(SmartExecutionFailureCode code, RuntimeException thrown,
                                            MobileTapRequest request) {
        if (namesServerFailure(thrown)) {
            log.error("The automation server on the device stopped responding");
            return SmartExecutionFailureCode.AUTOMATION_SERVER_DOWN;
        }
        // Runs after the server check, so a message holding both kinds of marker counts as a
        // server failure.
        if (namesSnapshotFailure(thrown)) {
            log.error("The device could not build the accessibility tree for this screen in time");
            return SmartExecutionFailureCode.SNAPSHOT_TIMEOUT;
        }

        // Sits ahead of the ACTION_TIMEOUT branch, so a timeout on an app that has gone becomes
        // APP_CRASHED. The && queries the device only for the two codes masksACrash accepts.
        if (masksACrash(code) && appIsGone(request)) {
            log.error("The application under test is no longer running; the tap had nothing to act on");
            return SmartExecutionFailureCode.APP_CRASHED;
        }

        if (code == SmartExecutionFailureCode.ACTION_TIMEOUT) {
            // A timed-out tap may or may not have reached the device.
            log.warn("The tap command timed out; whether the device delivered it is unknown");
            return SmartExecutionFailureCode.ACTION_DELIVERY_UNKNOWN;
        }

        if (code == SmartExecutionFailureCode.ELEMENT_OBSCURED && keyboardWontStayDown(request)) {
            log.error("The keyboard is back over the element after being dismissed once");
            return SmartExecutionFailureCode.KEYBOARD_PERSISTENT;
        }

        if (code != SmartExecutionFailureCode.NOT_INTERACTABLE) {
            return code;
        }

        // Split "not interactable" into disabled, not hittable, or left as it is.
        MobileDeviceOps ops = request.ops();
        // Checked first, so a disabled element is ELEMENT_DISABLED even if it is also not
        // hittable.
        if (!ops.isEnabled(request.element())) {
            log.info("Element is not enabled; whether that is permanent is for the handler to find out");
            return SmartExecutionFailureCode.ELEMENT_DISABLED;
        }
        // An element that is not visible skips this branch and keeps NOT_INTERACTABLE.
        if (ops.isVisible(request.element()) && !ops.isHittable(request.element())) {
            log.info("Element is on screen but the platform says a tap at it would not reach it");
            return SmartExecutionFailureCode.NOT_HITTABLE;
        }
        log.info("Element is enabled but refused the tap; displayed={}",
                ops.isVisible(request.element()));
        return code;
    }

    /**
     * True when the keyboard was already hidden once for this obscured element and is shown again.
     */
    private boolean keyboardWontStayDown(MobileTapRequest request) {
        RecoveryCursor cursor = request.cursor();
        // The cursor is read first, so the keyboard is not queried until a hide-keyboard recovery
        // has run.
        if (!cursor.alreadyAttempted(SmartExecutionFailureCode.ELEMENT_OBSCURED, HIDE_KEYBOARD)) {
            return false;
        }
        MobileDeviceOps ops = request.ops();
        return ops.isKeyboardShown();
    }

    /**
     * Codes that may be reported when the application has actually gone away.
     */
    private boolean masksACrash(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.RERENDER_CHURN
                || code == SmartExecutionFailureCode.ACTION_TIMEOUT;
    }

    private boolean appIsGone(MobileTapRequest request) {
        try {
            MobileStateOps mobileStateOps = mobileDeviceOpsFactory.stateFor(request.driver());
            AppLifecycle appState = mobileStateOps.appState();
            // Only NOT_RUNNING and NOT_INSTALLED count as gone.
            return appState == AppLifecycle.NOT_RUNNING || appState == AppLifecycle.NOT_INSTALLED;
        } catch (RuntimeException unreadable) {
            // Only a state the device confirms counts as a crash.
            log.debug("Device would not say whether the application is still running", unreadable);
            return false;
        }
    }

    private boolean namesSnapshotFailure(RuntimeException thrown) {
        if (thrown == null || thrown.getMessage() == null) {
            return false;
        }
        // The markers are lower case, so this makes matching case-insensitive, and Locale.ROOT
        // keeps it independent of the default locale. Each marker is a substring test: "Timed out
        // while evaluating hierarchy" matches.
        String message = thrown.getMessage().toLowerCase(Locale.ROOT);
        return SNAPSHOT_FAILURE_MARKERS.stream().anyMatch(message::contains);
    }

    private boolean namesServerFailure(RuntimeException thrown) {
        if (thrown == null || thrown.getMessage() == null) {
            return false;
        }
        String message = thrown.getMessage().toLowerCase(Locale.ROOT);
        return SERVER_FAILURE_MARKERS.stream().anyMatch(message::contains);
    }
}
