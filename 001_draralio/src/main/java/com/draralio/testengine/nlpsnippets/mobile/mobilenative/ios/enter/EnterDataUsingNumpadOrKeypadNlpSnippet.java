/*
 * Finds the element, clicks it to focus it, then types the test data through the inherited
 * enterTestData key routine.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey.PressTestDataKeyNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

/**
 * Clicks the element and enters the test data on it using the numpad/keypad.
 */
public class EnterDataUsingNumpadOrKeypadNlpSnippet extends PressTestDataKeyNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered <b>%s/<b>";
    private static final String FAILURE_MESSAGE = "Could not enter data on the element using keypad/ Numpad. Please check the logs for more details. %s";

    @Override
    public void execute() throws Exception {
        // The cast runs first, so a driver that is not an IOSDriver fails before any lookup or
        // click.
        IOSDriver driver = (IOSDriver) getDriver();
        String testData = getTestData();
        // findElement must run before getElement, which returns the element found here.
        findElement();
        getElement().click();
        enterTestData(driver, testData);
        setSuccessMessage(SUCCESS_MESSAGE);
    }

    @Override
    protected void handleException(Exception e) {
        // The parent handles the exception first, then its error text is replaced; for a message
        // "timeout" it ends "more details. timeout".
        super.handleException(e);
        if (e != null)
            setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
    }
}
