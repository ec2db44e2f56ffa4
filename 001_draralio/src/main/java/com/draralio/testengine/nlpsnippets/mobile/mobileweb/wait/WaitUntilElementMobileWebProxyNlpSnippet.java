/*
 * Dispatches a mobile-web wait step to one of seven condition-specific child snippets, chosen by
 * the step's test data string. The string must be non-blank and exactly match a case label;
 * anything else raises InvalidTestDataException. Each branch creates the child through
 * initializeChildSnippet, runs it, then copies the child's success message onto this step, so the
 * step reports the child's result.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public class WaitUntilElementMobileWebProxyNlpSnippet extends MobileWebWaitUntilElementProxyNlpSnippet {
    @Override
    public void execute() throws Exception {
        String status = getTestData();
        // Rejects a null or blank status before the switch; switching on a null String would
        // otherwise throw NullPointerException.
        StepAssert.testDataValid(StringUtils.isNotBlank(status),
                "Wait failed: no wait condition was provided for this step. Please pick one of the listed wait conditions.");
        // Matching is exact and case-sensitive, so "Visible" or "not  visible" with two spaces
        // falls through to default.
        switch (status) {
            case "visible" -> {
                WaitUntilElementIsVisibleNlpSnippet visible = (WaitUntilElementIsVisibleNlpSnippet) initializeChildSnippet(WaitUntilElementIsVisibleNlpSnippet.class);
                visible.run();
                // Reached only if run() returns normally; the message is read from the child after
                // it has run.
                setSuccessMessage(visible.getSuccessMessage());
            }
            case "not visible" -> {
                WaitUntilElementIsNotVisibleNlpSnippet notVisible = (WaitUntilElementIsNotVisibleNlpSnippet) initializeChildSnippet(WaitUntilElementIsNotVisibleNlpSnippet.class);
                notVisible.run();
                setSuccessMessage(notVisible.getSuccessMessage());
            }
            case "selected" -> {
                WaitUntilElementIsSelectedNlpSnippet selectedNlp = (WaitUntilElementIsSelectedNlpSnippet) initializeChildSnippet(WaitUntilElementIsSelectedNlpSnippet.class);
                selectedNlp.run();
                setSuccessMessage(selectedNlp.getSuccessMessage());
            }
            case "not selected" -> {
                WaitUntilElementIsNotSelectedNlpSnippet notSelectedNlp = (WaitUntilElementIsNotSelectedNlpSnippet) initializeChildSnippet(WaitUntilElementIsNotSelectedNlpSnippet.class);
                notSelectedNlp.run();
                setSuccessMessage(notSelectedNlp.getSuccessMessage());
            }
            case "clickable" -> {
                WaitUntilElementIsClickableNlpSnippet clickable = (WaitUntilElementIsClickableNlpSnippet) initializeChildSnippet(WaitUntilElementIsClickableNlpSnippet.class);
                clickable.run();
                setSuccessMessage(clickable.getSuccessMessage());
            }
            case "enabled" -> {
                WaitUntilElementIsEnabledNlpSnippet enabled = (WaitUntilElementIsEnabledNlpSnippet) initializeChildSnippet(WaitUntilElementIsEnabledNlpSnippet.class);
                enabled.run();
                setSuccessMessage(enabled.getSuccessMessage());
            }
            case "disabled" -> {
                WaitUntilElementIsDisabledNlpSnippet disabled = (WaitUntilElementIsDisabledNlpSnippet) initializeChildSnippet(WaitUntilElementIsDisabledNlpSnippet.class);
                disabled.run();
                setSuccessMessage(disabled.getSuccessMessage());
            }
            // Quotes the rejected value in the error, so "Visible" is reported as not a supported
            // wait condition.
            default -> throw new InvalidTestDataException(String.format("Wait failed: <b>\"%s\"</b> is not a supported wait condition. Supported conditions are visible, not visible, selected, not selected, clickable, enabled and disabled.", status));
        }
    }
}
