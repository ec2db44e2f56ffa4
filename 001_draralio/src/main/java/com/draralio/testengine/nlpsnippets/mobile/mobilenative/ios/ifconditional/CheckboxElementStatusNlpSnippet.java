/*
 * Routes an IF condition on a switch to the enabled or disabled switch check, chosen by the step's
 * test data. Children are created through initializeChildSnippet of
 * SwitchEnableDisableProxyNlpSnippet, and their success message is copied up to this step. Any
 * other value records an error and throws.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps.SwitchEnableDisableProxyNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifySwitchDisabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifySwitchEnabledNlpSnippet;

public class CheckboxElementStatusNlpSnippet extends SwitchEnableDisableProxyNlpSnippet {
    private static final String FAILURE_MESSAGE = "Unable to Verify Switch Status Action with Conditional IF due to invalid selectable test data. " +
            "It accepts only checked/unchecked provided in the list";

    @Override
    public void execute() throws Exception {

        String status = getTestData();
        // The value "checked" maps to the enabled check and "unchecked" to the disabled one;
        // matching is exact and case-sensitive, and null test data throws NullPointerException.
        switch (status) {
            case "checked":
                VerifySwitchEnabledNlpSnippet enable = (VerifySwitchEnabledNlpSnippet) initializeChildSnippet(VerifySwitchEnabledNlpSnippet.class);
                enable.run();
                setSuccessMessage(enable.getSuccessMessage());
                break;
            case "unchecked":
                VerifySwitchDisabledNlpSnippet disable = (VerifySwitchDisabledNlpSnippet) initializeChildSnippet(VerifySwitchDisabledNlpSnippet.class);
                disable.run();
                setSuccessMessage(disable.getSuccessMessage());
                break;
            default:
                setErrorMessage(FAILURE_MESSAGE);
                // The error message is set before the throw, so the step carries the reason even
                // though execution stops here.
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
