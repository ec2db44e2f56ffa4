/*
 * Routes a mobile web element verification to one of ten web verify snippets, chosen by the exact
 * test data text. execute switches on getTestData, builds the matching child through
 * initializeChildSnippet, runs it and copies the child's success message onto this snippet. If the
 * child's run throws, execute exits before copying, so no success message is set. Several phrases
 * share one child: "not present" and "not visible" both run the absence check, while "available",
 * "present" and "visible" all run the availability check. Any other text sets an error message and
 * throws TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementAbsenceNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementCheckedNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementDisabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementEnabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementIsAvailableNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementNotDisplayedNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementNotSelectedNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementPresenceNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementSelectedNlpSnippet;
import com.draralio.testengine.nlpsnippets.web.verify.VerifyElementUncheckedNlpSnippet;

public class MobileWebVerifyElementProxyNlpSnippet extends ElementNlpSnippet {
    /**
     * The text is fixed and does not include the rejected test data.
     */
    protected static final String FAILURE_MESSAGE = "Unable to Perform Verify Action due to invalid selectable test data." +
        " It accepts only enable/checked/visible/not selected/etc. provided in the list";

    @Override
    public void execute() throws Exception {
        String status = getTestData();
        // Matching is exact and case-sensitive, so "Displayed" or " displayed" falls to default.
        // Null test data makes the switch throw NullPointerException before any case is tried.
        switch (status) {
            case "not present":case "not visible":
                // Every case follows the same three steps: create the child, run it, then read its
                // success message. The message read therefore reflects the run that just finished.
                VerifyElementAbsenceNlpSnippet absence = (VerifyElementAbsenceNlpSnippet) initializeChildSnippet(VerifyElementAbsenceNlpSnippet.class);
                absence.run();
                setSuccessMessage(absence.getSuccessMessage());
                break;
            case "displayed":
                VerifyElementPresenceNlpSnippet displayed = (VerifyElementPresenceNlpSnippet) initializeChildSnippet(VerifyElementPresenceNlpSnippet.class);
                displayed.run();
                setSuccessMessage(displayed.getSuccessMessage());
                break;
            // This wording runs VerifyElementNotDisplayedNlpSnippet, not the absence child used by
            // "not present" and "not visible".
            case "not displayed":
                VerifyElementNotDisplayedNlpSnippet notDisplayed = (VerifyElementNotDisplayedNlpSnippet) initializeChildSnippet(VerifyElementNotDisplayedNlpSnippet.class);
                notDisplayed.run();
                setSuccessMessage(notDisplayed.getSuccessMessage());
                break;
            // Three phrases reach the same child, so they give the same outcome for the same
            // element.
            case "available": case "present": case "visible":
                VerifyElementIsAvailableNlpSnippet available = (VerifyElementIsAvailableNlpSnippet) initializeChildSnippet(VerifyElementIsAvailableNlpSnippet.class);
                available.run();
                setSuccessMessage(available.getSuccessMessage());
                break;
            case "enabled":
                VerifyElementEnabledNlpSnippet enabled = (VerifyElementEnabledNlpSnippet) initializeChildSnippet(VerifyElementEnabledNlpSnippet.class);
                enabled.run();
                setSuccessMessage(enabled.getSuccessMessage());
                break;
            case "selected":
                VerifyElementSelectedNlpSnippet selected = (VerifyElementSelectedNlpSnippet) initializeChildSnippet(VerifyElementSelectedNlpSnippet.class);
                selected.run();
                setSuccessMessage(selected.getSuccessMessage());
                break;
            case "disabled":
                VerifyElementDisabledNlpSnippet disabled = (VerifyElementDisabledNlpSnippet) initializeChildSnippet(VerifyElementDisabledNlpSnippet.class);
                disabled.run();
                setSuccessMessage(disabled.getSuccessMessage());
                break;
            case "not selected":
                VerifyElementNotSelectedNlpSnippet notSelected = (VerifyElementNotSelectedNlpSnippet) initializeChildSnippet(VerifyElementNotSelectedNlpSnippet.class);
                notSelected.run();
                setSuccessMessage(notSelected.getSuccessMessage());
                break;
            case "checked":
                VerifyElementCheckedNlpSnippet checked = (VerifyElementCheckedNlpSnippet) initializeChildSnippet(VerifyElementCheckedNlpSnippet.class);
                checked.run();
                setSuccessMessage(checked.getSuccessMessage());
                break;
            case "unchecked":
                VerifyElementUncheckedNlpSnippet unChecked = (VerifyElementUncheckedNlpSnippet) initializeChildSnippet(VerifyElementUncheckedNlpSnippet.class);
                unChecked.run();
                setSuccessMessage(unChecked.getSuccessMessage());
                break;
            default:
                // Setting the error message before the throw records the text on this snippet as
                // well as inside the TestEngineException.
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
