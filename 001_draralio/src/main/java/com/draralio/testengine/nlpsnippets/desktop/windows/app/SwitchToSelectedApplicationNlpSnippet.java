package com.draralio.testengine.nlpsnippets.desktop.windows.app;

import java.net.URL;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class SwitchToSelectedApplicationNlpSnippet extends FindAllOpenedApplicationsNlpSnippet {

    private static final String SUCCESS_MESSAGE
            = "Successfully switched to driver session named <b>%s</b>.";

    private static final String FAILURE_MESSAGE
            = "Unable to create an automated session for opened window <b>%s</b>. %s";

    /**
     * A window reporting this handle value cannot be attached to, so such windows are rejected or
     * skipped.
     */
    private static final String NO_WINDOW_HANDLE = "0";

    @Getter
    @Setter
    protected String applicationName;

    @Getter
    @Setter
    protected RemoteWebDriver remoteWebDriver = null;

    @Setter
    protected URL winAppDriverUrl;

    @Override
    protected void execute() throws Exception {
        try {
            // When a driver was already injected, no window lookup or session creation happens;
            // only the success message is set.
            if (remoteWebDriver == null) {
                WebElement applicationWindow = getApplicationWindow();
                if (applicationWindow == null) {
                    throw new Exception("Application window '" + applicationName + "' not found");
                }

                String namedWindowHandle = applicationWindow.getAttribute("NativeWindowHandle");
                if (namedWindowHandle == null) {
                    throw new Exception("NativeWindowHandle attribute is null");
                }
                // trim() lets a handle with surrounding whitespace still be recognised as the
                // no-handle value.
                if (NO_WINDOW_HANDLE.equals(namedWindowHandle.trim())) {
                    throw new Exception("Window '" + applicationName
                            + "' has no native window handle (" + NO_WINDOW_HANDLE
                            + "), so no automation session can be attached to it");
                }

                String hex = Integer.toHexString(Integer.parseInt(namedWindowHandle));
                Thread.sleep(2000);

                // Create new capabilities
                DesiredCapabilities newCapabilities = new DesiredCapabilities();
                newCapabilities.setCapability("appium:appTopLevelWindow", hex);
                // winAppDriverUrl must be set before execute reaches this point; it has no default
                // here.
                newCapabilities.setCapability("appium:wadUrl", winAppDriverUrl.toExternalForm());

                // Create session with new capabilities
                remoteWebDriver = createNewDriverSession(newCapabilities);

                // Store the newly created session.
                setDriver(remoteWebDriver);
            }
            setSuccessMessage(String.format(SUCCESS_MESSAGE, applicationName));
        } catch (Exception e) {
            log.error("Error during new Windows driver creation,{}", String.valueOf(e));
            // Falls back to the exception class name so the message never ends with a blank cause.
            String cause = StringUtils.defaultIfBlank(e.getMessage(), e.getClass().getSimpleName());
            setErrorMessage(String.format(FAILURE_MESSAGE, applicationName, cause));
            throw e;
        }
    }

    /**
     * Exact name match first, accepted only if it has a usable handle; otherwise every open Window
     * is scanned.
     */
    private WebElement getApplicationWindow() {
        WebElement namedWindow = findAttachableWindowByName();
        if (namedWindow != null) {
            return namedWindow;
        }
        log.debug("Not able to find an attachable application window by "
                + "name, scanning all apps in the window");
        return scanForApplicationWindow();
    }

    private WebElement findAttachableWindowByName() {
        try {
            log.debug("Getting Application Window by name {}", applicationName);
            WebElement window = getDriver().findElement(By.name(applicationName));
            if (isAttachableWindow(window)) {
                return window;
            }
            log.info("Window matched by name '{}' has no attachable native window handle; "
                    + "scanning instead", applicationName);
        } catch (Exception e) {
            log.debug("Not able to find application Window by name {}", e.getMessage());
        }
        return null;
    }

    private boolean isAttachableWindow(WebElement window) {
        String handle = window.getAttribute("NativeWindowHandle");
        return handle != null && !NO_WINDOW_HANDLE.equals(handle.trim());
    }

    private WebElement scanForApplicationWindow() {
        // Refreshes the inherited openWindows list before reading it back through getOpenWindows.
        openWindows = this.getDriver().findElements(By.tagName("Window"));
        List<WebElement> windows = getOpenWindows();
        log.info("Number of open windows found: {}", windows.size());
        for (var webElement : windows) {
            var nameAttribute = webElement.getAttribute("Name");
            log.info("Found application window named <b>" + "{}" + "</b>.", nameAttribute);
            if (nameAttribute == null) {
                // For nameless windows, the text after the first '-' in applicationName is
                // compared with the ProcessId attribute; with no '-' it is empty and matches only
                // an empty ProcessId.
                var processId = StringUtils.substringAfter(applicationName, '-');
                log.info("Found application window processId <b>" + "{}" + "</b>.", processId);

                if (processId.equals(webElement.getAttribute("ProcessId"))) {
                    return webElement;
                }
                continue;
            }
            // Named windows match by case-sensitive prefix; as on the exact-name path, a window
            // without an attachable handle is skipped.
            if (nameAttribute.startsWith(applicationName) && isAttachableWindow(webElement)) {
                log.info("Matched application window named <b>" + "{}" + "</b>.", nameAttribute);

                return webElement;
            }
        }

        return null;
    }

    /**
     * Hard reset retry is switched off for this step.
     */
    @Override
    protected boolean supportsHardResetRetry() {
        return false;
    }
}
