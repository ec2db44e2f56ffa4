/*
 * Dispatches a generic wait step to one of five concrete element waits, chosen by the step's test
 * data. The condition text is matched exactly against visible, not visible, clickable, enabled and
 * disabled. The matching snippet is created through initializeChildSnippet and run, and its
 * success message is copied onto this step. Any other non-blank text is rejected as invalid test
 * data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public class WaitUntilElementIOSProxyNlpSnippet extends ElementNlpSnippet {

    /**
     * The placeholder receives the unmatched test data as given, so the report shows exactly what
     * was typed.
     */
    protected static final String FAILURE_MESSAGE = "Wait failed: <b>\"%s\"</b> is not a supported wait condition. Supported conditions are visible, not visible, clickable, enabled and disabled.";
    protected static final String MISSING_CONDITION_MESSAGE = "Wait failed: no wait condition was provided for this step. Please pick one of the listed wait conditions.";


    @Override
    public void execute() throws Exception {

        String status = getTestData();
        // The blank check must come before the switch, because switching on a null String throws
        // NullPointerException.
        StepAssert.testDataValid(StringUtils.isNotBlank(status), MISSING_CONDITION_MESSAGE);

        // Matching is case- and whitespace-sensitive, so "Visible" or "visible " falls through to
        // the default branch.
        switch (status) {
            case "visible":
                // Every branch follows the same pattern, so adding a condition needs a new case
                // here and in the supported list in FAILURE_MESSAGE.
                WaitUntilElementIsVisibleNlpSnippet waitUntilElementVisibleSnippet = (WaitUntilElementIsVisibleNlpSnippet)
                        initializeChildSnippet(WaitUntilElementIsVisibleNlpSnippet.class);
                waitUntilElementVisibleSnippet.run();
                // The child's message is read after run() returns, so this step reports the
                // concrete wait's own success text.
                setSuccessMessage(waitUntilElementVisibleSnippet.getSuccessMessage());
                break;
            case "not visible":
                WaitUntilElementNotVisibleNlpSnippet waitUntilElementNotVisibleSnippet = (WaitUntilElementNotVisibleNlpSnippet)
                        initializeChildSnippet(WaitUntilElementNotVisibleNlpSnippet.class);
                waitUntilElementNotVisibleSnippet.run();
                setSuccessMessage(waitUntilElementNotVisibleSnippet.getSuccessMessage());
                break;
            case "clickable":
                WaitUntilElementIsClickableNlpSnippet waitUntilElementClickableSnippet = (WaitUntilElementIsClickableNlpSnippet)
                        initializeChildSnippet(WaitUntilElementIsClickableNlpSnippet.class);
                waitUntilElementClickableSnippet.run();
                setSuccessMessage(waitUntilElementClickableSnippet.getSuccessMessage());
                break;
            case "enabled":
                WaitUntilElementIsEnabledNlpSnippet waitUntilElementIsEnabled = (WaitUntilElementIsEnabledNlpSnippet)
                        initializeChildSnippet(WaitUntilElementIsEnabledNlpSnippet.class);
                waitUntilElementIsEnabled.run();
                setSuccessMessage(waitUntilElementIsEnabled.getSuccessMessage());
                break;
            case "disabled":
                WaitUntilElementIsDisabledNlpSnippet waitUntilElementIsDisabled = (WaitUntilElementIsDisabledNlpSnippet)
                        initializeChildSnippet(WaitUntilElementIsDisabledNlpSnippet.class);
                waitUntilElementIsDisabled.run();
                setSuccessMessage(waitUntilElementIsDisabled.getSuccessMessage());
                break;
            default:
                throw new InvalidTestDataException(String.format(FAILURE_MESSAGE, status));
        }
    }
}
