package com.draralio.testengine.exceptions;

/**
 * Checked exception for test data that can't be resolved, so callers must catch or declare it (as a
 * TestEngineException).
 */
public class DraralioTestdataNotFoundException extends TestEngineException {

	public DraralioTestdataNotFoundException(String message) {
		super(message);
	}
}
