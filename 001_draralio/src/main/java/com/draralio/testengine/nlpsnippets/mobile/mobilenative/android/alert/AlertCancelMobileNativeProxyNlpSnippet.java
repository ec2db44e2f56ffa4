/*
 * Handles an Android alert step whose test data picks the button, by handing the work to a child
 * snippet. execute() switches on the test data, builds a CancelAlertNlpSnippet or
 * OkAlertNlpSnippet through initializeChildSnippet, runs it, and then copies its success message,
 * error message and error code onto this proxy. That way the step's result is whatever the child
 * reported.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.alert;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.INLPSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.MobileAppAlertCancelMobileWebProxyNlpSnippet;

import java.lang.reflect.InvocationTargetException;

/**
 * Proxy snippet for Android native cancel-alert / ok-alert.
 *
 * <p>Reads test data ("OK" or "Cancel") and delegates to
 * {@link OkAlertNlpSnippet} or {@link CancelAlertNlpSnippet}.
 */
public class AlertCancelMobileNativeProxyNlpSnippet extends MobileAppAlertCancelMobileWebProxyNlpSnippet {

    @Override
    public void execute() throws Exception {
        String testDataValue = getTestData();
        // Matching is exact and case-sensitive, so "ok" or "cancel " fall to the default branch. A
        // null test data value throws NullPointerException here, because Java switches on a
        // String.
        switch (testDataValue) {
            case "Cancel" -> {
                CancelAlertNlpSnippet snippet = (CancelAlertNlpSnippet) initializeChildSnippet(CancelAlertNlpSnippet.class);
                snippet.run();
                setSuccessMessage(snippet.getSuccessMessage());
                setErrorMessage(snippet.getErrorMessage());
                setErrorCode(snippet.getErrorCode());
            }
            case "OK" -> {
                OkAlertNlpSnippet snippet = (OkAlertNlpSnippet) initializeChildSnippet(OkAlertNlpSnippet.class);
                snippet.run();
                setSuccessMessage(snippet.getSuccessMessage());
                setErrorMessage(snippet.getErrorMessage());
                setErrorCode(snippet.getErrorCode());
            }
            // Any other value records the message as the error and then throws it, so no child
            // snippet is created.
            default -> {
                String msg = "Unable to Perform Alert Cancel/OK Action due to invalid selectable test data. It accepts only Cancel/OK provided in the list";
                setErrorMessage(msg);
                throw new TestEngineException(msg);
            }
        }
    }

    /**
     * Marks every child built here as not a proxy before execute() runs it.
     */
    @Override
    protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName) throws NoSuchMethodException,
            IllegalAccessException, InvocationTargetException, InstantiationException {
        INLPSnippet snippet = super.initializeChildSnippet(snippetClassName);
        snippet.setIsProxySnippet(false);
        return snippet;
    }
}
