/*
 * Collects the titles of the window handles in the current non-native context and reports them as
 * indexed entries. In the native app context nothing is queried and only the empty-list message is
 * set. Otherwise it switches the driver to each handle in turn to read its title and keeps only
 * non-blank trimmed titles. It then switches back to the handle that was active at the start.
 * handleException sets the failure message for every exception, naming the context read at the
 * start.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.model.WebViewWindowHandles;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class MobileNativeListWindowHandlesNlpSnippet extends DriverNlpSnippet {

	private static final String SUCCESS_MESSAGE = "Successfully Listed all Window Handles.<br>All Available Window Handles: <b>%s</b>";
	private static final String SUCCESS_MESSAGE_EMPTY = "Successfully Listed Window Handles.<br>There are no Window Handles available in the current context '%s'.";
	private static final String FAILURE_MESSAGE = "Failed to List the Window Handles or No Window Handles present in the current context '%s'";

	List<WebViewWindowHandles> windowHandlesTitles = new LinkedList<>();
	String context;

	@Override
	public void execute() throws Exception {
		context = getCurrentContext();
		// The native context is reported as having no window handles, and getWindowHandles is
		// never called for it.
		if ("NATIVE_APP".equals(context)) {
			setSuccessMessage(String.format(SUCCESS_MESSAGE_EMPTY, context));
		} else {
			Set<String> windowHandles = getDriver().getWindowHandles();
			String currentWindowHandle = getDriver().getWindowHandle();
			int index = 0;
			String title;
			// Switching is needed because getTitle reads the window the driver is currently on.
			for (String window:windowHandles) {
				getDriver().switchTo().window(window);
				if((title = getDriver().getTitle()) == null)
					continue;
				title = title.trim();
				// index advances only for kept titles, so it numbers the listed entries, not the
				// handles: titles "Home", "  " and "Cart" give the entries (0, Home) and (1,
				// Cart).
				if(StringUtils.isNotBlank(title)) {
					windowHandlesTitles.add(new WebViewWindowHandles(index,title));
					index++;
				}
			}
			// Restores the handle that was active before the loop, which otherwise leaves the
			// driver on the last handle iterated.
			getDriver().switchTo().window(currentWindowHandle);
			setActualValue(windowHandlesTitles);
			setSuccessMessage(String.format(SUCCESS_MESSAGE, windowHandlesTitles));
		}
	}

	@Override
	public void handleException(Exception e) {
		super.handleException(e);
		setErrorMessage(String.format(FAILURE_MESSAGE, context));
	}
}
