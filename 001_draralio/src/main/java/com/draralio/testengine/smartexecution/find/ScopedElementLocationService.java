/*
 * Finds one element for a step in up to two passes and turns the outcome into an
 * ElementFindResult. locate runs the locate ladder once and has a match reduced to one element,
 * with the time charged to the step budget. On success it traces the winning locator and records a
 * temporary-primary rescue or a stale heal. A miss goes to the not-found handler for a failure
 * code and detail, and lastLook then polls with whatever budget remains. Trace attributes are
 * keyed per search level through keyFor.
 */
package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.boundary.TemporaryPrimaryOutcomeRecorder;
import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.find.notfound.NotFoundHandlingService;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementFindResult;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.ElementSearchContext;
import com.draralio.testengine.smartexecution.model.LocatorSpec;
import com.draralio.testengine.smartexecution.model.MatchTarget;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import java.time.Duration;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Drives one element through the locate ladder, reduces what matched to a single element, and
 * reports the result: either the matched element with the scope that matched it, or a failure.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class ScopedElementLocationService {

    /**
     * Trace attribute set when the element has a temporary primary but the stored primary is the
     * one that matched.
     */
    private static final String HEAL_FALSE_POSITIVE = "heal_false_positive";

    private static final String BACKUP_PROMOTED = "backup_promoted";

    /**
     * Set when the temporary primary locator was the one that matched.
     */
    private static final String TEMP_PRIMARY_RESCUED = "temp_primary_rescued";

    /**
     * The level at which the page itself is searched.
     */
    private static final int ELEMENT_LEVEL = 0;

    /**
     * Runs the ladder for the context's element; its AttemptMatch carries the matching strategy
     * and candidates, or is empty.
     */
    private final LocateLadderService locateLadderService;

    /**
     * Reduces the candidates to one element, or returns null when it cannot settle on one.
     */
    private final UniqueMatchService uniqueMatchService;

    /**
     * Supplies the failure code and detail once the first pass has found nothing.
     */
    private final NotFoundHandlingService notFoundHandlingService;

    /**
     * Drives the polling in lastLook; waitWithWhatIsLeft may use the whole remaining budget.
     */
    private final WaitRetryService waitRetryService;

    private final LocatorRetryService locatorRetryService;

    /**
     * Records rescues and stale heals, but reportRescue and reportStale skip it under a heal
     * probe.
     */
    private final TemporaryPrimaryOutcomeRecorder temporaryPrimaryOutcomeRecorder;

    /**
     * Order is one ladder pass, then the not-found conclusion, then a last budgeted look. The
     * first resolved result wins; if none resolves, the concluded failure is returned rather than
     * the first pass's plain not-found.
     */
    public ElementFindResult locate(AttemptContext context, MatchTarget target) {
        ElementFindResult found = locateOnce(context, target);
        if (found.isResolved()) {
            return found;
        }

        // The first pass's detail is handed to the not-found handler, which builds the code and
        // detail that replace it.
        ElementFindResult concluded = concludeOrRetry(context, target, found);
        if (concluded.isResolved()) {
            return concluded;
        }

        return lastLook(context, target, concluded);
    }

    private ElementFindResult locateOnce(AttemptContext context, MatchTarget target) {
        LocateLadderService.AttemptMatch match = locateLadderService.run(context);
        if (match.isEmpty()) {
            return reportNotFound(context, target);
        }

        WebElement element = reduceAndCharge(match, context, target);
        if (element == null) {
            return reportNotFound(context, target);
        }

        return reportResolved(context, match, element);
    }

    /**
     * Produces a failed result at the current scope level, carrying the handler's code and detail
     * in place of the first pass's.
     */
    private ElementFindResult concludeOrRetry(AttemptContext context, MatchTarget target, ElementFindResult found) {
        NotFoundHandlingService.Conclusion conclusion =
                notFoundHandlingService.conclude(context, target, found.detail());
        return ElementFindResult.failed(conclusion.code(), context.scope().level(), conclusion.detail());
    }

    /**
     * A last wait-and-retry for an element that was not found, using whatever budget remains.
     * Skipped for heal probes and when the budget is spent.
     */
    private ElementFindResult lastLook(AttemptContext context, MatchTarget target, ElementFindResult concluded) {
        SmartExecutionConfig config = context.config();
        if (config.healProbe()) {
            return concluded;
        }

        StepBudget budget = context.budget();
        if (!budget.hasRemaining()) {
            return concluded;
        }

        ElementRecord element = context.element();
        log.info("{} was not found and {} of the budget remains; looking once more",
                element.name(), budget.remaining());

        // The timing wraps the whole wait so polling time comes off the step budget; the reduction
        // below is charged separately by reduceAndCharge.
        long lookStartedAt = System.currentTimeMillis();
        LocateLadderService.AttemptMatch matched = waitRetryService.waitWithWhatIsLeft(
                context, () -> locatorRetryService.retryOnce(context));
        context.budget().charge(Duration.ofMillis(System.currentTimeMillis() - lookStartedAt));

        // Either kind of miss falls back to the concluded failure, so the caller sees the code
        // chosen by the not-found handler.
        if (matched.isEmpty()) {
            return concluded;
        }

        WebElement reduced = reduceAndCharge(matched, context, target);
        if (reduced == null) {
            return concluded;
        }
        return reportResolved(context, matched, reduced);
    }

    private ElementFindResult reportResolved(
            AttemptContext context, LocateLadderService.AttemptMatch match, WebElement element) {
        // The strategy decides which locator is credited: TEMPORARY_PRIMARY maps to the element's
        // temporary primary, and every other strategy maps to its stored primary.
        LocateStrategy strategy = match.strategy();
        LocatorSpec winning = locatorFor(context, strategy);

        ElementSearchContext scope = context.scope();
        ExecutionTrace trace = context.trace();
        trace.attribute(keyFor("locator_won", scope), winning.describe());

        if (strategy == LocateStrategy.TEMPORARY_PRIMARY) {
            trace.attribute(keyFor(TEMP_PRIMARY_RESCUED, scope), true);
            reportRescue(context);
        }

        noteHealOutcome(context, match);

        log.debug("Resolved by {} at level {}", winning.describe(), scope.level());

        return ElementFindResult.resolved(element, scope, winning);
    }

    /**
     * The attribute name as is at page level, suffixed with the level below it.
     */
    private String keyFor(String attribute, ElementSearchContext scope) {
        int level = scope.level();
        // Example: "locator_won" at level 0 stays "locator_won", while at level 2 it becomes
        // "locator_won_host_2".
        return level == ELEMENT_LEVEL ? attribute : attribute + "_host_" + level;
    }

    private LocatorSpec locatorFor(AttemptContext context, LocateStrategy strategy) {
        if (strategy == LocateStrategy.TEMPORARY_PRIMARY) {
            return context.element().temporaryPrimary();
        }
        return context.element().primary();
    }

    /**
     * A false positive is a heal where the stored primary matched even though a temporary one was
     * present. It is traced and, outside heal probes, recorded as stale.
     */
    private void noteHealOutcome(AttemptContext context, LocateLadderService.AttemptMatch match) {
        if (!context.element().hasTemporaryPrimary()) {
            return;
        }
        // Only a PRIMARY match counts here; a TEMPORARY_PRIMARY match, or any other strategy,
        // leaves the heal unremarked.
        if (match.strategy() != LocateStrategy.PRIMARY) {
            return;
        }
        ElementRecord element = context.element();
        log.info("Healed locator for {} found nothing and the recorded one did; the heal is stale", element.name());
        ExecutionTrace trace = context.trace();
        trace.attribute(keyFor(HEAL_FALSE_POSITIVE, context.scope()), true);
        reportStale(context);
    }

    /**
     * Records that the temporary primary located the element, except under a heal probe.
     */
    private void reportRescue(AttemptContext context) {
        if (context.config().healProbe()) {
            return;
        }
        temporaryPrimaryOutcomeRecorder.recordRescue(context.element());
    }

    private void reportStale(AttemptContext context) {
        if (context.config().healProbe()) {
            return;
        }
        temporaryPrimaryOutcomeRecorder.recordStale(context.element());
    }

    private ElementFindResult reportNotFound(AttemptContext context, MatchTarget target) {
        ElementRecord element = context.element();
        LocatorSpec attempted = element.hasTemporaryPrimary()
                ? element.temporaryPrimary()
                : element.primary();

        ExecutionTrace executionTrace = context.trace();
        // This key is not level-suffixed, unlike those written through keyFor.
        executionTrace.attribute("locator_tried", attempted.describe());

        ElementSearchContext scope = context.scope();
        // The failure carries the target's own not-found code and the level searched, so the
        // caller can tell at which scope nothing matched.
        return ElementFindResult.failed(target.getNotFoundCode(), scope.level(),
                "no " + target.getNoun() + " matched in " + scope.description());
    }

    /**
     * Reduces the candidates to one element and charges the time it took against the step budget.
     */
    private WebElement reduceAndCharge(LocateLadderService.AttemptMatch match, AttemptContext context,
            MatchTarget target) {
        // The finally block charges the elapsed time even when reduce throws, so a failed
        // reduction still uses up budget.
        long startedAt = System.currentTimeMillis();
        try {
            return uniqueMatchService.reduce(match.candidates(), context, target);
        } finally {
            context.budget().charge(Duration.ofMillis(System.currentTimeMillis() - startedAt));
        }
    }
}
