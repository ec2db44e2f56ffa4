package com.draralio.testengine.smartexecution.settle;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.stereotype.Service;

/**
 * Waits for the page to stop moving before a step touches it.
 *
 * <p>First the document is waited on until it has finished loading, then the
 * page is watched for a quiet window with no DOM mutation. The watch ends either
 * there or at a cap, so a page that never goes quiet cannot hold a step up.
 */
@Service
public class PageSettleService {

    private static final Logger log = LogManager.getLogger(PageSettleService.class);

    private static final String TRACE_ID = "page-settle";

    private static final String READY_STATE = "return document.readyState;";
    private static final String COMPLETE = "complete";

    /**
     * Resolves with {@code 'quiet'} as soon as {@code quietMs} passes with no
     * mutation, or with {@code 'busy'} once {@code capMs} passes - whichever
     * comes first.
     */
    private static final String AWAIT_QUIET =
            "var done = arguments[arguments.length - 1];"
            + "var quietMs = arguments[0], capMs = arguments[1];"
            + "var finished = false;"
            + "var observer = new MutationObserver(restart);"
            + "var quiet = setTimeout(function () { finish('quiet'); }, quietMs);"
            + "setTimeout(function () { finish('busy'); }, capMs);"
            + "observer.observe(document.documentElement, "
            + " { subtree: true, childList: true, attributes: true, characterData: true });"
            + "function restart() {"
            + "  clearTimeout(quiet);"
            + "  quiet = setTimeout(function () { finish('quiet'); }, quietMs);"
            + "}"
            + "function finish(reason) {"
            + "  if (finished) { return; }"
            + "  finished = true; observer.disconnect(); done(reason);"
            + "}";

    private static final String QUIET = "quiet";

    /**
     * Settles the page and charges what it took to the step's budget.
     */
    public void settle(WebDriver driver, StepBudget budget, ExecutionTrace trace) {
        long started = System.currentTimeMillis();

        // Loading is waited on first because a document still loading keeps mutating and would use
        // up the quiet cap.
        awaitLoaded(driver);
        boolean quiet = awaitQuiet(driver);

        Duration took = Duration.ofMillis(System.currentTimeMillis() - started);
        // Time is charged whether or not the page settled, including the time spent on timeouts.
        budget.charge(took);
        trace.record(TracePhase.SETTLE, TRACE_ID,
                quiet ? "the page went quiet" : "the page was still changing when the wait ran out",
                took, quiet);
    }

    /**
     * Waits for {@code document.readyState === "complete"}.
     */
    private void awaitLoaded(WebDriver driver) {
        try {
            new WebDriverWait(driver, SmartExecutionConstants.PAGE_READY_TIMEOUT)
                    .until(pending -> COMPLETE.equals(script(pending)
                            .executeScript(READY_STATE)));
        } catch (TimeoutException stillLoading) {
            // A page that will not finish loading does not stop the step.
            log.debug("Document had not finished loading after {}; carrying on",
                    SmartExecutionConstants.PAGE_READY_TIMEOUT);
        } catch (RuntimeException refused) {
            // Any other driver failure is logged and settling continues to the quiet watch.
            log.info("Could not read the document state while settling; carrying on", refused);
        }
    }

    private boolean awaitQuiet(WebDriver driver) {
        try {
            Object outcome = script(driver)
                    .executeAsyncScript(AWAIT_QUIET, 500L, SmartExecutionConstants.PAGE_SETTLE_CAP.toMillis());
            // Anything but the string quiet, including null, counts as busy.
            boolean quiet = QUIET.equals(outcome);
            if (!quiet) {
                log.info("Page was still changing after {}; the next step may see it mid-update",
                        SmartExecutionConstants.PAGE_SETTLE_CAP);
            }
            return quiet;
        } catch (RuntimeException unreachable) {
            // The script could not be run; the page is treated as not quiet.
            log.debug("Could not watch the page for changes; not waiting on it", unreachable);
            return false;
        }
    }

    private JavascriptExecutor script(WebDriver driver) {
        return (JavascriptExecutor) driver;
    }
}
