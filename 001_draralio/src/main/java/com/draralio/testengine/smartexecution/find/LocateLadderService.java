package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Runs the attempts in a fixed order and stops at the first one that matches.
 *
 * <p>The order is decided in one place. An attempt says which strategy it
 * carries out, and the ladder asks that strategy where it stands.
 *
 * <p>An attempt that matches nothing leaves the turn to the next one.
 */
@Service
@Log4j2
public class LocateLadderService {

	/**
	 * The candidates found by {@link LocateLadderService#run(AttemptContext)},
	 * and the strategy that found them.
	 */
	public record AttemptMatch(LocateStrategy strategy, List<WebElement> candidates) {

		/**
		 * A null strategy here means that no rung matched, and callers should test isEmpty before
		 * reading it.
		 */
		static AttemptMatch nothing() {
			return new AttemptMatch(null, List.of());
		}

		public boolean isEmpty() {
			return candidates.isEmpty();
		}
	}

	/**
	 * The strategy, and the implementations that carry it out, in the order
	 * they should be asked.
	 */
	private record StrategyRung(LocateStrategy strategy, List<ElementLocationAttempt> implementations) {

		ElementLocationAttempt pick(AttemptContext context) {
			for (ElementLocationAttempt attempt : implementations) {
				// The first implementation that applies is the only one run for this rung in this
				// context.
				if (attempt.appliesTo(context)) {
					return attempt;
				}
			}
			return null;
		}
	}

	private final List<StrategyRung> rungs;
	private final RecoveryAttemptPolicy recoveryAttemptPolicy;

	@Autowired
	public LocateLadderService(List<ElementLocationAttempt> availableAttempts, RecoveryAttemptPolicy recoveryAttemptPolicy) {
		this.rungs = orderByStrategy(availableAttempts);
		this.recoveryAttemptPolicy = recoveryAttemptPolicy;
	}

	public AttemptMatch run(AttemptContext context) {
		for (StrategyRung rung : rungs) {
			LocateStrategy strategy = rung.strategy();
			// A strategy that is not offered is skipped before the budget is checked, so it never
			// ends the ladder early.
			if (!isOffered(strategy, context)) {
				recordNotOffered(context, strategy);
				continue;
			}
			if (!recoveryAttemptPolicy.canStart(context.budget())) {
				recordBudgetExhausted(context, strategy);
				// When the budget runs out, the whole ladder stops rather than moving on to the
				// next rung.
				return AttemptMatch.nothing();
			}
			// The attempt is picked per context, because which one applies
			// depends on it.
			ElementLocationAttempt attempt = rung.pick(context);
			if (attempt == null) {
				recordSkip(context, strategy);
				continue;
			}
			List<WebElement> matched = runAllowedAttempts(attempt, context);
			if (!matched.isEmpty()) {
				return new AttemptMatch(strategy, matched);
			}
		}
		return AttemptMatch.nothing();
	}

	private boolean isOffered(LocateStrategy strategy, AttemptContext context) {
		SmartExecutionConfig config = context.config();
		if (!config.healProbe()) {
			return true;
		}
		return strategy.isOfferedToHealProbe();
	}

	private void recordNotOffered(AttemptContext context, LocateStrategy strategy) {
		ExecutionTrace executionTrace = context.trace();
		String outcome = strategy + " is not offered while a heal is being checked";
		executionTrace.record(TracePhase.FIND, strategy.id(), outcome, Duration.ZERO, false);
	}

	private List<WebElement> runAllowedAttempts(ElementLocationAttempt attempt, AttemptContext context) {
		int maxAttempts = recoveryAttemptPolicy.getMaxAttempts(context.config());
		// For example, with 3 allowed runs the attempt is tried up to three times, and later runs
		// start only if the budget still has time.
		for (int run = 1; run <= maxAttempts; run++) {
			// A further run starts only while the budget has time left.
			if (run > 1 && !recoveryAttemptPolicy.canStart(context.budget())) {
				recordBudgetExhausted(context, attempt.strategy());
				return List.of();
			}
			List<WebElement> matched = runAndCharge(attempt, context);
			if (!matched.isEmpty()) {
				return matched;
			}
		}
		return List.of();
	}

	private static List<StrategyRung> orderByStrategy(List<ElementLocationAttempt> available) {
		List<StrategyRung> inOrder = new ArrayList<>();
		for (LocateStrategy strategy : LocateStrategy.inOrder()) {
			List<ElementLocationAttempt> implementations = attemptsImplementing(available, strategy);
			if (implementations.isEmpty()) {
				// A strategy with no implementation is dropped from the rungs and never logged
				// again at run time.
				log.warn("Strategy {} has no attempt implementing it and will never run", strategy);
				continue;
			}
			log.debug("Strategy {} has {} implementation(s)", strategy, implementations.size());
			inOrder.add(new StrategyRung(strategy, implementations));
		}
		// Rungs are fixed once at construction, following the order values of LocateStrategy.
		return List.copyOf(inOrder);
	}

	private static List<ElementLocationAttempt> attemptsImplementing(List<ElementLocationAttempt> available, LocateStrategy strategy) {
		return available.stream().filter(attempt -> attempt.strategy() == strategy).toList();
	}

	private List<WebElement> runAndCharge(ElementLocationAttempt attempt, AttemptContext context) {
		long startedAt = System.currentTimeMillis();
		try {
			List<WebElement> matched = attempt.attempt(context);
			record(context, attempt, startedAt, matched.size() + " matched", !matched.isEmpty());
			return matched;
		} catch (RuntimeException failed) {
			// Asking that fails is not asking that found nothing: the run is
			// recorded as not carried out and the failure is passed on.
			record(context, attempt, startedAt, "could not be carried out", false);
			throw failed;
		}
	}

	private void recordBudgetExhausted(AttemptContext context, LocateStrategy strategy) {
		ExecutionTrace executionTrace = context.trace();
		executionTrace.attribute("budget_exhausted", true);
		executionTrace.record(TracePhase.FIND, strategy.id(), "no time left to try " + strategy, Duration.ZERO, false);
		log.warn("Ladder stopped before {}; the step had no recovery time left", strategy);
	}

	private void recordSkip(AttemptContext context, LocateStrategy strategy) {
		context.trace().record(TracePhase.FIND, strategy.id(), strategy + " had nothing to try here", Duration.ZERO, false);
	}

	private void record(AttemptContext context, ElementLocationAttempt attempt, long startedAt, String outcome,
			boolean matched) {
		Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
		LocateStrategy strategy = attempt.strategy();
		// Every run is charged to the budget, including one that throws, because this is reached
		// from the catch block as well.
		context.budget().charge(took);
		context.trace().record(TracePhase.FIND, strategy.id(), strategy + ": " + outcome, took, matched);
	}
}
