package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.model.AttemptContext;

import java.util.List;

import org.openqa.selenium.WebElement;

/**
 * One way of getting a control, run at its strategy's rung of the ladder.
 *
 * <p>The ladder groups attempts by {@link #strategy()} and runs the first one
 * of a strategy that applies.
 *
 * <p>{@link #appliesTo(AttemptContext)} says whether this attempt can run in
 * the given context.
 *
 * <p>{@link #attempt(AttemptContext)} returns the controls this rung turned
 * up, empty when it turned up nothing.
 */
public interface ElementLocationAttempt {

	/**
	 * This decides which rung the attempt joins. Attempts sharing a strategy are asked in the
	 * order they were injected.
	 */
	LocateStrategy strategy();

	boolean appliesTo(AttemptContext context);

	List<WebElement> attempt(AttemptContext context);
}
