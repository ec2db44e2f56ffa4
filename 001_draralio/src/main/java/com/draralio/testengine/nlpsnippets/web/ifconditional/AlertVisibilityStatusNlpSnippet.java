/*
 * Conditional step that dispatches on its test data to one of two alert checks. "visible" runs the
 * presence check and "not visible" runs the absence check. Each check runs as a child snippet, and
 * the child's success message is copied onto this step.
 */
package com.draralio.testengine.nlpsnippets.web.ifconditional;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyAlertAbsenceNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyAlertPresenceNlpSnippet;

public class AlertVisibilityStatusNlpSnippet extends DriverNlpSnippet {
    private static final String FAILURE_MESSAGE = "Unable to perform Alert Visibility Action with Conditional IF due to invalid selectable test data. It accepts only visible/not visible provided in the list";

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        // Matching is exact and case-sensitive, and a null test data value makes the String switch
        // throw NullPointerException.
        switch (status) {
            case "not visible":
                // The child is built through initializeChildSnippet and run in place. An exception
                // from run propagates, so the message copy is skipped.
                VerifyAlertAbsenceNlpSnippet absence = (VerifyAlertAbsenceNlpSnippet) initializeChildSnippet(VerifyAlertAbsenceNlpSnippet.class);
                absence.run();
                setSuccessMessage(absence.getSuccessMessage());
                break;
            case "visible":
                VerifyAlertPresenceNlpSnippet available = (VerifyAlertPresenceNlpSnippet) initializeChildSnippet(VerifyAlertPresenceNlpSnippet.class);
                available.run();
                setSuccessMessage(available.getSuccessMessage());
                break;
            // Any other text, such as "Visible" or "hidden", records the failure message and fails
            // the step.
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
