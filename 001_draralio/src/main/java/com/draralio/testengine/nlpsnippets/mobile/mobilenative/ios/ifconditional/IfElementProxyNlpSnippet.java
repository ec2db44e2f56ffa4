/*
 * Routes an IF condition on an element to one of four iOS element checks (enabled, disabled,
 * visible or not visible), picked by exact match on the step's test data. Each child is created
 * through the overridden initializeChildSnippet, which gives it this snippet's element properties
 * map. The child is then run, and its success message becomes this step's. Any other value sets
 * the error message and throws TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.INLPSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifyElementAbsenceNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifyElementDisabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifyElementEnabledNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify.VerifyElementPresenceNlpSnippet;

import java.lang.reflect.InvocationTargetException;

public class IfElementProxyNlpSnippet extends ElementNlpSnippet {
    private static final String FAILURE_MESSAGE = "Unable to Perform Verify Action with conditional IF due to invalid selectable test data. " +
            "It accepts only enable/disable/visible/etc. provided in the list";

    @Override
    public void execute() throws Exception {

        String status = getTestData();
        // Matching is exact and case-sensitive: "not visible" needs its single space, and any
        // other spelling reaches the default branch. Null test data makes the switch throw
        // NullPointerException before any branch is chosen.
        switch (status) {
            case "enabled":
                VerifyElementEnabledNlpSnippet enabled = (VerifyElementEnabledNlpSnippet) initializeChildSnippet(VerifyElementEnabledNlpSnippet.class);
                enabled.run();
                setSuccessMessage(enabled.getSuccessMessage());
                break;
            case "disabled":
                VerifyElementDisabledNlpSnippet disabled = (VerifyElementDisabledNlpSnippet) initializeChildSnippet(VerifyElementDisabledNlpSnippet.class);
                disabled.run();
                setSuccessMessage(disabled.getSuccessMessage());
                break;
            case "visible":
                VerifyElementPresenceNlpSnippet visible = (VerifyElementPresenceNlpSnippet) initializeChildSnippet(VerifyElementPresenceNlpSnippet.class);
                visible.run();
                setSuccessMessage(visible.getSuccessMessage());
                break;
            case "not visible":
                VerifyElementAbsenceNlpSnippet notVisible = (VerifyElementAbsenceNlpSnippet) initializeChildSnippet(VerifyElementAbsenceNlpSnippet.class);
                notVisible.run();
                setSuccessMessage(notVisible.getSuccessMessage());
                break;
            default:
                setErrorMessage(FAILURE_MESSAGE);
                // The error is recorded before the throw, so the failure reason reaches the step
                // result even though no child ran.
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }

    // Child verification snippets need this snippet's element properties to locate the element
    @Override
    protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException, InvocationTargetException {
        // The base class builds the instance; this override only adds the element properties.
        INLPSnippet snippet = super.initializeChildSnippet(snippetClassName);
        // The child gets whatever map this snippet holds at the time of the call, so the
        // properties must be in place before execute reaches the switch.
        snippet.setElementPropertiesEntityMap(getElementPropertiesEntityMap());
        return snippet;
    }
}
