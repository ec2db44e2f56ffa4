/*
 * Cancels an Android alert by clicking the button matched by the CANCEL_ALERT dynamic locator,
 * then sets a fixed success message. When any step fails, the handleException override adds the
 * alert-specific failure text.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.alert;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;

@Log4j2
public class CancelAlertNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Alert is cancelled successfully";
    private static final String FAILURE_MESSAGE = "Unable to find an Alert which has a Cancel button, please verify if the alert is present.";

    @Override
    public void execute() throws Exception {
        constructElementWithDynamicLocator(DynamicLocatorTypes.CANCEL_ALERT, "ui-identifier");
        findElement();
        WebElement element = getElement();
        element.click();
        setSuccessMessage(SUCCESS_MESSAGE);
    }

    /**
     * The base handling runs first, so the dynamic-locator failure message is applied after
     * whatever it recorded.
     */
    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        updateErrorMessageForDynamicLocatorTypes(e, FAILURE_MESSAGE);
    }
}
