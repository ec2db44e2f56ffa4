/*
 * Clears a located field, clicks it through the base class's click on ui-identifier, then types
 * the test data and reports the value from getTestDataMaskResult.
 */
package com.draralio.testengine.nlpsnippets.salesforce.generic;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.nlpsnippets.salesforce.ElementActionNlpSnippet;

import org.openqa.selenium.WebElement;

public class SalesforceClearAndEnterValueNlpSnippet extends ElementActionNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully cleared data and entered \"%s\"";

    @Override
    public void execute() throws Exception {
        findElement();
        WebElement element = getElement();
        // Clearing first means the typed test data replaces the old value instead of being added
        // to it.
        element.clear();
        click("ui-identifier", true);
        sendKeys();
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    }

    @TimeIt(key = "Send keys")
    private void sendKeys() {
        getElement().sendKeys(getTestData());
    }
}
