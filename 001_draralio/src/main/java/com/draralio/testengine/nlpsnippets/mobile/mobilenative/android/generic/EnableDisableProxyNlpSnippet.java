/*
 * Chooses an enable or disable action from the test data. The match is case sensitive and must be
 * exact: "Enable" runs an EnableSwitchSnippet child and "Disable" runs a DisableSwitchNlpSnippet
 * child, and the child's success message becomes the step's message. Any other value sets the
 * error message and throws.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

/**
 EnableDisableProxyNlpSnippet class inherits the  Generic Snippet
 ElementNlpSnippet&lt;T&gt; to fulfill Android requirement.
 */
@Log4j2
public class EnableDisableProxyNlpSnippet extends ElementNlpSnippet {
    private static final String FAILURE_MESSAGE = "Unable to Perform Enable/Disable Action due to invalid selectable test data. It accepts only Enable/Disable provided in the list";

    public void execute() throws Exception {
        String switchCondition = getTestData();

        // A switch on a String throws NullPointerException when the value is null, so null test
        // data never reaches the default case.
        switch (switchCondition) {
            case "Enable": {
                EnableSwitchSnippet enableSwitch = (EnableSwitchSnippet) initializeChildSnippet(EnableSwitchSnippet.class);
                enableSwitch.run();
                setSuccessMessage(enableSwitch.getSuccessMessage());
                break;
            }
            case "Disable": {
                DisableSwitchNlpSnippet disableSwitch = (DisableSwitchNlpSnippet) initializeChildSnippet(DisableSwitchNlpSnippet.class);
                disableSwitch.run();
                setSuccessMessage(disableSwitch.getSuccessMessage());
                break;
            }
            // The error message is set before the throw, so the step reports this text, and
            // "enable" in lower case also ends up here.
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
