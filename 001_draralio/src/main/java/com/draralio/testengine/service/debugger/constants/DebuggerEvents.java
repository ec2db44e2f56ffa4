/*
 * Holds debugger event identifiers as shared string constants, so senders and receivers use the
 * same names.
 */
package com.draralio.testengine.service.debugger.constants;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebuggerEvents {
	public static final String LAUNCH_RECORDER = "ts_1";
	public static final String STEP_STATUS_EVENT = "ts_debug_status_1";
	public static final String ELEMENT_SEARCH_RESULT = "ts_23";
	public static final String TESTCASE_STATUS_EVENT = "ts_24";
}
