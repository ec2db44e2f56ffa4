package com.draralio.testengine.nlpsnippets.salesforce.picklist;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.salesforce.ElementActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;

@Log4j2
public class SelectOptionNlpSnippet extends ElementActionNlpSnippet {

	private static final String SUCCESS_MESSAGE  = "Successfully Selected the option by value \"%s\" from Picklist. ";
	private static final String FAILURE_MESSAGE = "The option wasn't found for the element in the current page.";
	private static final String NONE_OPTION = "--None--";
	private static final int OPEN_MAX_ATTEMPTS = 3;
	private static final long OPEN_WAIT_MS = 2000;
	private static final long OPEN_POLL_MS = 200;

	@Override
	protected void execute() throws Exception {
		openPicklistDropdown();

		ElementPropertiesEntity elementSelectOption = this.getElementPropertiesEntity("option");
		String testData = getTestData();
		// "--None--" is substituted as an empty string, so the locator template must match the
		// none option with empty text.
		String locator = elementSelectOption.getUiIdentifierDefinition().replace("${test-data}", NONE_OPTION.equals(testData) ? "" : testData);
		elementSelectOption.setUiIdentifierDefinition(locator);
		this.setElementPropertiesEntity("option", elementSelectOption);
		click("option", true);
		setSuccessMessage(String.format(SUCCESS_MESSAGE, testData));
	}

	private void openPicklistDropdown() throws Exception {
		// Up to 3 tries, each waiting up to 2000 ms, so opening can take about 6 s before falling
		// through to the option click.
		for (int attempt = 1; attempt <= OPEN_MAX_ATTEMPTS; attempt++) {
			// An interrupted thread stops retrying; the option click then runs and fails on its
			// own.
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			boolean opening;
			// Only the first try clicks the trigger unconditionally; later tries check first,
			// because clicking an open dropdown would close it.
			if (attempt == 1) {
				// First attempt uses the regular click on the trigger (button).
				click("button", true);
			} else {
				// Retry with a JavaScript click, only while the dropdown is still closed.
				opening = !isDropdownOpen();
				if (opening) {
					clickJavascript("button");
				}
			}
			if (waitForDropdownOpen()) {
				return;
			}
			log.warn("Picklist dropdown not open after open attempt {}", attempt);
		}
	}

	/**
	 * Polls for dropdown-open up to {@value #OPEN_WAIT_MS} ms instead of a single immediate check.
	 * Returns true as soon as an option renders or the trigger reports {@code aria-expanded=true};
	 * returns false on timeout, when the trigger goes stale, or when the thread is interrupted.
	 */
	private boolean waitForDropdownOpen() {
		// Polls every 200 ms, so roughly 10 checks fit in the 2000 ms window.
		long deadline = System.currentTimeMillis() + OPEN_WAIT_MS;
		while (System.currentTimeMillis() < deadline) {
			if (isAnyOptionRendered()) {
				return true;
			}
			try {
				if (isTriggerExpanded()) {
					return true;
				}
			} catch (StaleElementReferenceException staleDuringAnimation) {
				return false;
			}
			try {
				Thread.sleep(OPEN_POLL_MS);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so openPicklistDropdown sees it and stops.
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns true if the dropdown is open - either an option renders or the trigger reports
	 * {@code aria-expanded=true}.
	 **/
	private boolean isDropdownOpen() {
		if (isAnyOptionRendered()) {
			return true;
		}
		try {
			return isTriggerExpanded();
		} catch (StaleElementReferenceException staleDuringAnimation) {
			// A stale trigger is treated as closed.
			return false;
		}
	}

	/**
	 * Reads {@code aria-expanded} off the picklist trigger.
	 **/
	private boolean isTriggerExpanded() {
		// Uses the current element as the trigger; null counts as not expanded.
		WebElement trigger = this.getElement();
		return trigger != null && "true".equalsIgnoreCase(trigger.getAttribute("aria-expanded"));
	}

	/**
	 * Returns true when the option container has at least one
	 * role="option" descendant, regardless of visibility.
	 **/
	private boolean isAnyOptionRendered() {
		ElementPropertiesEntity uiIdentifier = this.getElementPropertiesEntity("ui-identifier");
		// With no container locator this check reports nothing rendered, leaving aria-expanded as
		// the only signal.
		if (uiIdentifier == null || uiIdentifier.getUiIdentifierDefinition() == null) {
			return false;
		}
		// The option xpath is appended to the container xpath, so the container definition must be
		// an xpath.
		return !getDriver()
				.findElements(By.xpath(uiIdentifier.getUiIdentifierDefinition() + "//*[@role=\"option\"]"))
				.isEmpty();
	}

	@Override
	protected void handleException(Exception e) {
		super.handleException(e);
		// Only a missing element gets the specific message and code; other errors keep the
		// parent's handling.
		if (e instanceof NoSuchElementException) {
			setErrorMessage(FAILURE_MESSAGE);
			setErrorCode(ErrorCodes.NO_SUCH_ELEMENT);
		}
	}
}
