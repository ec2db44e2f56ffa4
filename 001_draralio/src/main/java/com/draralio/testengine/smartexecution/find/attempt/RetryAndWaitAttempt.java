/*
 * Repeats a single locator retry until the configured wait-until-visible duration is used up or a
 * match turns up. WaitRetryService drives the loop: it receives the timeout and a supplier that
 * performs one retry through LocatorRetryService.retryOnce, and hands back an AttemptMatch. How
 * often the supplier runs is decided by that service. The attempt applies only when
 * LocatorRetryService reports a usable locator for the context.
 */
package com.draralio.testengine.smartexecution.find.attempt;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.find.ElementLocationAttempt;
import com.draralio.testengine.smartexecution.find.LocateLadderService;
import com.draralio.testengine.smartexecution.find.LocateStrategy;
import com.draralio.testengine.smartexecution.find.LocatorRetryService;
import com.draralio.testengine.smartexecution.find.WaitRetryService;
import com.draralio.testengine.smartexecution.model.AttemptContext;

import java.time.Duration;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Retries the locator for the rest of the "element visible within" window.
 *
 * <p>Rather than failing on the first miss, this keeps looking until the configured
 * wait-until-visible timeout runs out.
 */
@Log4j2
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class RetryAndWaitAttempt implements ElementLocationAttempt {

    private final WaitRetryService waitRetryService;
    private final LocatorRetryService locatorRetryService;

    @Override
    public LocateStrategy strategy() {
        return LocateStrategy.RETRY_AND_WAIT;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        return locatorRetryService.hasUsableLocator(context);
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        Duration timeout = waitUntilVisible(context);

        // The supplier is a lambda, so each call does a fresh lookup against the current page
        // instead of reusing an earlier result.
        LocateLadderService.AttemptMatch match = waitRetryService.waitAndRetry(context, timeout,
                () -> locatorRetryService.retryOnce(context));

        // An empty match becomes an empty list, the same no-match result the other attempts
        // return.
        if (match.isEmpty()) {
            log.debug("Element had not appeared after waiting up to {}", timeout);
            return List.of();
        }

        log.info("Element appeared while waiting, found by {}", match.strategy());
        return match.candidates();
    }

    private Duration waitUntilVisible(AttemptContext context) {
        SmartExecutionConfig config = context.config();
        // The duration is read from the context's configuration on each attempt, so the timeout is
        // not fixed in this class.
        return config.getWaitUntilVisible();
    }
}
