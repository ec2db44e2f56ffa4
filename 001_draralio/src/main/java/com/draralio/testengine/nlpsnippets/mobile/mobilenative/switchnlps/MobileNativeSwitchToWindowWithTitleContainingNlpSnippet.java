/*
 * Switches the driver to a window whose title contains the test data, compared case-insensitively,
 * in a non-native context. It visits every window handle, reads each title for the messages and
 * remembers the matching handle. The native app context is refused by throwing before any window
 * call. handleException sets the failure message for every exception, with the context, the
 * gathered titles and the title active at the start.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import java.util.HashSet;
import java.util.Set;

public class MobileNativeSwitchToWindowWithTitleContainingNlpSnippet extends DriverNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully switched to window with title <b>\"%s\"</b>.<br>All Available window handle titles: <b>%s</b>";
	private static final String FAILURE_MESSAGE = "Window with title <b>\"%s\"</b> is not available in current context '%s'."+
			"<br>Available window handle titles: %s<br>Current window handle title: %s";

	Set<String> windowHandlesTitles = new HashSet<>();
	String currentWindowHandleTitle = null;
	String context = null;

	@Override
	protected void execute() throws Exception {
		context = getCurrentContext();
		if ("NATIVE_APP".equals(context)) {
			throw new Exception();
		} else {
			currentWindowHandleTitle = getDriver().getTitle();
			Set<String> windowHandles = getDriver().getWindowHandles();
			String windowHandleName = null;
			for (String window : windowHandles) {
				getDriver().switchTo().window(window);
				String title = getDriver().getTitle();
				// The loop does not stop on a match, so when several titles contain the text, the
				// last matching handle in iteration order is chosen. For example, test data "cart"
				// matches both "Cart" and "My Cart Page".
				if (title.toUpperCase().contains(getTestData().toUpperCase())) {
					windowHandleName = window;
				}
				windowHandlesTitles.add(title);

			}
			// If no title matched, windowHandleName is still null when passed here.
			getDriver().switchTo().window(windowHandleName);
			setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), windowHandlesTitles));
		}
	}

	@Override
	public void handleException(Exception e) {
		super.handleException(e);
		// currentWindowHandleTitle holds the title read before the loop, not a handle.
		setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), context, windowHandlesTitles, currentWindowHandleTitle));
	}
}
