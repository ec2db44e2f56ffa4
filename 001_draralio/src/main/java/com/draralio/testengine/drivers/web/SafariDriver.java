/*
 * Builds a Safari session by merging the requested capabilities into SafariOptions. Both the
 * browser-specific capability hook and the driver setup hook do nothing, and no headless argument
 * is added.
 */
package com.draralio.testengine.drivers.web;

import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.web.local.LocalDriverService;
import com.draralio.testengine.exceptions.TestEngineException;

import java.util.List;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.safari.SafariOptions;

/**
 * Safari session; safaridriver ships with macOS, so there is no driver binary to set up.
 */
public class SafariDriver extends WebDriver {

    @Override
    protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
        SafariOptions options = new SafariOptions().merge(desiredCapabilities);
        // With no Docker URL, a Hybrid run uses the local Safari driver; remote labs still take
        // the tunnel or remote server URL first.
        remoteWebDriver = createDriver(options, null, () -> LocalDriverService.getInstance().createSafariDriver(options));
    }

    @Override
    protected void setBrowserSpecificCapabilities(List<WebDriverCapability> additionalCapabilities) {
    }

    @Override
    protected void setupWebDriverManager() {
    }
}
