package com.draralio.testengine.nlpsnippets.uftwindows.wait;

import com.draralio.testengine.nlpsnippets.uftwindows.UftProxySnippet;

public class WaitUntilEnabledSnippet extends UftProxySnippet {

	/**
	 * When no optional data is given, the parameter types and values inherited from the base class
	 * are passed on unchanged.
	 */
	@Override
	public void execute() throws Exception {
		Object[] optionalData = getOptionalData();
		// Optional data is passed on as a single Integer parameter
		if (optionalData != null) {
			paramDataTypes = new Class [] {Integer.class};
			paramValues = optionalData;
		}
		super.execute();
	}
}
