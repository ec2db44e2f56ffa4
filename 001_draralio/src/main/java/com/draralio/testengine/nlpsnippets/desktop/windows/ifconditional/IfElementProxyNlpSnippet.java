/*
 * Runs one element check for an IF condition, chosen by the test data. Each accepted keyword picks
 * a web verify snippet, which is created through initializeChildSnippet and run. Its success
 * message is then copied onto this snippet, so the outcome reported is the child's. Any other
 * keyword sets an error message and fails the step.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.ifconditional;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.ElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementAbsenceNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementDisabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementEnabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementIsAvailableNlpSnippet;

public class IfElementProxyNlpSnippet extends ElementNlpSnippet {
    private static final String FAILURE_MESSAGE = "Unable to Perform Verify Action with conditional IF due to invalid selectable test data. It accepts only enable/disable/visible/etc. provided in the list";


    @Override
    public void execute() throws Exception {
        String status = getTestData();
        // Matching is exact and case-sensitive, so "Enabled" or "visible " (with a trailing space)
        // falls to the default branch. A null test data value makes the string switch throw
        // NullPointerException.
        switch (status) {
            case "enabled": {
                VerifyElementEnabledNlpSnippet enabled = (VerifyElementEnabledNlpSnippet) initializeChildSnippet(VerifyElementEnabledNlpSnippet.class);
                // If the child's run throws, the exception leaves execute before any success
                // message is copied.
                enabled.run();
                setSuccessMessage(enabled.getSuccessMessage());
                break;
            }
            case "disabled": {
                VerifyElementDisabledNlpSnippet disabled = (VerifyElementDisabledNlpSnippet) initializeChildSnippet(VerifyElementDisabledNlpSnippet.class);
                disabled.run();
                setSuccessMessage(disabled.getSuccessMessage());
                break;
            }
            case "visible": {
                VerifyElementIsAvailableNlpSnippet visible = (VerifyElementIsAvailableNlpSnippet) initializeChildSnippet(VerifyElementIsAvailableNlpSnippet.class);
                visible.run();
                setSuccessMessage(visible.getSuccessMessage());
                break;
            }
            // The keyword "not visible" contains a space and maps to the absence check.
            case "not visible": {
                VerifyElementAbsenceNlpSnippet notVisible = (VerifyElementAbsenceNlpSnippet) initializeChildSnippet(VerifyElementAbsenceNlpSnippet.class);
                notVisible.run();
                setSuccessMessage(notVisible.getSuccessMessage());
                break;
            }
            // The error message is set before the throw, so the failure text is already recorded
            // when the exception reaches the caller.
            default: {
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
            }
        }
    }

}
