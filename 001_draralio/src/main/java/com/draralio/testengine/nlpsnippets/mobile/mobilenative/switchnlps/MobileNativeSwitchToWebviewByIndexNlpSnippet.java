package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.model.WebViewContext;

public class MobileNativeSwitchToWebviewByIndexNlpSnippet extends MobileNativeListWebViewsNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully switched to WebView Context with index : <b>%s</b>";
	private static final String FAILURE_MESSAGE = "WebView Context with index : <b>%s</b> is not available <br> Available WebView Context : %s";

	@Override
	public void execute() throws Exception {
		super.execute();
		if (!contexts.isEmpty()) {
			// The index is zero-based over the web view list in fetch order; for example "1" picks
			// the second web view.
			int testDataValue = Integer.parseInt(getTestData());
			// Converted to an array because a Set has no positional access.
			String[] contextsArray = contexts.stream().map(WebViewContext::getId).toArray(String[]::new);
			context(contextsArray[testDataValue]);
			setSuccessMessage(String.format(SUCCESS_MESSAGE, testDataValue));
		} else {
			throw new TestEngineException(String.format(FAILURE_MESSAGE, getTestData(), contexts));
		}
	}

	@Override
	public void handleException(Exception e) {
		super.handleException(e);
		// Covers every exception, including a non-numeric index, one past the end of the list or no
		// web view at all.
		setErrorMessage(String.format(FAILURE_MESSAGE, getTestData(), contexts));
	}

}
