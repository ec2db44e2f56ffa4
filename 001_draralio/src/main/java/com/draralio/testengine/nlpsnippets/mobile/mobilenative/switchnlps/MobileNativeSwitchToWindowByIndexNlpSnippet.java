/*
 * Switches the driver to the window at the position given by the test data, in the order of
 * getWindowHandles. The native app context is refused by throwing before any window call. Before
 * switching, it records the current handle and title and visits every handle to gather titles for
 * the messages. handleException sets the failure message for every exception, showing the masked
 * test data, the context, the starting title and any titles gathered so far.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import java.util.HashSet;
import java.util.Set;

public class MobileNativeSwitchToWindowByIndexNlpSnippet extends DriverNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully switched to window with index <b>%s</b> <br><br>" +
			" Using window indices might fail occasionally because the index is dependent on the browser type. " +
			"Please try to switch windows based on their titles instead. <br><br> Available window handle titles: %s<br>Current window handle title: %s";
	private static final String FAILURE_MESSAGE = "Window with index <b>%s</b> is not available in current context '%s'." +
			"<br>Current window handle title:%s <br><br> Using window indices might fail occasionally because the index is dependent on the browser type. " +
			"Please try to switch windows based on their titles instead. <br><br> Available window handle titles: %s";

	Set<String> windowHandlesTitles = new HashSet<>();
	String currentWindowHandle = null;
	String currentWindowTitle = null;
	String context = null;

	@Override
	protected void execute() throws Exception {
		context = getCurrentContext();
		// A plain Exception is thrown here. handleException below sets the failure message for any
		// exception type, so the message reports the native context.
		if ("NATIVE_APP".equals(context)) {
			throw new Exception();
		} else {
			currentWindowHandle = getDriver().getWindowHandle();
			currentWindowTitle  = getDriver().getTitle();
			Set<String> windowHandles = getDriver().getWindowHandles();
			// Visiting each handle leaves the driver on the last one, and the indexed switch below
			// moves it from there. Titles go into a HashSet, so equal titles appear once and in no
			// fixed order.
			for (String window : windowHandles) {
				getDriver().switchTo().window(window);
				String title = getDriver().getTitle();
				windowHandlesTitles.add(title);
			}
			// Indices follow the iteration order of the handle set, so index 0 is the first handle
			// it yields, not necessarily the window that was active.
			String[] windowHandlesArr = windowHandles.toArray(new String[0]);
			// Non-numeric test data throws NumberFormatException, and an index outside 0 to size
			// minus one throws ArrayIndexOutOfBoundsException. Either way, execute ends with an
			// exception rather than a switch.
			int testDataValue = Integer.parseInt(getTestData());
			getDriver().switchTo().window(windowHandlesArr[testDataValue]);
			setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult(), windowHandlesTitles, currentWindowTitle));
		}
	}

	@Override
	public void handleException(Exception e) {
		super.handleException(e);
		// Fields filled before the failure keep their values, so a failure after the title loop
		// still lists all titles.
		setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), context, currentWindowTitle, windowHandlesTitles));
	}
}
