/*
 * Brings the built-in Safari app to the foreground by bundle id, then reports success.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.app;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

public class OpenSafariBrowserNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Safari Browser opened successfully.";

    /**
     * The cast requires an IOSDriver and fails on any other driver type.
     */
    @Override
    protected void execute() throws Exception {
        ((IOSDriver) getDriver()).activateApp("com.apple.mobilesafari");
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
