package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * How often one attempt at one rung of the ladder is run before the ladder
 * moves on, and whether there is time left to start at all.
 *
 * <p>The count is the configured registry value, clamped to 1 to
 * {@value #MAX_ATTEMPTS}; a heal probe runs each attempt once.
 */
@Component
@Log4j2
public class RecoveryAttemptPolicy {

	/**
	 * Upper bound for the configured attempts per strategy.
	 */
	private static final int MAX_ATTEMPTS = 3;

	public int getMaxAttempts(SmartExecutionConfig config) {
		// A heal probe gets exactly one run, whatever the registry says.
		if (config.healProbe()) {
			return 1;
		}
		long configuredAttempts = config.getConfiguredAttempts();
		// For example, a configured value of 0 or less becomes 1, and 7 becomes 3.
		int allowedAttempts = (int) Math.max(1, Math.min(configuredAttempts, MAX_ATTEMPTS));
		if (allowedAttempts != configuredAttempts) {
			log.debug("Registry configured {} attempts per strategy, outside {} to {}; using {}",
					configuredAttempts, 1, MAX_ATTEMPTS, allowedAttempts);
		}
		return allowedAttempts;
	}

	public boolean canStart(StepBudget budget) {
		// This is checked before a run starts, so a run that is already under way can still push
		// the budget past its limit.
		return budget.hasRemaining();
	}
}
