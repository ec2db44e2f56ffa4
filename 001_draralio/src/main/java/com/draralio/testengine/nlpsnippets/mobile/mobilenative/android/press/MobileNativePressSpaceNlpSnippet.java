/*
 * Sends the Android SPACE key event through the driver, cast to AndroidDriver, then records
 * success. When the failure is an InvalidElementStateException, handleException keeps the parent's
 * handling. It then replaces the error message with one asking for the keyboard to be opened, and
 * any other exception keeps the parent's message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.DriverNlpSnippet;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.InvalidElementStateException;

@Log4j2
public class MobileNativePressSpaceNlpSnippet extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Pressed Space successfully";
    private static final String FAILURE_MESSAGE = "Unable to tap on SPACE key due to unavailability of keyboard. please ensure keyboard is opened.";
    @Override
    public void execute() throws Exception {
        ((AndroidDriver) getDriver())
            .pressKey(new KeyEvent(AndroidKey.SPACE));
        setSuccessMessage(SUCCESS_MESSAGE);
    }

    @Override
    protected void handleException(Exception e) {
        // The parent's handling runs first, so the keyboard hint set below overwrites whatever
        // error message it recorded.
        super.handleException(e);
        if( e instanceof InvalidElementStateException ){
            setErrorMessage(FAILURE_MESSAGE);
        }
    }
}
