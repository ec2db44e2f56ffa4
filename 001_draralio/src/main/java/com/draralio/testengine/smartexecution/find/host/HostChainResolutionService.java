/*
 * Walks the chain of frames and shadow roots declared for an element, starting from the top-level
 * document, and returns the search scope found inside the last host. Each host is located in the
 * scope reached so far, then entered, and the entered scope becomes the one for the next host. A
 * host whose handle goes stale is located and entered once more. Running out of budget, failing to
 * locate, or still getting a stale handle after two tries ends the walk with a failure.
 */
package com.draralio.testengine.smartexecution.find.host;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementFindResult;
import com.draralio.testengine.smartexecution.model.ElementSearchContext;
import com.draralio.testengine.smartexecution.model.HostRecord;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.SearchContext;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class HostChainResolutionService {

    private final HostLocationService hostLocationService;
    private final HostEntryService hostEntryService;

    /**
     * Enters the declared chain in order, refreshing the scope after each host,
     * since a frame or shadow root can exist only inside the one before it.
     */
    public ElementSearchContext enterDeclaredHosts(AttemptContext context) {
        List<HostRecord> declared = context.element().hosts();
        // With no declared hosts the current scope is returned as is and the driver's frame is not
        // reset.
        if (declared.isEmpty()) {
            return context.scope();
        }
        // The chain is always entered from the outermost document, so anything
        // already once entered is dropped rather than assumed.
        context.driver().switchTo().defaultContent();
        ElementSearchContext scope = context.scope();
        for (HostRecord host : declared) {
            // The context is rebuilt around the latest scope each time, so the next host is looked
            // for inside the previous one.
            scope = descendInto(host, context.withScope(scope));
        }
        return scope;
    }

    private ElementSearchContext descendInto(HostRecord host, AttemptContext at) {
        // Budget is checked once per host, before the first try; the second try after a stale
        // handle is not gated.
        requireBudget(host, at);
        StaleElementReferenceException lastExpiry = null;
        // Only a stale handle earns a second try; a locate failure or any other exception leaves
        // at once.
        for (int attempt = 1; attempt <= 2; attempt++) {
            try {
                return locateAndEnter(host, at);
            } catch (StaleElementReferenceException expired) {
                lastExpiry = expired;
                log.debug("Handle for {} expired before it could be entered; attempt {} of {}",
                        host.describe(), attempt, 2);
            }
        }
        // Reached only after both tries went stale; the second stale exception becomes the cause.
        throw hostVanished(host, lastExpiry);
    }

    private ElementSearchContext locateAndEnter(HostRecord host, AttemptContext at) {
        WebElement located = locateOrFail(host, at);
        SearchContext narrowed = hostEntryService.enter(located, host, at);
        log.info("Entered {}", host.describe());
        return at.scope().entered(narrowed, host);
    }

    private WebElement locateOrFail(HostRecord host, AttemptContext at) {
        ElementFindResult found = hostLocationService.locate(host, at);
        if (found.isResolved()) {
            return found.element();
        }
        // The locate result's own code, detail and chain level are carried into the failure
        // unchanged.
        throw new SmartExecutionFailure(found.failureCode(), found.detail(), found.chainLevel());
    }

    private void requireBudget(HostRecord host, AttemptContext at) {
        if (at.budget().hasRemaining()) {
            return;
        }
        ExecutionTrace executionTrace = at.trace();
        executionTrace.attribute("budget_exhausted", true);
        throw new SmartExecutionFailure(
                SmartExecutionFailureCode.BUDGET_EXHAUSTED,
                "The step ran out of time before it could enter " + host.describe(),
                host.level());
    }

    private SmartExecutionFailure hostVanished(HostRecord host, StaleElementReferenceException cause) {
        log.error("{} was replaced every time it was found; it could not be entered", host.describe());
        return new SmartExecutionFailure(
                SmartExecutionFailureCode.HOST_NOT_FOUND,
                "The host " + host.describe() + " was replaced by the page each time it was found",
                cause, host.level());
    }
}
