package com.draralio.testengine.exceptions;

/**
 * Checked exception for test data that can't be resolved, so callers must catch or declare it.
 */
public class DraralioTestdataNotFoundException extends Exception {

	public DraralioTestdataNotFoundException(String message) {
		super(message);
	}
}
