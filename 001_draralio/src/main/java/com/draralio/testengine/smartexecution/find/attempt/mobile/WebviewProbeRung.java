/*
 * Searches the webviews of a mobile app for an element whose primary locator is web-style, when
 * the search is at a leaf scope. It polls the driver's contexts until one that is not native
 * appears or the attach window closes. It then switches into each webview in reverse driver order,
 * retrying the locate up to twice per webview with a pause before each look. The driver is left in
 * the webview where the element was found, and the trace is marked to show a switch step was
 * missing; in every other outcome the context is put back to native. An interrupted pause ends the
 * search with an empty result.
 */
package com.draralio.testengine.smartexecution.find.attempt.mobile;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.find.ElementLocationAttempt;
import com.draralio.testengine.smartexecution.find.LocateLadderService;
import com.draralio.testengine.smartexecution.find.LocateStrategy;
import com.draralio.testengine.smartexecution.find.LocatorRetryService;
import com.draralio.testengine.smartexecution.mobile.LocatorStyleClassifier;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A web-style locator on a mobile app may point into a webview. This rung waits
 * for webviews to attach, then searches each of them in turn.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class WebviewProbeRung implements ElementLocationAttempt {

    /**
     * Context name the driver uses for the native app; it is matched without regard to case when
     * filtering webviews.
     */
    private static final String NATIVE_CONTEXT = "NATIVE_APP";

    private static final String CONTEXT_SWITCHED = "context_switched";
    private static final String MISSING_SWITCH_STEP = "missing_switch_step";

    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;
    private final LocatorStyleClassifier locatorStyleClassifier;
    private final LocatorRetryService locatorRetryService;

    @Override
    public LocateStrategy strategy() {
        return LocateStrategy.WEBVIEW;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        // Drivers that are not mobile never reach the webview search.
        if (!MobilePlatform.isMobile(context.driver())) {
            return false;
        }
        if (!context.scope().isLeafScope()) {
            return false;
        }
        ElementRecord element = context.element();
        return locatorStyleClassifier.isWebStyle(element.primary());
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        MobileDeviceOps ops = mobileDeviceOpsFactory.forDriver(context.driver());
        List<String> webviews = awaitWebviews(context, ops);
        if (webviews.isEmpty()) {
            log.info("The locator is web-style but the app exposes no webview");
            return List.of();
        }
        return searchWebviews(context, ops, webviews);
    }

    /**
     * Polls until at least one webview is there or the attach window ends.
     * Empty when no webview attached in time or the wait was interrupted.
     */
    private List<String> awaitWebviews(AttemptContext context, MobileDeviceOps ops) {
        // Wall-clock deadline; with a zero window the loop body never runs and only the final read
        // below decides.
        long deadline = System.currentTimeMillis() + SmartExecutionConstants.WEBVIEW_ATTACH_WINDOW.toMillis();
        while (System.currentTimeMillis() < deadline) {
            List<String> found = webviewsOnly(ops);
            if (!found.isEmpty()) {
                return found;
            }
            if (!pause(context)) {
                return List.of();
            }
        }
        // One last read after the window ends, so a webview that attached during the final pause
        // is still returned.
        return webviewsOnly(ops);
    }

    /**
     * The contexts the driver offers, the native one filtered out and the
     * remainder in reverse of their driver order.
     */
    private List<String> webviewsOnly(MobileDeviceOps ops) {
        List<String> contexts = ops.contexts();
        List<String> webviews = new ArrayList<>();
        for (String handle : contexts) {
            if (!NATIVE_CONTEXT.equalsIgnoreCase(handle)) {
                webviews.add(handle);
            }
        }
        // Example: contexts [NATIVE_APP, WEBVIEW_1, WEBVIEW_2] give [WEBVIEW_2, WEBVIEW_1], so the
        // last-listed webview is searched first.
        return Lists.reverse(webviews);
    }

    /**
     * Stays in the webview where the element was found; otherwise the context
     * is always returned to native before leaving.
     */
    private List<WebElement> searchWebviews(AttemptContext context, MobileDeviceOps ops, List<String> webviews) {
        // Set only when a match is returned, telling the finally block to leave the driver inside
        // that webview.
        boolean stayingInWebview = false;
        try {
            for (String handle : webviews) {
                // The budget is checked before each webview, so a webview search already under way
                // runs to its end rather than being cut.
                if (!context.budget().hasRemaining()) {
                    log.info("No time left to try the remaining {} webview(s)", webviews.size());
                    break;
                }
                List<WebElement> found = searchOne(context, ops, handle);
                if (!found.isEmpty()) {
                    recordFound(context, handle);
                    stayingInWebview = true;
                    return found;
                }
            }
            return List.of();
        } finally {
            // Runs on an empty result, a budget break and any exception from a switch or search,
            // so the driver is not left in a webview that held nothing.
            if (!stayingInWebview) {
                returnToNative(ops);
            }
        }
    }

    private void returnToNative(MobileDeviceOps ops) {
        try {
            // Failure to switch back is logged rather than thrown, so the search's own outcome is
            // what reaches the caller.
            ops.switchContext(NATIVE_CONTEXT);
        } catch (RuntimeException unavailable) {
            log.error("Could not return to the native context; later steps will not find their elements", unavailable);
        }
    }

    /**
     * The context is switched first, then the search is tried up to twice,
     * with a pause before each look.
     */
    private List<WebElement> searchOne(AttemptContext context, MobileDeviceOps ops, String handle) {
        log.info("Looking for the element in webview {}", handle);
        // If the switch throws, the exception leaves searchWebviews and its finally block still
        // returns to native.
        ops.switchContext(handle);
        if (!pause(context)) {
            return List.of();
        }
        // With one look per pass, a webview costs at most three pauses: after the switch, after
        // the first miss and after the second.
        for (int look = 1; look <= 2; look++) {
            LocateLadderService.AttemptMatch matched = locatorRetryService.retryOnce(context);
            if (!matched.isEmpty()) {
                return matched.candidates();
            }
            if (!pause(context)) {
                return List.of();
            }
        }
        return List.of();
    }

    private void recordFound(AttemptContext context, String handle) {
        log.warn("Element found in webview {}; the test is missing a step that switches to it", handle);
        ExecutionTrace executionTrace = context.trace();
        executionTrace.attribute(CONTEXT_SWITCHED, handle);
        executionTrace.attribute(MISSING_SWITCH_STEP, true);
    }

    private boolean pause(AttemptContext context) {
        try {
            Thread.sleep(SmartExecutionConstants.MOBILE_QUIET_POLL_INTERVAL.toMillis());
            return true;
        } catch (InterruptedException stopping) {
            // The interrupt flag is restored and false is returned, so each caller stops and
            // returns an empty list instead of sleeping again.
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
