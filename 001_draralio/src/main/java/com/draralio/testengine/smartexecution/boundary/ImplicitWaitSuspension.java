package com.draralio.testengine.smartexecution.boundary;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;

/**
 * Suspends Selenium's implicit wait while open, then restores it on close.
 */
@Log4j2
public final class ImplicitWaitSuspension implements AutoCloseable {

	private final WebDriver.Timeouts timeouts;

	/** Null when the wait could not be suspended, so there is nothing to put back. */
	private final Duration original;

	private ImplicitWaitSuspension(WebDriver.Timeouts timeouts, Duration original) {
		this.timeouts = timeouts;
		this.original = original;
	}

	/**
	 * Suspends the implicit wait on the given driver's session.
	 *
	 * <p>The session is asked for its wait only when the caller did not know it.
	 * A driver that cannot suspend is reported, and its lookups keep the implicit wait.
	 *
	 * @param known the configured implicit wait, if the caller holds it
	 */
	public static ImplicitWaitSuspension on(WebDriver driver, Duration known) {
		// Any runtime failure leaves the implicit wait in force and returns an instance whose
		// close does nothing.
		try {
			WebDriver.Options options = driver.manage();
			WebDriver.Timeouts timeouts = options.timeouts();
			// A known wait avoids asking the session, and is what close puts back even if the
			// session held another value.
			Duration original = known != null ? known : timeouts.getImplicitWaitTimeout();
			// Zero makes each lookup return at once, so the engine's own waits are not stretched
			// by the implicit wait.
			timeouts.implicitlyWait(Duration.ZERO);
			log.debug("Implicit wait of {} suspended; the engine will do its own waiting", original);
			return new ImplicitWaitSuspension(timeouts, original);
		} catch (RuntimeException unavailable) {
			log.warn("Implicit wait could not be suspended; every lookup will wait for it", unavailable);
			return new ImplicitWaitSuspension(null, null);
		}
	}

	@Override
	public void close() {
		// Null timeouts mean suspension failed, so nothing was changed.
		if (timeouts == null) {
			return;
		}
		try {
			timeouts.implicitlyWait(original);
			log.debug("Implicit wait of {} restored", original);
		} catch (RuntimeException gone) {
			log.warn("Implicit wait of {} could not be restored; the session is probably closed", original, gone);
		}
	}

}
