/*
 * Launches Chrome on the device through Appium's "mobile: startActivity" script, using an explicit
 * package/activity intent, then reports a fixed success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.app;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

public class OpenChromeBrowserNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Chrome Browser opened successfully.";

    @Override
    protected void execute() throws Exception {
        getDriver().executeScript("mobile: startActivity", ImmutableMap.of("intent", "com.android.chrome/com.google.android.apps.chrome.Main"));
        // Reached only if the script call returns without throwing.
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
