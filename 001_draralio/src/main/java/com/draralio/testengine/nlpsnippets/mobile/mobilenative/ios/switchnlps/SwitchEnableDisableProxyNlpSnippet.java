/*
 * Dispatches an iOS switch action by exact, case-sensitive match on the test data. "Enable" runs
 * an EnableSwitchNlpSnippet child and "Disable" runs a DisableSwitchNlpSnippet child, and the
 * child's success message becomes this snippet's.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe.IOSSwipeElementProxyNlpSnippet;

import lombok.extern.log4j.Log4j2;

/**
 * Runs the enable or disable switch snippet depending on the test data.
 */
@Log4j2
public class SwitchEnableDisableProxyNlpSnippet extends IOSSwipeElementProxyNlpSnippet {

    protected static final String FAILURE_MESSAGE = "Unable to Perform Switch Enable/Disable Action due to invalid selectable test data. It accepts only Enable/Disable provided in the list";

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        // A null test data value makes the string switch throw NullPointerException before any
        // case is compared, so the default branch never sees it.
        switch (status) {
            case "Enable":
                // The child comes from initializeChildSnippet, is cast to the requested class and
                // is run before its message is copied.
                EnableSwitchNlpSnippet enable = (EnableSwitchNlpSnippet) initializeChildSnippet(EnableSwitchNlpSnippet.class);
                enable.run();
                setSuccessMessage(enable.getSuccessMessage());
                break;
            case "Disable":
                DisableSwitchNlpSnippet disable = (DisableSwitchNlpSnippet) initializeChildSnippet(DisableSwitchNlpSnippet.class);
                disable.run();
                setSuccessMessage(disable.getSuccessMessage());
                break;
            default:
                // The error message is set before throwing, so the snippet holds the message as
                // well as the exception.
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }

}
