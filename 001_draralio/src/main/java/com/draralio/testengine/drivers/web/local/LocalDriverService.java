/*
 * Creates local browser drivers for Chrome, Edge, Firefox, Safari and Internet Explorer, shared
 * through a single static instance. Each create method gets a port from a new
 * WebDriverPortManagementService and builds the browser's Selenium driver service bound to that
 * port. It then wraps the service and the caller's options in the matching Draralio driver class.
 * All five methods are synchronized on the instance, so driver creations through it run one at a
 * time. The IE path also applies trace logging to its builder before building.
 */
package com.draralio.testengine.drivers.web.local;

import com.draralio.testengine.drivers.web.custom.DraralioChromeDriver;
import com.draralio.testengine.drivers.web.custom.DraralioEdgeDriver;
import com.draralio.testengine.drivers.web.custom.DraralioFirefoxDriver;
import com.draralio.testengine.drivers.web.custom.DraralioInternetExplorerDriver;
import com.draralio.testengine.drivers.web.custom.DraralioSafariDriver;
import com.draralio.testengine.drivers.web.ports.WebDriverPortManagementService;
import com.draralio.testengine.exceptions.TestEngineException;

import lombok.Data;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.edge.EdgeDriverService;
import org.openqa.selenium.edge.EdgeOptions;
import org.openqa.selenium.firefox.FirefoxDriverService;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.firefox.GeckoDriverService;
import org.openqa.selenium.ie.InternetExplorerDriverService;
import org.openqa.selenium.ie.InternetExplorerOptions;
import org.openqa.selenium.safari.SafariDriverService;
import org.openqa.selenium.safari.SafariOptions;
import org.springframework.stereotype.Service;

@Data
@Service
@Log4j2
public class LocalDriverService {

    /**
     * Created eagerly when the class loads; the private constructor keeps outside code from making
     * other instances.
     */
    private static final LocalDriverService INSTANCE = new LocalDriverService();

    public static LocalDriverService getInstance() {
        return INSTANCE;
    }

    private LocalDriverService() {
    }

    public synchronized DraralioChromeDriver createChromeDriver(ChromeOptions options) throws TestEngineException {
        log.debug("Creating chrome driver with options {}", options);
        // A fresh port service is made on every call, and the port request, service build and
        // driver construction all happen while this instance's lock is held.
        WebDriverPortManagementService driverPortManagementService = new WebDriverPortManagementService();
        int port = driverPortManagementService.getFreePort();
        // Only the port is set; executable lookup and logging are left at the builder's defaults.
        ChromeDriverService chromeDriverService = new ChromeDriverService.Builder().usingPort(port).build();

        return new DraralioChromeDriver(chromeDriverService, options);
    }

    public synchronized DraralioEdgeDriver createEdgeDriver(EdgeOptions options) throws TestEngineException {
        log.debug("Creating edge driver with options {}", options);
        WebDriverPortManagementService driverPortManagementService = new WebDriverPortManagementService();
        int port = driverPortManagementService.getFreePort();
        EdgeDriverService edgeDriverService = new EdgeDriverService.Builder().usingPort(port).build();

        return new DraralioEdgeDriver(edgeDriverService, options);
    }

    public synchronized DraralioFirefoxDriver createFirefoxDriver(FirefoxOptions options) throws TestEngineException {
        log.debug("Creating firefox driver with options {}", options);
        WebDriverPortManagementService driverPortManagementService = new WebDriverPortManagementService();
        int port = driverPortManagementService.getFreePort();
        // The Gecko builder is used, and its result is held as the FirefoxDriverService the
        // Firefox driver constructor takes.
        FirefoxDriverService firefoxDriverService = new GeckoDriverService.Builder().usingPort(port).build();

        return new DraralioFirefoxDriver(firefoxDriverService, options);
    }

    public synchronized DraralioSafariDriver createSafariDriver(SafariOptions options) throws TestEngineException {
        log.debug("Creating safari driver with options {}", options);
        WebDriverPortManagementService driverPortManagementService = new WebDriverPortManagementService();
        int port = driverPortManagementService.getFreePort();
        SafariDriverService safariDriverService = new SafariDriverService.Builder().usingPort(port).build();

        return new DraralioSafariDriver(safariDriverService, options);
    }

    public synchronized DraralioInternetExplorerDriver createIEDriver(InternetExplorerOptions options) throws TestEngineException {
        log.debug("Creating ie driver with options {}", options);
        WebDriverPortManagementService driverPortManagementService = new WebDriverPortManagementService();
        int port = driverPortManagementService.getFreePort();
        // The builder is kept in a variable rather than built at once, because trace logging must
        // be applied before build().
        InternetExplorerDriverService.Builder ieBuilder = new InternetExplorerDriverService.Builder().usingPort(port);
        // The port is passed so it appears in the log file name; if no log file can be prepared,
        // the service is still built, with silent mode off and no log file.
        IEDriverLogService.applyTraceLogging(ieBuilder, port);
        InternetExplorerDriverService ieDriverService = ieBuilder.build();

        return new DraralioInternetExplorerDriver(ieDriverService, options);
    }
}
