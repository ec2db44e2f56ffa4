/*
 * Opens a new automation session on an already open Windows application window and registers it
 * under the Window_name test data. The window is first sought through the dynamic window-name
 * locator; if that fails, every Window element is scanned for a Name starting with that text. The
 * found element's NativeWindowHandle is turned into hex and passed as the appium:appTopLevelWindow
 * capability to createNewDriverSession. Any session already using that name is then closed, and
 * the new one is switched in.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.app;

import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.nlpsnippets.desktop.windows.ElementNlpSnippet;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class SwitchToOpenedApplicationNlpSnippet extends ElementNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully created an automation session for window <b>%s</b>"
            + " and named the session, SessionName: <b>%s</b><br>"
            + "In case if you are automating a different app, you can always switch to any app "
            + "session using the session name in Test step <b>Switch to application (SESSION_NAME) </b>. ";

    private static final String FAILURE_MESSAGE = "Unable to create an automated session for opened window <b>%s</b>"
            + ", Please make sure the window is in focus.";

    @Override
    protected void execute() throws Exception {

        try {
            // First, try to find the element to check if window is open
            constructElementWithDynamicLocator(
                    DynamicLocatorTypes.WINDOWS_APP_WINDOW_NAME, "Window_name");

            // The scan runs only when findElement throws, and setElement stores its result, so
            // getElement below returns whichever lookup succeeded.
            try {
                findElement();
            } catch (Exception e) {
                String windowName = getTestData("Window_name");
                log.debug("Window name is: {}", windowName);
                WebElement windowElement = getApplicationWindowByName(windowName);
                setElement(windowElement);
            }
            log.debug("Found opened application with matching window name");
            String namedWindowHandle = getElement().getAttribute("NativeWindowHandle");
            if (namedWindowHandle == null) {
                throw new Exception ("NativeWindowHandle attribute not found");
            }
            // The handle is read as a decimal int and written in hex, so "132456" becomes "20568".
            // A non-numeric value, or one above Integer.MAX_VALUE, throws NumberFormatException,
            // which the outer catch handles.
            String hex = Integer.toHexString(Integer.parseInt(namedWindowHandle));
            Thread.sleep(2000);
            String sessionName = getTestData("Window_name");

            // Create new capabilities
            DesiredCapabilities newCapabilities = new DesiredCapabilities();
            newCapabilities.setCapability("appium:appTopLevelWindow", hex);
            log.debug("Created new capabilities for appium top level window = {}", hex);

            // Create session with new capabilities
            RemoteWebDriver remoteWebDriver = createNewDriverSession(newCapabilities);

            // Switch to new driver session using the session name
            closeSessionIfExists(sessionName);
            // The session name is the same text used to find the window, so a later Switch to
            // application step must use that text.
            switchSession(sessionName, remoteWebDriver);

            setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestData("Window_name"), sessionName));
        } catch (Exception e) {
            log.error("Error during new Windows driver creation", e);
            setErrorMessage(String.format(FAILURE_MESSAGE, getTestData("Window_name")));
            throw e;
        }
    }

    /**
     * Returns the first Window element, in the order findElements gives, whose Name starts with
     * the given text. The match is case-sensitive and by prefix: "Untitled - Notepad" matches
     * "Untitled" but not "Notepad". Elements with a null Name are skipped, and if nothing matches
     * it throws NoSuchElementException with the failure text.
     */
    private WebElement getApplicationWindowByName(String applicationName) {
        log.debug("Not able to find application Window by "
                + "name, scanning all apps in the window");
        List<WebElement> windows = getDriver().findElements(By.tagName("Window"));
        log.info("Number of open windows found: {}", windows.size());
        for (WebElement webElement : windows) {
            String nameAttribute = webElement.getAttribute("Name");
            log.info("Found application window named <b>" + "{}" + "</b>.", nameAttribute);
            if (nameAttribute == null) {
                continue;
            }
            if (nameAttribute.startsWith(applicationName)) {
                return webElement;
            }
        }
        throw new NoSuchElementException(String.
                format(FAILURE_MESSAGE, applicationName));
    }
}
