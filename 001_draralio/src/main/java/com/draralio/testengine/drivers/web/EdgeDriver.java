/*
 * Builds a Microsoft Edge session: the requested capabilities are merged into EdgeOptions,
 * headless mode is added on request, and the base createDriver chooses a tunnel, remote, Docker or
 * local driver. The base class calls setupWebDriverManager while it sets capabilities, so the
 * driver property is in place before createDriverInstance runs.
 */
package com.draralio.testengine.drivers.web;

import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.web.local.LocalDriverService;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.utilities.WebDriverManagerConfigurator;

import io.github.bonigarcia.wdm.WebDriverManager;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.edge.EdgeDriverService;
import org.openqa.selenium.edge.EdgeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;

/**
 * Microsoft Edge session.
 */
@Log4j2
public class EdgeDriver extends WebDriver {

    @Override
    protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
        EdgeOptions options = new EdgeOptions().merge(desiredCapabilities);
        // Settings may be null here, and only an explicit TRUE turns headless on; a null flag
        // keeps the browser visible.
        if (settings != null && Boolean.TRUE.equals(settings.getIsHeadless())) {
            options.addArguments("--headless=new");
        }
        remoteWebDriver = createDriver(options,
                agentDockerService.isDockerEnvironment() ? agentDockerService.getEdgeDockerURL() : null,
                () -> LocalDriverService.getInstance().createEdgeDriver(options));
    }

    @Override
    protected void setBrowserSpecificCapabilities(List<WebDriverCapability> additionalCapabilities) {
    }

    @Override
    protected void setupWebDriverManager() {
        useDriverBinary(EdgeDriverService.EDGE_DRIVER_EXE_PROPERTY, () -> {
            // Proxy properties are set before setup() so that the driver download can use the
            // asset proxy; this lambda runs only when hybridBrowserDriverPath is blank.
            WebDriverManagerConfigurator.configureWebDriverManagerPropertiesForBrowser("edge", settings.getAssetProxyUrl());
            WebDriverManager edgeDriver = WebDriverManager.edgedriver();
            edgeDriver.setup();
            return edgeDriver.getDownloadedDriverPath();
        });
    }
}
