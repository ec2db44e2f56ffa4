package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.find.attempt.PrimaryLocatorAttempt;
import com.draralio.testengine.smartexecution.find.attempt.TemporaryPrimaryAttempt;
import com.draralio.testengine.smartexecution.model.AttemptContext;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retries a step's temporary locator and then its recorded primary locator,
 * once each.
 */
@Service
@Log4j2
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class LocatorRetryService {

	private final TemporaryPrimaryAttempt temporaryPrimaryAttempt;
	private final PrimaryLocatorAttempt primaryLocatorAttempt;

	/**
	 * Asks the temporary locator first, then the recorded one, and says which
	 * strategy found the control.
	 */
	public LocateLadderService.AttemptMatch retryOnce(AttemptContext context) {
		// Unlike the ladder, this charges no budget, records no trace and runs each attempt only
		// once. A temporary match is returned without asking the recorded locator.
		LocateLadderService.AttemptMatch healed = ask(temporaryPrimaryAttempt, context);
		if (!healed.isEmpty()) {
			return healed;
		}
		return ask(primaryLocatorAttempt, context);
	}

	/**
	 * Whether either the temporary or the recorded locator applies to this
	 * context.
	 */
	public boolean hasUsableLocator(AttemptContext context) {
		// This is true when at least one attempt would run, even though retryOnce may still find
		// nothing.
		return temporaryPrimaryAttempt.appliesTo(context) || primaryLocatorAttempt.appliesTo(context);
	}

	private LocateLadderService.AttemptMatch ask(ElementLocationAttempt attempt, AttemptContext context) {
		// An attempt that does not apply counts as finding nothing and is never invoked.
		if (!attempt.appliesTo(context)) {
			return LocateLadderService.AttemptMatch.nothing();
		}
		List<WebElement> matched = attempt.attempt(context);
		if (matched.isEmpty()) {
			return LocateLadderService.AttemptMatch.nothing();
		}
		log.debug("{} matched {} on a retry", attempt.strategy(), matched.size());
		return new LocateLadderService.AttemptMatch(attempt.strategy(), matched);
	}
}
