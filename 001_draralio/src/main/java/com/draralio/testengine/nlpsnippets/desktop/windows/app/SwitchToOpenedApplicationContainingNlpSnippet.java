/*
 * Switches the current driver to a stored driver session whose window title contains the
 * Window_name test data, ignoring case. execute hands a shared list to
 * getRemoteWebDriverWithTitleContaining, which fills it with the titles it reads. If no title
 * matches, that list goes into the failure message. On a match, the found session is set as the
 * current driver.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.app;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.exceptions.TestEngineException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class SwitchToOpenedApplicationContainingNlpSnippet extends DriverSessionNlpSnippet {
    String SUCCESS_MESSAGE = "Successfully switched to the opened application window with a name containing <b>%s</b>.";
    String FAILURE_MESSAGE = "Unable to switch to the opened application window with a name containing <b>%s</b> as window is not found,  the available windows titles are <b>%s</b>.";

    @Override
    protected void execute() throws Exception {
        // Created outside the try so the catch block can still list the titles gathered before a
        // failure.
        var availableTitles = new ArrayList<String>();
        try {
            var expectedTitle = getTestData("Window_name");
            RemoteWebDriver driver = getRemoteWebDriverWithTitleContaining(expectedTitle, availableTitles);
            // A null result means no title matched; the exception thrown here is caught below and
            // replaced by one carrying FAILURE_MESSAGE.
            if (driver == null) {
                throw new TestEngineException("No driver found with title containing " + expectedTitle);
            }
            log.debug("Switching to driver containing title {}", expectedTitle);
            DriverManager.getDriverManager().getDriver().setRemoteWebDriver(driver);
            setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("Window_name")));
        } catch (Exception e) {
            log.error("Failed to switch: {}", e.getMessage(), e);
            var message = String.format(FAILURE_MESSAGE, getTestDataMaskResult("Window_name"), String.join(", ", availableTitles));
            // The cause is only logged above; the exception thrown here carries just the formatted
            // message.
            throw new TestEngineException(message);
        }
    }


    /**
     * Walks the drivers map in its iteration order and returns the first driver whose title
     * contains the expected text, or null if none does. Every non-null title read, up to and
     * including the match, is added to availableTitles. For example, with titles "Notepad" and
     * "Calculator" and the text "calc", it returns the second driver and the list holds both
     * titles.
     */
    private RemoteWebDriver getRemoteWebDriverWithTitleContaining(String expectedTitles, List<String> availableTitles) {
        Map<String, RemoteWebDriver> driversMap = DriverManager.getDriverManager().getDriver().getDriversMap();
        for (Map.Entry<String, RemoteWebDriver> driverEntry : driversMap.entrySet()) {
            RemoteWebDriver driver = driverEntry.getValue();
            String title = driver.getTitle();
            // Sessions with a null title are neither listed nor matched.
            if (title == null) continue;
            availableTitles.add(title);
            if (title.toLowerCase().contains(expectedTitles.toLowerCase())) {
                log.debug("Found window containing title {}", expectedTitles);
                return driver;
            }
        }
        return null;
    }

}
