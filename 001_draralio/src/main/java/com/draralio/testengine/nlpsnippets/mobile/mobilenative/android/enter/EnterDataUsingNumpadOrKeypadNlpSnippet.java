/*
 * Enters test data with the keypad on Android: it casts the driver to AndroidDriver, finds the
 * element, taps it to give it focus, then passes the whole test data string to the inherited
 * pressKeys. A non-Android driver fails at the cast before anything is found.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.enter;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press.MobileNativePressTestDataKeyNlpSnippet;

import io.appium.java_client.android.AndroidDriver;

import org.openqa.selenium.WebElement;

/**
 EnterDataUsingNumpadOrKeypadNlpSnippet class inherits the build-in
 MobileNativePressTestDataKeyNlpSnippet to fulfill Android requirement.
 */

public class EnterDataUsingNumpadOrKeypadNlpSnippet extends MobileNativePressTestDataKeyNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully entered <b>%s/<b>";
    private static final String FAILURE_MESSAGE = "Could not enter data on the element using keypad/ Numpad. Please check the logs for more details. %s";

    public void execute() throws Exception {
        AndroidDriver driver = (AndroidDriver) getDriver();
        String text = getTestData();
        findElement();
        WebElement edt = getElement();
        // The tap comes before the key presses so the keys go to this element.
        edt.click();
        pressKeys(driver, text);
        setSuccessMessage(SUCCESS_MESSAGE);

    }

    /**
     * The parent handling runs first; for a non-null exception the error message is then replaced
     * with the failure text plus the exception's message.
     */
    protected void handleException(Exception e) {
        super.handleException(e);
        if (e == null) return;
        setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
    }
}
