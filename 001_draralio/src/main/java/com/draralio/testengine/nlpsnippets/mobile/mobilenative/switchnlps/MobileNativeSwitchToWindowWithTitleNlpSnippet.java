/*
 * Switches the driver to a window whose title equals the test data ignoring case, in a non-native
 * context. Every handle is visited to read and collect its title, and the matching handle is
 * switched to after the loop. The native app context is refused by throwing before any window
 * call. handleException sets the failure message for every exception.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import java.util.HashSet;
import java.util.Set;

public class MobileNativeSwitchToWindowWithTitleNlpSnippet extends DriverNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully switched to window with title <b>\"%s\"</b>.<br>All Available window handle titles: <b>%s</b>";
	private static final String FAILURE_MESSAGE = "Window with title <b>\"%s\"</b> is not available in current context '%s'."+
			"<br>Available window handles titles: %s<br>Current window handle title: %s";

	Set<String> windowHandlesTitles = new HashSet<>();
	String currentWindowHandle = null;
	String context = null;

	@Override
	protected void execute() throws Exception {
		context = getCurrentContext();
		if ("NATIVE_APP".equals(context)) {
			throw new Exception();
		} else {
			// This holds a window handle, not a title, and it is what the failure message shows as
			// the current window handle title.
			currentWindowHandle = getDriver().getWindowHandle();
			Set<String> windowHandles = getDriver().getWindowHandles();
			String windowHandleName = null;
			for (String window : windowHandles) {
				getDriver().switchTo().window(window);
				String title = getDriver().getTitle();
				// The whole title must match, ignoring case: "Cart" matches "CART" but not "My
				// Cart". With duplicate titles the last matching handle wins, since the loop does
				// not break.
				if (title.equalsIgnoreCase(getTestData())) {
					windowHandleName = window;
				}
				windowHandlesTitles.add(title);

			}
			getDriver().switchTo().window(windowHandleName);
			setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), windowHandlesTitles));
		}
	}

	@Override
	public void handleException(Exception e) {
		super.handleException(e);
		// windowHandlesTitles holds only the titles read before the failure, so it may be empty or
		// partial.
		setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), context, windowHandlesTitles, currentWindowHandle));
	}
}
