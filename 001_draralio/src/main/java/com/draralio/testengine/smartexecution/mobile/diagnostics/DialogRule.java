/*
 * Pairs a dialog type with its answer policy and the lowercase phrases that identify it.
 */
package com.draralio.testengine.smartexecution.mobile.diagnostics;

import java.util.List;

public record DialogRule(String type, DialogPolicy policy, List<String> phrases, boolean signalsCrash) {

	/**
	 * Matches when any phrase is a substring; callers must lowercase the text first, since phrases
	 * are compared as written.
	 */
	public boolean matches(String loweredText) {
		return phrases.stream().anyMatch(loweredText::contains);
	}
}
