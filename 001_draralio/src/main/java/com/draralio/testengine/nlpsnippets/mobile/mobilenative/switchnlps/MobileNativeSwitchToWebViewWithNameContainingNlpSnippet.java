/*
 * Switches the driver to the first context whose id contains the test data, compared
 * case-insensitively, and reports the remaining web view contexts. The current context is read
 * first so the failure message can name it. If fewer than two handles come back, they are fetched
 * once more after two seconds. Only WebDriverException failures get the message that lists the
 * available contexts.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.model.WebViewContext;

import java.util.Set;

import org.openqa.selenium.WebDriverException;

public class MobileNativeSwitchToWebViewWithNameContainingNlpSnippet extends DriverNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully switched to WebView context <b>\"%s\"</b>.<br>"
			+ "All Available WebView contexts: <b>%s</b>";
	private static final String FAILURE_MESSAGE = "WebView context with name containing <b>\"%s\"</b> "
			+ "is not available.<br>Available WebView context names:%s<br>Current WebView Context:%s";

	Set<WebViewContext> contexts = null;
	String currentContext = null;

	@Override
	protected void execute() throws Exception {
		currentContext = getCurrentContext();
		contexts = getContextHandles();
		// Unlike the listing step, this refetch replaces the set instead of adding to it.
		if(contexts.size() < 2)
		{
			Thread.sleep(2 * 1000);
			contexts = getContextHandles();
		}
		String contextName = null;
		String testDataValue = getTestData().toUpperCase();
		for (WebViewContext context : contexts) {
			// This is a substring test on upper-cased ids, so test data "chrome" matches an id
			// "WEBVIEW_chrome". Null entries are skipped, and the first match in iteration order
			// wins.
			if (context!=null && context.getId().toUpperCase().contains(testDataValue)) {
				contextName = context.getId();
				break;
			}
		}
		// When nothing matches, contextName is still null here and is passed to context() as is.
		context(contextName);
		// These removals come after the switch and only shape the list shown in the success
		// message.
		removeContextById(contexts, "NATIVE_APP");
		removeContextById(contexts,"WEBVIEW_chrome");
		setSuccessMessage(String.format(SUCCESS_MESSAGE, contextName, contexts));
	}

	@Override
	public void handleException(Exception e) {
		super.handleException(e);
		if (e instanceof WebDriverException) {
			setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), contexts, currentContext));
		}
	}
}
