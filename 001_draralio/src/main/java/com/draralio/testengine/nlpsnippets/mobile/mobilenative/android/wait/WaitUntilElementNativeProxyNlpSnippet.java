package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

/**
 * Proxy snippet that waits until an element on the screen fulfills a specific condition (enter different conditions
 * in the step's Data field to select a specific condition to wait for). Used for fields and controls.
 * 
 */
public class WaitUntilElementNativeProxyNlpSnippet
        extends ElementNlpSnippet {
    /**
     * Message displayed when an invalid condition is provided in the step data.
     */
    protected static final String FAILURE_MESSAGE =
            "Wait failed: <b>\"%s\"</b> is not a supported wait condition. "
            + "Supported conditions are visible, not visible, selected, not selected, clickable, enabled and disabled.";

    /**
     * Message displayed when no condition is provided in the step's Data.
     */
    protected static final String MISSING_CONDITION_MESSAGE =
            "Wait failed: no wait condition was provided for this step. Please pick one of the listed wait conditions.";

    /**
     * Executes the wait NLP snippet and sets the result success or error
     * message.
     * 
     * @throws Exception if an error is encountered while executing any step
     */
    @Override
    public void execute() throws Exception {
        // The condition name comes from the step's Data field.
        String status = getTestData();
        // This check must stay ahead of the switch, because switching on a null String throws
        // NullPointerException.
        StepAssert.testDataValid(StringUtils.isNotBlank(status), MISSING_CONDITION_MESSAGE);
        
        // Matching is exact and case-sensitive, so "Visible" or "not  visible" with two spaces
        // falls to default. Adding a case means updating the list in FAILURE_MESSAGE too.
        switch (status) {
        case "visible":
            // Each child is built from this step through initializeChildSnippet, and the cast must
            // name the same class passed in. Nothing a child's run throws is caught here, so it
            // fails this step unchanged.
            WaitUntilElementIsVisibleSnippet visible = (WaitUntilElementIsVisibleSnippet) initializeChildSnippet(WaitUntilElementIsVisibleSnippet.class);
            visible.run();
            // Copying the child's message makes the proxy report the child's own outcome, such as
            // the not-found text from "not visible".
            setSuccessMessage(visible.getSuccessMessage());
            break;
        case "not visible":
        	WaitUntilElementIsNotVisibleSnippet notVisible = (WaitUntilElementIsNotVisibleSnippet) initializeChildSnippet(WaitUntilElementIsNotVisibleSnippet.class);
            notVisible.run();
            setSuccessMessage(notVisible.getSuccessMessage());
            break;
        case "selected":
            WaitUntilElementIsSelectedSnippet selectedNlp = (WaitUntilElementIsSelectedSnippet) initializeChildSnippet(WaitUntilElementIsSelectedSnippet.class);
            selectedNlp.run();
            setSuccessMessage(selectedNlp.getSuccessMessage());
            break;
        case "not selected":
            WaitUntilElementIsNotSelectedSnippet notSelectedNlp = (WaitUntilElementIsNotSelectedSnippet) initializeChildSnippet(WaitUntilElementIsNotSelectedSnippet.class);
            notSelectedNlp.run();
            setSuccessMessage(notSelectedNlp.getSuccessMessage());
            break;
        case "clickable":
            WaitUntilElementIsClickableSnippet clickable = (WaitUntilElementIsClickableSnippet) initializeChildSnippet(WaitUntilElementIsClickableSnippet.class);
            clickable.run();
            setSuccessMessage(clickable.getSuccessMessage());
            break;
        case "enabled":
            WaitUntilElementIsEnabledSnippet enabled = (WaitUntilElementIsEnabledSnippet) initializeChildSnippet(WaitUntilElementIsEnabledSnippet.class);
            enabled.run();
            setSuccessMessage(enabled.getSuccessMessage());
            break;
        case "disabled":
            WaitUntilElementIsDisabledSnippet disabled = (WaitUntilElementIsDisabledSnippet) initializeChildSnippet(WaitUntilElementIsDisabledSnippet.class);
            disabled.run();
            setSuccessMessage(disabled.getSuccessMessage());
            break;
        default:

            // The unknown condition is echoed back, so "foo" yields "\"foo\" is not a supported
            // wait condition."
            throw new InvalidTestDataException(String.format(FAILURE_MESSAGE, status));
        }

    }

}
