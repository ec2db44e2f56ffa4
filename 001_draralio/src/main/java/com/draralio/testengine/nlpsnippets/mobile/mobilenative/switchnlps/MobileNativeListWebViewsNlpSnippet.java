/*
 * Lists the web view contexts of a mobile session and reports them as the step's actual value and
 * success message. execute fetches the context handles and, when fewer than two come back, fetches
 * once more after a two second wait. It then removes the native app context and picks the message.
 * The contexts field stays filled after execute, so a subclass can read it once super.execute
 * returns. Only WebDriverException failures get the listing failure message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.model.WebViewContext;

import java.util.LinkedHashSet;
import java.util.Set;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriverException;

@Log4j2
public class MobileNativeListWebViewsNlpSnippet extends DriverNlpSnippet {

	protected static final String SUCCESS_MESSAGE = "Successfully Listed all WebView Contexts.<br>All Available WebView Contexts: <b>%s</b>";
	protected static final String SUCCESS_MESSAGE_EMPTY = "There are no WebView Contexts available.";
	private static final String FAILURE_MESSAGE = "Failed to List WebView Contexts";
	/**
	 * Package-private so subclasses in this package, such as the storing variant, can read the
	 * result after super.execute.
	 */
	Set<WebViewContext> contexts;

	@Override
	public void execute() throws Exception {
		contexts = new LinkedHashSet<WebViewContext>(getContextHandles());
		log.info("Fetched contexts by getContextHandles: count = {}, contexts = {}", contexts.size(), contexts);
		// A count of 0 or 1, for example only the native context, triggers a single retry. The
		// second fetch is added to the first rather than replacing it.
		if (contexts.size() < 2) {
			log.info("Not enough contexts in list, retrying after 2 seconds");
			Thread.sleep(2000);
			contexts.addAll(getContextHandles());
		}
		log.info("All contexts fetched: count = {}, contexts = {}", contexts.size(), contexts);
		// Removal happens after both fetches and before setActualValue, so the reported value and
		// the message leave out the native app context.
		removeContextById(contexts, "NATIVE_APP");
		setActualValue(contexts);
		if (contexts.isEmpty()) {
			setSuccessMessage(SUCCESS_MESSAGE_EMPTY);
		} else {
			setSuccessMessage(String.format(SUCCESS_MESSAGE, contexts));
		}
	}

	@Override
	public void handleException(Exception e) {
		super.handleException(e);
		// Other exception types keep whatever message super.handleException set.
		if (e instanceof WebDriverException) {
			setErrorMessage(FAILURE_MESSAGE);
		}
	}

}
