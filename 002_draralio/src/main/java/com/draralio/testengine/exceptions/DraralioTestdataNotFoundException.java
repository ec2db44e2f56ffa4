package com.draralio.testengine.exceptions;

/**
 * Checked exception with no members, so callers must catch or declare it.
 */
public class DraralioTestdataNotFoundException extends Exception {

}
