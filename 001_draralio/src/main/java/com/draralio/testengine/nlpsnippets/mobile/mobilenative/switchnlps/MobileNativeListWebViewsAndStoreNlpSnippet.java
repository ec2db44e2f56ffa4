/*
 * Runs the parent web view listing and, when at least one web view context remains, stores the
 * set's string form in the runtime variable named by the test data and records the set itself in
 * the result metadata under that name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps;

public class MobileNativeListWebViewsAndStoreNlpSnippet extends MobileNativeListWebViewsNlpSnippet {
	private static final String SUCCESS_MESSAGE = "Successfully Listed all WebView Contexts and stored in the runtime variable: <b>%s</b>";

	@Override
	public void execute() throws Exception {
		super.execute();
		// With no contexts, the parent's empty-list success message stays and nothing is stored.
		if (!contexts.isEmpty()) {
			String runTimeVariable = getTestData();
			runtimeDataProvider.storeRuntimeVariable(runTimeVariable, contexts.toString());
			resultMetadata.put(runTimeVariable, contexts);
			setSuccessMessage(String.format(SUCCESS_MESSAGE, runTimeVariable));
		}
	}
}
