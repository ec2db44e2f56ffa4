/*
 * Routes an IF condition on alert visibility to the matching alert check, chosen by the step's
 * test data. The chosen child snippet runs and its success message is copied up to this step. Any
 * other value records an error and throws TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert.VerifyAlertAbsenceNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert.VerifyAlertPresenceNlpSnippet;

public class AlertVisibilityStatusNlpSnippet extends ElementNlpSnippet {
    private static final String FAILURE_MESSAGE = "Unable to perform Alert Visibility Action with Conditional IF due to invalid selectable test data. " +
            "It accepts only visible/not visible provided in the list";

    @Override
    public void execute() throws Exception {

        String status = getTestData();
        // Matching is exact and case-sensitive, so "Visible" or a trailing space falls to the
        // default branch; null test data makes the switch itself throw NullPointerException.
        switch (status) {
            case "not visible":
                VerifyAlertAbsenceNlpSnippet absence = (VerifyAlertAbsenceNlpSnippet) initializeChildSnippet(VerifyAlertAbsenceNlpSnippet.class);
                // Nothing here catches what run throws, so a failing child check ends this step as
                // well.
                absence.run();
                setSuccessMessage(absence.getSuccessMessage());
                break;
            case "visible":
                VerifyAlertPresenceNlpSnippet available = (VerifyAlertPresenceNlpSnippet) initializeChildSnippet(VerifyAlertPresenceNlpSnippet.class);
                available.run();
                setSuccessMessage(available.getSuccessMessage());
                break;
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
