/*
 * Reads process environment variables to tell whether the agent runs in Docker and which browsers
 * it can reach there, and asks each browser endpoint for its version. The CHROME, FIREFOX and EDGE
 * variables do two jobs: a non-empty value marks that browser enabled, and the same value is
 * parsed as the remote URL the version probe connects to. Each version probe opens a remote
 * session at that URL, so a browser only has a version if its variable holds a usable URL.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.drivers.web.custom.DraralioRemoteWebDriver;

import java.net.MalformedURLException;
import java.net.URL;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.Capabilities;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.edge.EdgeOptions;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class AgentDockerService {

    public static final String CHROME = "CHROME";
    public static final String FIREFOX = "FIREFOX";
    public static final String EDGE = "EDGE";
    public static final String IS_DOCKER_ENV = "IS_DOCKER_ENV";

    /**
     * Only a value of "true", in any letter case, counts: "TRUE" gives true, while an unset
     * variable or a value such as "yes" or "1" gives false.
     */
    public boolean isDockerEnvironment() {
        String isDockerEnv = System.getenv(IS_DOCKER_ENV);
        return isDockerEnv != null && isDockerEnv.equalsIgnoreCase("true");
    }

    /**
     * The Firefox and Edge getters below work the same way. A malformed value is logged and then
     * rethrown as an unchecked RuntimeException wrapping the MalformedURLException, so callers get
     * no checked exception to handle.
     */
    public URL getChromeDockerURL() {
        try {
            log.info("Docker chrome url = " + System.getenv(CHROME));
            return new URL(System.getenv(CHROME));
        } catch (MalformedURLException e) {
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    public URL getFirefoxDockerURL() {
        try {
            log.info("Docker Firefox url = " + System.getenv(FIREFOX));
            return new URL(System.getenv(FIREFOX));
        } catch (MalformedURLException e) {
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    public URL getEdgeDockerURL() {
        try {
            log.info("Docker Edge url = " + System.getenv(EDGE));
            return new URL(System.getenv(EDGE));
        } catch (MalformedURLException e) {
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets the version by starting a remote session at the Chrome URL and reading the browser
     * version from the capabilities that session reports, then quitting it. Any failure, including
     * a bad URL from getChromeDockerURL, is logged at info level and turned into null, so callers
     * must handle a missing version.
     */
    public String getChromeVersion() {
        try {
            log.debug("Finding chrome version in docker");
            ChromeOptions chromeOptions = new ChromeOptions();
            DraralioRemoteWebDriver chromeDriver = new DraralioRemoteWebDriver(getChromeDockerURL(), chromeOptions);
            Capabilities chromeCapabilities = chromeDriver.getCapabilities();
            String chromeVersion = chromeCapabilities.getBrowserVersion();
            chromeDriver.quit();
            log.info("Chrome version in docker = " + chromeVersion);
            return chromeVersion;
        } catch (Exception e) {
            log.info("Error getting Chrome version: " + e.getMessage(), e);
            return null;
        }
    }

    public String getFirefoxVersion() {
        try {
            log.debug("Finding firefox version in docker");
            FirefoxOptions firefoxOptions = new FirefoxOptions();
            DraralioRemoteWebDriver firefoxDriver = new DraralioRemoteWebDriver(getFirefoxDockerURL(), firefoxOptions);
            Capabilities firefoxCapabilities = firefoxDriver.getCapabilities();
            String firefoxVersion = firefoxCapabilities.getBrowserVersion();
            firefoxDriver.quit();
            log.info("Firefox version in docker = " + firefoxVersion);
            return firefoxVersion;
        } catch (Exception e) {
            log.info("Error getting Firefox version: " + e.getMessage(), e);
            return null;
        }
    }

    public String getEdgeVersion() {
        try {
            log.debug("Finding edge version in docker");
            EdgeOptions edgeOptions = new EdgeOptions();
            DraralioRemoteWebDriver edgeDriver = new DraralioRemoteWebDriver(getEdgeDockerURL(), edgeOptions);
            Capabilities edgeCapabilities = edgeDriver.getCapabilities();
            String edgeVersion = edgeCapabilities.getBrowserVersion();
            edgeDriver.quit();
            log.info("Edge version in docker = " + edgeVersion);
            return edgeVersion;
        } catch (Exception e) {
            log.info("Error getting Edge version: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Uses the same variable as getChromeDockerURL. Both null and an empty value count as
     * disabled.
     */
    public boolean isChromeEnabled() {
        return StringUtils.isNotEmpty(System.getenv("CHROME"));
    }

    public boolean isFirefoxEnabled() {
        return StringUtils.isNotEmpty(System.getenv("FIREFOX"));
    }

    public boolean isEdgeEnabled() {
        return StringUtils.isNotEmpty(System.getenv("EDGE"));
    }
}
