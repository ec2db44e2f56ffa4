/*
 * Sends the Android DEL key event through the driver and records success only after pressKey
 * returns. The driver must be an AndroidDriver, or the cast throws ClassCastException. execute
 * calls no element lookup, so the key goes to whatever currently has focus.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativePressBackSpaceNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Pressed Back Space successfully";
    @Override
    public void execute() throws Exception {
        ((AndroidDriver) getDriver())
        .pressKey(new KeyEvent(AndroidKey.DEL));
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
