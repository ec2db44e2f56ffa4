/*
 * Builds a Mozilla Firefox session: the requested capabilities are merged into FirefoxOptions,
 * headless mode is added on request, and the base createDriver chooses a tunnel, remote, Docker or
 * local driver. The base class calls setupWebDriverManager while it sets capabilities, so the
 * gecko driver property is in place before createDriverInstance runs.
 */
package com.draralio.testengine.drivers.web;

import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.web.local.LocalDriverService;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.utilities.WebDriverManagerConfigurator;

import io.github.bonigarcia.wdm.WebDriverManager;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.firefox.GeckoDriverService;
import org.openqa.selenium.remote.DesiredCapabilities;

/**
 * Mozilla Firefox session.
 */
@Log4j2
public class FirefoxDriver extends WebDriver {

    @Override
    protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
        FirefoxOptions options = new FirefoxOptions().merge(desiredCapabilities);
        // Settings may be null here, and only an explicit TRUE adds -headless, the Firefox flag; a
        // null flag keeps the browser visible.
        if (settings != null && Boolean.TRUE.equals(settings.getIsHeadless())) {
            options.addArguments("-headless");
        }
        remoteWebDriver = createDriver(options,
                agentDockerService.isDockerEnvironment() ? agentDockerService.getFirefoxDockerURL() : null,
                () -> LocalDriverService.getInstance().createFirefoxDriver(options));
    }

    @Override
    protected void setBrowserSpecificCapabilities(List<WebDriverCapability> additionalCapabilities) {
    }

    @Override
    protected void setupWebDriverManager() {
        useDriverBinary(GeckoDriverService.GECKO_DRIVER_EXE_PROPERTY, () -> {
            // Proxy properties are set before setup() so that the geckodriver download can use the
            // asset proxy; this lambda runs only when hybridBrowserDriverPath is blank.
            WebDriverManagerConfigurator.configureWebDriverManagerPropertiesForBrowser("firefox", settings.getAssetProxyUrl());
            WebDriverManager geckoDriver = WebDriverManager.firefoxdriver();
            geckoDriver.setup();
            return geckoDriver.getDownloadedDriverPath();
        });
    }
}
