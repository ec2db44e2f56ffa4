package com.draralio.testengine.smartexecution.mobile.diagnostics;

//How a given dialog should be answered.
public enum DialogPolicy {
	/**
	 * A rule carries exactly one of these policies.
	 */
	GRANT,
	DENY,
	DISMISS,
	WAIT
}
