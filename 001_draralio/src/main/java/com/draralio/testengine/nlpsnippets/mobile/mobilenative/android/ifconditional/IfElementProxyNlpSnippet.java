/*
 * Maps the test data (enabled, disabled, visible or not visible) to the matching verify snippet.
 * It runs that snippet as a child of this one and adopts its success message. Any other value
 * records an error message and throws a TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyDisabledSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyElementAbsentSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyElementPresentSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyEnabledSnippet;

public class IfElementProxyNlpSnippet extends ElementNlpSnippet {
    private static final String FAILURE_MESSAGE =
            "Unable to Perform Verify Action with conditional IF due to invalid selectable test data. It accepts only enable/disable/visible/etc. provided in the list";

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        // The four keys are exact lower-case strings, and "not visible" needs its single space. A
        // null status throws NullPointerException from the switch.
        switch (status) {
            case "enabled":
                // Each branch casts the object returned by initializeChildSnippet to the class it
                // passed in, calls run, and reads the success message only after run returns.
                VerifyEnabledSnippet enabled = (VerifyEnabledSnippet) initializeChildSnippet(VerifyEnabledSnippet.class);
                enabled.run();
                setSuccessMessage(enabled.getSuccessMessage());
                break;
            case "disabled":
                VerifyDisabledSnippet disabled = (VerifyDisabledSnippet) initializeChildSnippet(VerifyDisabledSnippet.class);
                disabled.run();
                setSuccessMessage(disabled.getSuccessMessage());
                break;
            case "visible":
                VerifyElementPresentSnippet visible = (VerifyElementPresentSnippet) initializeChildSnippet(VerifyElementPresentSnippet.class);
                visible.run();
                setSuccessMessage(visible.getSuccessMessage());
                break;
            case "not visible":
                VerifyElementAbsentSnippet notVisible = (VerifyElementAbsentSnippet) initializeChildSnippet(VerifyElementAbsentSnippet.class);
                notVisible.run();
                setSuccessMessage(notVisible.getSuccessMessage());
                break;
            // Unlisted or differently cased values, such as "Enabled", land here.
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
