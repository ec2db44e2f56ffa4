/*
 * Step failure tagged with the JDBC error code, built from a message alone or from a message and a
 * cause.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class JdbcAutomationException extends TestStepFailureException {

    public JdbcAutomationException(String message) {
        super(ErrorCodes.JDBC_EXCEPTION, message);
    }
    public JdbcAutomationException(String message, Throwable cause) {
        super(ErrorCodes.JDBC_EXCEPTION, message, cause);
    }
}
