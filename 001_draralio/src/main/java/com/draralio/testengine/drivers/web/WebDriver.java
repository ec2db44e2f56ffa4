package com.draralio.testengine.drivers.web;

import com.draralio.testengine.drivers.DraralioDriver;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.web.custom.DraralioRemoteWebDriver;
import com.draralio.testengine.drivers.web.custom.TunnelProxyDriverFactory;
import com.draralio.testengine.drivers.web.local.HeaderInjectionService;
import com.draralio.testengine.entity.Browsers;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.AgentDockerService;
import com.draralio.testengine.utilities.PathUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.Capabilities;
import org.openqa.selenium.remote.CapabilityType;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * A browser session. Hybrid runs start the browser on this machine (or in the agent's Docker
 * browsers), every other lab on its remote server; the subclasses supply the browser's options and
 * driver binary.
 */
@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class WebDriver extends DraralioDriver {
    protected AgentDockerService agentDockerService = new AgentDockerService();
    protected String userDataDirectoryPath;

    protected abstract void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException;

    /**
     * Consumes the browser's own entries of the additional capabilities into its options.
     */
    protected abstract void setBrowserSpecificCapabilities(List<WebDriverCapability> additionalCapabilities) throws TestEngineException;

    /**
     * Makes the local driver binary available; runs for Hybrid sessions outside Docker.
     */
    protected abstract void setupWebDriverManager();

    @Override
    public RemoteWebDriver createSession() throws TestEngineException, MalformedURLException {
        if (capabilities.isEmpty()) {
            setDriverCapabilities();
            setCapabilities();
        }
        DesiredCapabilities desiredCapabilities = new DesiredCapabilities();
        capabilities.forEach(capability -> desiredCapabilities.setCapability(capability.getCapabilityName(), capability.getCapabilityValue()));
        // Header params are an engine capability, so they are applied to the session, not sent.
        List<Map<String, String>> headerParams = HeaderInjectionService.extractHeaderParams(desiredCapabilities);
        log.info("Capabilities for creating driver::{}", desiredCapabilities);
        createDriverInstance(HeaderInjectionService.removeHeaderParams(desiredCapabilities));
        HeaderInjectionService.getInstance().injectHeaders(remoteWebDriver, headerParams);
        setTimeouts();
        return remoteWebDriver;
    }

    @Override
    protected void setCapabilities() throws TestEngineException, MalformedURLException {
        super.setCapabilities();
        // The lab decides between a remote and a local browser, which the browser options depend on.
        setPlatformSpecificCapabilities();
        List<WebDriverCapability> additionalCapabilities = new ArrayList<>(webDriverSettings.getWebDriverCapabilities());
        setCommonCapabilities();
        setBrowserSpecificCapabilities(additionalCapabilities);
        setAdditionalCapabilities(additionalCapabilities);
        setWebDebugCapabilities();
    }

    @Override
    protected void setCommonCapabilities() throws TestEngineException {
        super.setCommonCapabilities();
        includeCapability(CapabilityType.ACCEPT_INSECURE_CERTS, Boolean.TRUE);
    }

    @Override
    protected void setHybridCapabilities() throws TestEngineException, MalformedURLException {
        super.setHybridCapabilities();
        if (!agentDockerService.isDockerEnvironment()) {
            setupWebDriverManager();
        }
    }

    protected void setWebDebugCapabilities() {
    }

    @Override
    protected void setTimeouts() {
        super.setTimeouts();
        Integer pageLoadTimeout = settings == null ? null : settings.getPageloadTimeout();
        if (pageLoadTimeout != null && pageLoadTimeout > 0) {
            remoteWebDriver.manage().timeouts().pageLoadTimeout(Duration.ofSeconds(pageLoadTimeout));
        }
    }

    protected boolean isWebDebugMode() {
        return settings != null && Boolean.TRUE.equals(settings.getRunInWebDebug());
    }

    protected String resolveWebDebugUserDataDirectory(Browsers browser) {
        return PathUtil.getInstance().getUserDataDirectory(browser) + File.separator + "web-debug";
    }

    /**
     * Uses the driver binary the environment names (hybridBrowserDriverPath), else the one the
     * resolver finds, through the system property the local driver service reads.
     */
    protected void useDriverBinary(String driverProperty, Supplier<String> resolver) {
        String driverPath = settings.getHybridBrowserDriverPath();
        if (StringUtils.isBlank(driverPath)) {
            driverPath = resolver.get();
        }
        if (driverPath != null) {
            System.setProperty(driverProperty, driverPath);
            log.info("Using {} = {}", driverProperty, driverPath);
        }
    }

    /**
     * Remote labs get a remote session, through the connect tunnel when one is set; a Hybrid run
     * uses the Docker browser when given, else the local driver.
     */
    protected RemoteWebDriver createDriver(Capabilities options, URL dockerUrl, LocalDriverFactory localDriver) throws TestEngineException {
        if (shouldUseTunnelProxy()) {
            return createDriverWithTunnelProxy(remoteServerURL, options);
        }
        if (remoteServerURL != null) {
            return new DraralioRemoteWebDriver(remoteServerURL, options);
        }
        if (dockerUrl != null) {
            return new DraralioRemoteWebDriver(dockerUrl, options);
        }
        return localDriver.create();
    }

    protected RemoteWebDriver createDriverWithTunnelProxy(URL serverUrl, Capabilities options) {
        return new DraralioRemoteWebDriver(TunnelProxyDriverFactory.createTunnelExecutor(serverUrl,
                settings.getConnectTunnelHostname(), settings.getConnectTunnelPort(),
                webDriverSettings.getPrivateGridUsername(), webDriverSettings.getPrivateGridPassword()), options);
    }

    @FunctionalInterface
    protected interface LocalDriverFactory {
        RemoteWebDriver create() throws TestEngineException;
    }
}
