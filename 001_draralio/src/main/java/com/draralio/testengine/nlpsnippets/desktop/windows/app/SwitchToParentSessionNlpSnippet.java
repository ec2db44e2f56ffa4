/*
 * Makes the driver stored under the key "default" in the drivers map the current driver again.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.app;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.nlpsnippets.desktop.windows.DriverNlpSnippet;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class SwitchToParentSessionNlpSnippet extends DriverNlpSnippet {

    private static final String SUCCESS_MESSAGE
            = "Successfully switched to parent app session";

    @Override
    protected void execute() throws Exception {
        Map<String, RemoteWebDriver> driverSessionsMap = DriverManager.getDriverManager().getDriver().getDriversMap();
        // If the map has no "default" entry, null is passed on and the success message is still
        // set.
        RemoteWebDriver parentDriverSession = driverSessionsMap.get("default");

        DriverManager.getDriverManager().getDriver().setRemoteWebDriver(parentDriverSession);
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
