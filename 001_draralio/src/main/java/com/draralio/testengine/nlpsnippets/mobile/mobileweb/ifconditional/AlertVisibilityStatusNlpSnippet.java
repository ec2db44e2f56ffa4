/*
 * Turns a "visible" or "not visible" choice in the test data into a run of the matching
 * alert-verification child snippet and copies that child's success message. Any other value sets
 * an error message and throws TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyAlertAbsentNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyAlertPresentNlpSnippet;

public class AlertVisibilityStatusNlpSnippet extends DriverNlpSnippet {

    private static final String FAILURE_MESSAGE = "Unable to perform Alert Visibility Action with Conditional IF due to invalid selectable test data. It accepts only visible/not visible provided in the list";

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        // Matching is exact and case-sensitive, so "Visible" or "visible " falls to the default
        // branch.
        switch (status) {
            case "not visible": {
                // The child comes from initializeChildSnippet and runs in place; its message is
                // copied only after run() returns.
                VerifyAlertAbsentNlpSnippet absence = (VerifyAlertAbsentNlpSnippet) initializeChildSnippet(VerifyAlertAbsentNlpSnippet.class);
                absence.run();
                setSuccessMessage(absence.getSuccessMessage());
            }
            break;
            case "visible": {
                VerifyAlertPresentNlpSnippet available = (VerifyAlertPresentNlpSnippet) initializeChildSnippet(VerifyAlertPresentNlpSnippet.class);
                available.run();
                setSuccessMessage(available.getSuccessMessage());
            }
            break;
            // The error message is set before throwing so the failure text is recorded along with
            // the exception.
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
