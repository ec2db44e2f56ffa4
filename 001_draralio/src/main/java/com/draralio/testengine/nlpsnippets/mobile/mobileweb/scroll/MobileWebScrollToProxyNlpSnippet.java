/*
 * Accepts three phrasings, "up to", "down to" and "to", and sends each to the same center-scroll
 * child, so the wording picks no direction. The child's success message becomes this snippet's
 * message. Any other value records an error and throws.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileWebScrollToProxyNlpSnippet extends ElementNlpSnippet {
	private static final String FAILURE_MESSAGE = "Unable to Perform Scroll Action due to invalid selectable test data. " +
			"It accepts only up to/down to/to provided in the list";

	@Override
	public void execute() throws Exception {
		String status = getTestData();
		// All three cases fall through to one branch.
		switch (status) {
			case "up to":
			case "down to":
            case "to":
				MobileWebScrollToCenterNlpSnippet to = (MobileWebScrollToCenterNlpSnippet) initializeChildSnippet(MobileWebScrollToCenterNlpSnippet.class);
				to.run();
				setSuccessMessage(to.getSuccessMessage());
				break;
			default:
				setErrorMessage(FAILURE_MESSAGE);
				throw new TestEngineException(FAILURE_MESSAGE);
		}
	}
}
