/*
 * Uninstalls an app by passing the driver and the step's test data to InstallationService, then
 * reports success; a failure thrown there skips the success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.app;

import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class NativeRemoveAppSnippet extends DriverNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Removed App successfully";

    @Override
    public void execute() throws Exception {
        InstallationService.removeApp(getDriver(), getTestData());
        setSuccessMessage(SUCCESS_MESSAGE);
    }

}
