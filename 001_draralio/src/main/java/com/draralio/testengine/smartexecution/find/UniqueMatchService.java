package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.model.AmbiguityPolicy;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.MatchTarget;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Everything that happens between "the locator matched something" and "here is the element".
 *
 * <p>Candidates are narrowed by discriminating attributes, then, for targets that are visibility
 * filtered, by whether they are displayed. If several still remain, the ambiguity is traced and,
 * depending on {@code SmartExecutionConfig#ambiguityPolicy()}, either the run fails or the first
 * enabled survivor is taken.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class UniqueMatchService {

    private final DiscriminatingAttributeMatcher discriminatingAttributeMatcher;

    private final VisibilityFilter visibilityFilter;

    public WebElement reduce(List<WebElement> candidates, AttemptContext context, MatchTarget target) {
        // Null and empty inputs both give null, which the caller treats as not found.
        if (candidates == null || candidates.isEmpty()) {
            return null;
        }
        // A single candidate still goes through the attribute matcher; if the matcher keeps
        // nothing, the lone candidate is returned.
        if (candidates.size() == 1) {
            List<WebElement> resolved = discriminatingAttributeMatcher.resolve(candidates, context.scope());
            // A lone candidate is never dropped for being hidden or ambiguous, and nothing is
            // traced for it.
            return resolved.isEmpty() ? candidates.get(0) : resolved.get(0);
        }

        // Timed so the ambiguity record can say how long narrowing took.
        long startedAt = System.currentTimeMillis();

        List<WebElement> survivors = narrow(candidates, context, target);
        if (survivors.size() == 1) {
            return survivors.get(0);
        }

        // Reached with two or more survivors, because narrow never shrinks a non-empty set to
        // nothing.
        return chooseAmong(survivors, context, target, startedAt);
    }

    private List<WebElement> narrow(
            List<WebElement> candidates, AttemptContext context, MatchTarget target) {
        // Discriminating attributes are tried before visibility.
        List<WebElement> resolved = discriminatingAttributeMatcher.resolve(candidates, context.scope());

        // Visibility filters only the attribute matcher's output, so an element that is visible
        // but was dropped by the matcher never comes back.
        if (target.isVisibilityFiltered()) {
            List<WebElement> showing = visibilityFilter.visible(resolved);
            if (!showing.isEmpty()) {
                return showing;
            }
            // Do not return an empty set -- if nothing is visible, the failure should still be able
            // to explain what was found.
            log.debug("None of the {} candidates are visible; keeping them so the failure can name one",
                    resolved.size());
            return resolved;
        }
        log.debug("Keeping all {} {} unfiltered; being displayed says nothing about this kind",
                resolved.size(), target.getPlural());
        return resolved;
    }

    private WebElement chooseAmong(List<WebElement> survivors, AttemptContext context, MatchTarget target,
            long startedAt) {
        // Picked before the policy check, so under FAIL_LOUD the isEnabled calls still run before
        // the throw.
        WebElement chosen = firstEnabled(survivors);

        Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);

        // Recorded before the policy check, so the trace shows the ambiguity under both policies.
        recordAmbiguity(survivors, context.trace(), target, took);
        if (context.config().ambiguityPolicy() == AmbiguityPolicy.FAIL_LOUD) {
            throw new SmartExecutionFailure(target.getAmbiguityCode(),
                    survivors.size() + " " + target.getPlural() + " matched and none of them could"
                            + " be told apart");
        }

        log.warn("{} {} matched; taking the first enabled one", survivors.size(), target.getPlural());
        return chosen;
    }

    /**
     * The first enabled survivor, or the first survivor when none is enabled.
     */
    private WebElement firstEnabled(List<WebElement> survivors) {
        for (WebElement candidate : survivors) {
            if (isEnabled(candidate)) {
                return candidate;
            }
        }
        // If none is enabled, the first survivor is returned as it is, which may be stale or
        // disabled.
        return survivors.get(0);
    }

    private boolean isEnabled(WebElement candidate) {
        try {
            // Staleness counts as disabled, so a node replaced mid-check is passed over in favour
            // of a live one.
            return candidate.isEnabled();
        } catch (StaleElementReferenceException vanished) {
            // A node the page replaced between matching and reading it.
            return false;
        }
    }

    private void recordAmbiguity(List<WebElement> survivors, ExecutionTrace trace, MatchTarget target,
            Duration took) {
        trace.attribute("ambiguous_match_count", survivors.size());
        trace.record(TracePhase.FIND, "unique-match",
                survivors.size() + " " + target.getPlural() + " matched the locator", took, false);
    }

}
