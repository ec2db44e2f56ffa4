/*
 * Maps any throwable to a SmartExecutionFailureCode in a fixed order where the first match wins.
 * An already stamped failure and lifecycle types come first, then Selenium element exception
 * types. For any other WebDriverException, lowercase fragments are matched against its message. A
 * null throwable, or any type outside these checks, becomes UNEXPECTED. Only the throwable passed
 * in is examined, never its cause chain, so a recognized exception wrapped inside another type is
 * classified by the wrapper.
 */
package com.draralio.testengine.smartexecution.failure;

import org.openqa.selenium.ElementClickInterceptedException;
import org.openqa.selenium.ElementNotInteractableException;
import org.openqa.selenium.InvalidElementStateException;
import org.openqa.selenium.InvalidSelectorException;
import org.openqa.selenium.JavascriptException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchFrameException;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.NoSuchWindowException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.interactions.MoveTargetOutOfBoundsException;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.springframework.stereotype.Component;

/**
 * Turns an arbitrary throwable into a named failure code.
 *
 * <p>Anything unrecognized stays distinguishable as {@link SmartExecutionFailureCode#UNEXPECTED}
 * rather than being mapped to a code it only resembles.
 */
@Component
public class SmartExecutionFailureClassifier {

    /**
     * Every fragment is lowercase because each one is compared against the lowercased exception
     * message with a plain contains.
     */
    private static final String CDP_DISCONNECTED = "not connected to devtools";
    private static final String RENDERER_TIMEOUT = "timed out receiving message from renderer";
    private static final String INSTRUMENTATION_GONE = "instrumentation process is not running";

    /**
     * Each array is a set of alternatives for one code. Fragments are matched exactly as written,
     * spaces included.
     */
    private static final String[] WDA_FAULTS = {"webdriveragent", "wda "};
    private static final String[] DEVICE_OFFLINE = {"device offline", "device not found", "adb"};
    private static final String[] INJECTION_DENIED = {"injectevent", "permission to inject", "not allowed to inject"};
    private static final String[] PROXY_FAULTS = {"could not proxy", "econnreset", "econnrefused", "socket hang up"};

    public SmartExecutionFailureCode classify(Throwable throwable) {
        if (throwable == null) {
            return SmartExecutionFailureCode.UNEXPECTED;
        }
        // The three stages run in sequence. A null from a stage means it found no match and the
        // next stage is tried.
        SmartExecutionFailureCode lifecycle = classifyLifecycle(throwable);
        if (lifecycle != null) {
            return lifecycle;
        }
        SmartExecutionFailureCode element = classifyElementFailure(throwable);
        if (element != null) {
            return element;
        }
        if (throwable instanceof WebDriverException webDriverException) {
            return classifyTransport(webDriverException);
        }
        return SmartExecutionFailureCode.UNEXPECTED;
    }

    private SmartExecutionFailureCode classifyLifecycle(Throwable throwable) {
        // A SmartExecutionFailure already carries its code, which is returned unchanged without
        // looking at the message or cause.
        if (throwable instanceof SmartExecutionFailure stamped) {
            return stamped.getCode();
        }
        if (throwable instanceof InterruptedException) {
            return SmartExecutionFailureCode.RUN_CANCELLED;
        }
        if (throwable instanceof NoSuchSessionException || throwable instanceof UnreachableBrowserException) {
            return SmartExecutionFailureCode.SESSION_DEAD;
        }
        if (throwable instanceof InvalidSelectorException) {
            return SmartExecutionFailureCode.INVALID_SELECTOR;
        }
        if (throwable instanceof JavascriptException) {
            return SmartExecutionFailureCode.JS_FALLBACK_FAILED;
        }
        return null;
    }

    private SmartExecutionFailureCode classifyElementFailure(Throwable throwable) {
        if (throwable instanceof StaleElementReferenceException) {
            return SmartExecutionFailureCode.RERENDER_CHURN;
        }
        if (throwable instanceof NoSuchFrameException) {
            return SmartExecutionFailureCode.HOST_NOT_FOUND;
        }
        if (throwable instanceof NoSuchWindowException) {
            return SmartExecutionFailureCode.WINDOW_CLOSED;
        }
        if (throwable instanceof UnhandledAlertException) {
            return SmartExecutionFailureCode.UNEXPECTED_ALERT_LOOP;
        }
        // In Selenium, ElementClickInterceptedException extends ElementNotInteractableException,
        // which extends InvalidElementStateException. These checks must stay in this order, or the
        // more specific codes would never be returned.
        if (throwable instanceof ElementClickInterceptedException) {
            return SmartExecutionFailureCode.ELEMENT_OBSCURED;
        }
        if (throwable instanceof ElementNotInteractableException) {
            return SmartExecutionFailureCode.NOT_INTERACTABLE;
        }
        if (throwable instanceof InvalidElementStateException) {
            return SmartExecutionFailureCode.INVALID_STATE;
        }
        if (throwable instanceof MoveTargetOutOfBoundsException) {
            return SmartExecutionFailureCode.TARGET_OUT_OF_BOUNDS;
        }
        if (throwable instanceof NoSuchElementException) {
            return SmartExecutionFailureCode.ELEMENT_NOT_FOUND;
        }
        if (throwable instanceof TimeoutException) {
            return SmartExecutionFailureCode.ACTION_TIMEOUT;
        }
        return null;
    }

    private SmartExecutionFailureCode classifyTransport(WebDriverException exception) {
        // A null message becomes an empty string, so no fragment matches and the exception ends as
        // ACTION_DELIVERY_UNKNOWN.
        String message = exception.getMessage() == null ? "" : exception.getMessage().toLowerCase();
        // DevTools and renderer faults are checked before the device fragments, so a message
        // matching both yields CDP_SYNC_LOST.
        if (message.contains(CDP_DISCONNECTED) || message.contains(RENDERER_TIMEOUT)) {
            return SmartExecutionFailureCode.CDP_SYNC_LOST;
        }
        SmartExecutionFailureCode onDevice = classifyDeviceTransport(message);
        if (onDevice != null) {
            return onDevice;
        }
        // Any WebDriverException that reaches this point and matches no fragment gets this code
        // rather than UNEXPECTED.
        return SmartExecutionFailureCode.ACTION_DELIVERY_UNKNOWN;
    }

    private SmartExecutionFailureCode classifyDeviceTransport(String message) {
        // The groups are tried in order: instrumentation, WDA, injection, offline, proxy. For
        // example, "Could not proxy command: ECONNREFUSED" lowercases to a message that misses
        // every earlier group, hits "could not proxy", and yields AUTOMATION_SERVER_DOWN.
        if (message.contains(INSTRUMENTATION_GONE)) {
            return SmartExecutionFailureCode.INSTRUMENTATION_CRASHED;
        }
        if (containsAny(message, WDA_FAULTS)) {
            return SmartExecutionFailureCode.WDA_SERVER_DOWN;
        }
        if (containsAny(message, INJECTION_DENIED)) {
            return SmartExecutionFailureCode.INJECT_EVENTS_DENIED;
        }
        if (containsAny(message, DEVICE_OFFLINE)) {
            return SmartExecutionFailureCode.ADB_OFFLINE;
        }
        if (containsAny(message, PROXY_FAULTS)) {
            return SmartExecutionFailureCode.AUTOMATION_SERVER_DOWN;
        }
        return null;
    }

    /**
     * Returns true at the first fragment found. An empty array returns false.
     */
    private boolean containsAny(String message, String[] fragments) {
        for (String fragment : fragments) {
            if (message.contains(fragment)) {
                return true;
            }
        }
        return false;
    }
}
