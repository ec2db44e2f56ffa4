/*
 * Switches the current driver to the stored session whose name matches the Session_name test data.
 * Both names are trimmed and compared without case. If none matches, it fails with a message
 * listing the names it checked.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.app;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.desktop.windows.DriverNlpSnippet;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class SwitchToSessionNlpSnippet extends DriverNlpSnippet {


    private static final String SUCCESS_MESSAGE
            = "Successfully switched to app session named <b>%s</b> ";

    private static final String FAILURE_MESSAGE
            = "Unable to switch to session with name:<b>%s</b>"
            + "<br>Please verify if the session with given name is present."
            + "<br>Available sessions:<br>%s";

    @Override
    protected void execute() throws Exception {

        String sessionName = getTestData("Session_name");

        String availableSessionNames = "";
        log.info("SessionName:" + sessionName);
        boolean driverFound = false;
        Map<String, RemoteWebDriver> driverSessionsMap = DriverManager.getDriverManager().getDriver().getDriversMap();
        for (String driverSessionName : driverSessionsMap.keySet()) {
            // Each name is appended before it is compared, so a failure lists every key, such as
            // "default,Notepad,", while a success stops the list at the matching name.
            availableSessionNames = availableSessionNames + driverSessionName + ",";
            if (sessionName.trim().equalsIgnoreCase(driverSessionName.trim())) {
                log.info("Found existing driver session, switching to it");
                // The loop breaks at the first match, so with keys differing only in case or
                // surrounding spaces, the map's iteration order decides which session is used.
                DriverManager.getDriverManager().getDriver().setRemoteWebDriver(driverSessionsMap.get(driverSessionName));
                driverFound = true;
                break;
            }
        }
        log.info("Available driver sessions:" + availableSessionNames);
        if (driverFound) {
            setSuccessMessage(String.format(SUCCESS_MESSAGE, sessionName));
        } else {
            // Reached only when no key matched; the message shows every key with a trailing comma.
            throw new TestEngineException(String.format(FAILURE_MESSAGE, sessionName,
                    availableSessionNames));
        }
    }
}
