/*
 * Desktop fallback step of the element lookup: it waits for the browser's document.readyState to
 * read complete, then asks LocatorRetryService for one more lookup. If that finds nothing and the
 * configuration allows page refresh, it reloads the page, waits again and asks once more. The wait
 * swallows its own timeout, so every lookup still runs on a page that never finishes loading.
 * Because appliesTo rejects mobile drivers and non-leaf scopes, attempt can assume a desktop
 * driver at the leaf scope.
 */
package com.draralio.testengine.smartexecution.find.attempt;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.find.ElementLocationAttempt;
import com.draralio.testengine.smartexecution.find.LocateLadderService;
import com.draralio.testengine.smartexecution.find.LocateStrategy;
import com.draralio.testengine.smartexecution.find.LocatorRetryService;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.model.AttemptContext;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Attempts to locate the element once the page has finished loading.
 *
 * <p>This probe waits for {@code document.readyState} to become {@code complete}, then looks
 * again, and - failing that, if page refresh is enabled - reloads the page and looks a final time.
 */
@Log4j2
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class DocumentReadyProbe implements ElementLocationAttempt {

    /**
     * The script's result is compared with COMPLETE; any other state keeps the wait polling until
     * its timeout.
     */
    private static final String READY_STATE = "return document.readyState;";
    private static final String COMPLETE = "complete";

    private final LocatorRetryService locatorRetryService;

    @Override
    public LocateStrategy strategy() {
        return LocateStrategy.DOCUMENT_READY;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        // Desktop only; mobile sessions use MobileReadinessProbe instead.
        if (MobilePlatform.isMobile(context.driver())) {
            return false;
        }
        return context.scope().isLeafScope();
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        WebDriver driver = context.driver();
        // Waiting first means the retry below looks at the loaded document rather than a
        // half-built one.
        awaitReady(driver);

        LocateLadderService.AttemptMatch match = locatorRetryService.retryOnce(context);
        if (!match.isEmpty()) {
            log.info("Element resolved once the document had finished loading, found by {}", match.strategy());
            return match.candidates();
        }

        return refreshAndAsk(context);
    }

    private List<WebElement> refreshAndAsk(AttemptContext context) {
        SmartExecutionConfig config = context.config();
        // With refresh disabled this gives up with an empty list, the usual no-match result.
        if (!config.isPageRefreshEnabled()) {
            return List.of();
        }

        WebDriver driver = context.driver();
        log.info("Reloading the page and looking once more");
        WebDriver.Navigation navigation = driver.navigate();
        // Reloading rebuilds the page, so any unsaved changes the test made to it are lost; it is
        // reached only after the plain retry has missed.
        navigation.refresh();
        awaitReady(driver);

        LocateLadderService.AttemptMatch match = locatorRetryService.retryOnce(context);
        if (match.isEmpty()) {
            return List.of();
        }
        log.info("Element resolved after the page was reloaded, found by {}", match.strategy());
        return match.candidates();
    }

    /**
     * Wait for the document to finish loading, up to a ceiling. Giving up here is not an error;
     * the lookup goes ahead anyway.
     */
    private void awaitReady(WebDriver driver) {
        try {
            WebDriverWait wait = new WebDriverWait(driver, SmartExecutionConstants.DOCUMENT_READY_TIMEOUT);
            // COMPLETE.equals is null-safe, so a script that returns null just keeps the wait
            // polling.
            wait.until(d -> COMPLETE.equals(readyState(d)));
        } catch (TimeoutException stillLoading) {
            log.debug("Document was still loading after {}; looking anyway",
                    SmartExecutionConstants.DOCUMENT_READY_TIMEOUT);
        }
    }

    private Object readyState(WebDriver driver) {
        // The driver must implement JavascriptExecutor, or this cast throws ClassCastException,
        // which awaitReady does not catch.
        return ((JavascriptExecutor) driver).executeScript(READY_STATE);
    }
}
