/*
 * Accepts an Android alert by clicking the button matched by the OK_ALERT dynamic locator, then
 * sets a fixed success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.alert;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;

@Log4j2
public class OkAlertNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Alert accepted successfully";
    private static final String FAILURE_MESSAGE = "Unable to find an Alert which has an OK button, please verify if the alert is present.";

    @Override
    public void execute() throws Exception {
        // Failures inside this try are not rethrown. They are handled in place with the same two
        // steps as the handleException override below. In that case no success message is set,
        // because setSuccessMessage comes after the click.
        try {
            constructElementWithDynamicLocator(DynamicLocatorTypes.OK_ALERT, "ui-identifier");
            findElement();
            WebElement element = getElement();
            element.click();
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (Exception exc) {
            super.handleException(exc);
            updateErrorMessageForDynamicLocatorTypes(exc, FAILURE_MESSAGE);
        }
    }

    /**
     * Covers failures that reach the base flow outside execute's own try block.
     */
    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        updateErrorMessageForDynamicLocatorTypes(e, FAILURE_MESSAGE);
    }
}
