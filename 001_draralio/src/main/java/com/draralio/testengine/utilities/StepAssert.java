/*
 * Turns step checks into exceptions of four kinds, so a failure tells whether test data was bad, a
 * wait timed out, an assertion failed or a check after an action failed. Each kind has a boolean
 * form that throws when the condition is false, and a null form that throws on null and otherwise
 * returns the object, so a check and assignment fit in one expression.
 */
package com.draralio.testengine.utilities;

import com.draralio.testengine.nlpsnippets.exceptions.AssertionFailureException;
import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;
import com.draralio.testengine.nlpsnippets.exceptions.PostActionAssertionFailureException;

import lombok.experimental.UtilityClass;

/**
 * Lombok's UtilityClass makes the class final with a private constructor and every method static.
 */
@UtilityClass
public class StepAssert {
    public void testDataValid(boolean condition, String message) {
        if (!condition) {
            throw new InvalidTestDataException(message);
        }
    }
    public <T> T testDataNotNull(T object, String message) {
        if (object == null) {
            throw new InvalidTestDataException(message);
        }
        return object;
    }
    /**
     * Same shape as testDataValid, but a false result throws ElementTimeoutException instead.
     */
    public void waitSucceeded(boolean condition, String message) {
        if (!condition) {
            throw new ElementTimeoutException(message);
        }
    }
    public <T> T waitNotNull(T object, String message) {
        if (object == null) {
            throw new ElementTimeoutException(message);
        }
        return object;
    }
    public void assertThat(boolean condition, String message) {
        if (!condition) {
            throw new AssertionFailureException(message);
        }
    }
    public <T> T assertNotNull(T object, String message) {
        if (object == null) {
            throw new AssertionFailureException(message);
        }
        return object;
    }
    /**
     * Throws PostActionAssertionFailureException, which sets failures after an action apart from
     * plain assertThat failures.
     */
    public void postActionAssertion(boolean condition, String message) {
        if (!condition) {
            throw new PostActionAssertionFailureException(message);
        }
    }
    public <T> T postActionAssertionNotNull(T object, String message) {
        if (object == null) {
            throw new PostActionAssertionFailureException(message);
        }
        return object;
    }
}
