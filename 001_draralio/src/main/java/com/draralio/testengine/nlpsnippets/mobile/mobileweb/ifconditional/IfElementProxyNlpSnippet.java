/*
 * Dispatches an element-state check chosen by the test data to one of four verification child
 * snippets: enabled, disabled, visible or not visible. The chosen child is created through
 * initializeChildSnippet, run, and its success message becomes this snippet's message. Any other
 * value records an error message and throws TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyDisabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyElementEnabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyElementIsNotDisplayedNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyElementPresentNlpSnippet;

public class IfElementProxyNlpSnippet extends ElementNlpSnippet {

    private static final String FAILURE_MESSAGE = "Unable to Perform Verify Action with conditional IF due to invalid selectable test data. It accepts only enable/disable/visible/etc. provided in the list";

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        // Values must match a case label exactly and are not trimmed, so "Enabled" or " visible"
        // reach the default branch.
        switch (status) {
            case "enabled": {
                VerifyElementEnabledNlpSnippet enabled = (VerifyElementEnabledNlpSnippet) initializeChildSnippet(VerifyElementEnabledNlpSnippet.class);
                // The message is copied only after run() returns, so it reflects the child's
                // completed check.
                enabled.run();
                setSuccessMessage(enabled.getSuccessMessage());
            }
            break;
            case "disabled": {
                VerifyDisabledNlpSnippet disabled = (VerifyDisabledNlpSnippet) initializeChildSnippet(VerifyDisabledNlpSnippet.class);
                disabled.run();
                setSuccessMessage(disabled.getSuccessMessage());
            }
            break;
            case "visible": {
                VerifyElementPresentNlpSnippet visible = (VerifyElementPresentNlpSnippet) initializeChildSnippet(VerifyElementPresentNlpSnippet.class);
                visible.run();
                setSuccessMessage(visible.getSuccessMessage());
            }
            break;
            // The label contains a single space; "not  visible" or "notvisible" is rejected.
            case "not visible": {
                VerifyElementIsNotDisplayedNlpSnippet notVisible = (VerifyElementIsNotDisplayedNlpSnippet) initializeChildSnippet(VerifyElementIsNotDisplayedNlpSnippet.class);
                notVisible.run();
                setSuccessMessage(notVisible.getSuccessMessage());
            }
            break;
            // No check runs here; the step fails with the list-of-values message.
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
