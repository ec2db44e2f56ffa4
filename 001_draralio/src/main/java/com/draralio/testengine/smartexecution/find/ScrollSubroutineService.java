package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Looks for an element below the fold by scrolling the <b>page</b> a screen at a time and retrying
 * the locator after each scroll, while the step budget allows.
 *
 * <p>A recovered match leaves the page where it is. Every other exit returns the page to the
 * position it had before scrolling started.
 */
@Service
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class ScrollSubroutineService {

    /**
     * Scrolls by 80% of the viewport height, so about a fifth of the last screen stays in view; a
     * 1000px window moves 800px.
     */
    private static final String SCROLL_BY_A_SCREEN =
            "window.scrollBy(0, Math.round(window.innerHeight * 0.8));";

    private static final String CURRENT_SCROLL_POSITION =
            "return window.pageYOffset;";

    private static final String SCROLL_BACK_TO =
            "window.scrollTo(0, arguments[0]);";

    private static final String SCROLL_RECOVERED = "scroll_recovered";

    private final LocatorRetryService locatorRetryService;

    public LocateLadderService.AttemptMatch scrollAndRetry(AttemptContext context) {
        // Read before any scrolling, so restore can return to where the page was when the search
        // began.
        long startedAt = currentPosition(context.driver());
        SmartExecutionConfig config = context.config();
        long scrolls = config.getScrollAttempts();
        boolean found = false;
        try {
            // The budget is checked before each scroll, so a spent budget stops the loop without a
            // further scroll or locator query.
            for (long scroll = 1; scroll <= scrolls; scroll++) {
                if (!context.budget().hasRemaining()) {
                    log.debug("No time left for scroll {} of {}", scroll, scrolls);
                    break;
                }

                LocateLadderService.AttemptMatch matched = scrollOnceAndAsk(context, scroll, scrolls);
                if (!matched.isEmpty()) {
                    context.trace().attribute(SCROLL_RECOVERED, true);
                    found = true;
                    return matched;
                }
            }

            return LocateLadderService.AttemptMatch.nothing();
        } finally {
            // The flag keeps the page at the scroll that found the element; any exit without a
            // match, including an exception, scrolls back.
            if (!found) {
                restore(context.driver(), startedAt);
            }
        }
    }

    private LocateLadderService.AttemptMatch scrollOnceAndAsk(AttemptContext context, long scroll, long total) {
        script(context.driver()).executeScript(SCROLL_BY_A_SCREEN);
        log.debug("Scrolled a screen ({} of {}) and looking again", scroll, total);

        // Gives the page time to settle after the scroll before the locator is asked again.
        pause();

        return locatorRetryService.retryOnce(context);
    }

    /**
     * The vertical scroll position of the page, or 0 when the driver does not report a number.
     */
    private long currentPosition(WebDriver driver) {
        Object position = script(driver).executeScript(CURRENT_SCROLL_POSITION);
        // A driver that returns a non-number makes the restore target the top of the page.
        return position instanceof Number offset ? offset.longValue() : 0;
    }

    private void restore(WebDriver driver, long position) {
        script(driver).executeScript(SCROLL_BACK_TO, position);
        log.debug("Nothing found by scrolling; page returned to where it was");
    }

    private JavascriptExecutor script(WebDriver driver) {
        return (JavascriptExecutor) driver;
    }

    private void pause() {
        try {
            Thread.sleep(SmartExecutionConstants.SETTLE_AFTER_SCROLL.toMillis());
        } catch (InterruptedException stopping) {
            Thread.currentThread().interrupt();
            // The interrupt flag is set again before throwing, so callers further up still see
            // that the thread was cancelled.
            throw new SmartExecutionFailure(SmartExecutionFailureCode.RUN_CANCELLED,
                    "The run was stopped while scrolling to look for the element", stopping);
        }
    }
}
