/*
 * Dispatches one wait step to one of seven web wait snippets, chosen by the test-data text. The
 * test data must be non-blank and must match one of the fixed condition words. Each branch builds
 * a child through initializeChildSnippet, runs it and copies its success message onto this step.
 * Failures raised by the child propagate unchanged, and unknown text raises
 * InvalidTestDataException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsClickableNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsDisabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsEnabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsSelectedNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementIsVisibleNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementNotSelectedNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.wait.WaitUntilElementNotVisibleNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public class MobileWebWaitUntilElementProxyNlpSnippet extends ElementNlpSnippet {
    /**
     * The %s is filled with the unmatched test data. The field is protected, so subclasses can
     * reuse the wording.
     */
    protected static final String FAILURE_MESSAGE = "Wait failed: <b>\"%s\"</b> is not a supported wait condition." +
            " Supported conditions are visible, not visible, selected, not selected, clickable, enabled and disabled.";
    /**
     * This message is used when the test data is blank or null.
     */
    protected static final String MISSING_CONDITION_MESSAGE = "Wait failed: no wait condition was provided for this step." +
            " Please pick one of the listed wait conditions.";

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        // The check must come before the switch, because switching on a null String throws
        // NullPointerException.
        StepAssert.testDataValid(StringUtils.isNotBlank(status), MISSING_CONDITION_MESSAGE);
        // Only the branch that is taken assigns its variable; the other six stay unassigned.
        WaitUntilElementIsVisibleNlpSnippet visible;
        WaitUntilElementIsEnabledNlpSnippet enabled;
        WaitUntilElementIsDisabledNlpSnippet disabled;
        WaitUntilElementIsSelectedNlpSnippet selectedNlp;
        WaitUntilElementIsClickableNlpSnippet clickable;
        WaitUntilElementNotVisibleNlpSnippet notVisible;
        WaitUntilElementNotSelectedNlpSnippet notSelectedNlp;
        // Matching uses String.equals, so it is exact and case-sensitive. "Visible" or " visible"
        // with a leading space falls through to default.
        switch (status) {
            case "visible":
                // The child is built from this step's context by initializeChildSnippet and cast
                // back to the requested class.
                visible = (WaitUntilElementIsVisibleNlpSnippet) initializeChildSnippet(WaitUntilElementIsVisibleNlpSnippet.class);
                // run() executes the child's wait, and any failure it throws ends this step.
                visible.run();
                // Copying the child's message makes this step report the child's outcome text.
                setSuccessMessage(visible.getSuccessMessage());
                break;
            case "not visible":
                notVisible = (WaitUntilElementNotVisibleNlpSnippet) initializeChildSnippet(WaitUntilElementNotVisibleNlpSnippet.class);
                notVisible.run();
                setSuccessMessage(notVisible.getSuccessMessage());
                break;
            case "selected":
                selectedNlp = (WaitUntilElementIsSelectedNlpSnippet) initializeChildSnippet(WaitUntilElementIsSelectedNlpSnippet.class);
                selectedNlp.run();
                setSuccessMessage(selectedNlp.getSuccessMessage());
                break;
            case "not selected":
                notSelectedNlp = (WaitUntilElementNotSelectedNlpSnippet) initializeChildSnippet(WaitUntilElementNotSelectedNlpSnippet.class);
                notSelectedNlp.run();
                setSuccessMessage(notSelectedNlp.getSuccessMessage());
                break;
            case "clickable":
                clickable = (WaitUntilElementIsClickableNlpSnippet) initializeChildSnippet(WaitUntilElementIsClickableNlpSnippet.class);
                clickable.run();
                setSuccessMessage(clickable.getSuccessMessage());
                break;
            case "enabled":
                enabled = (WaitUntilElementIsEnabledNlpSnippet) initializeChildSnippet(WaitUntilElementIsEnabledNlpSnippet.class);
                enabled.run();
                setSuccessMessage(enabled.getSuccessMessage());
                break;
            case "disabled":
                disabled = (WaitUntilElementIsDisabledNlpSnippet) initializeChildSnippet(WaitUntilElementIsDisabledNlpSnippet.class);
                disabled.run();
                setSuccessMessage(disabled.getSuccessMessage());
                break;
            default:
                // For test data "hidden", the message reads "\"hidden\" is not a supported wait
                // condition".
                throw new InvalidTestDataException(String.format(FAILURE_MESSAGE, status));

        }
    }
}
