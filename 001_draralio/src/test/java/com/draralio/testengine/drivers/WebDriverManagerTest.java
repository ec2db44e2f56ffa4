package com.draralio.testengine.drivers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.drivers.web.custom.DraralioChromeDriver;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.remote.RemoteWebDriver;

class WebDriverManagerTest {
    private static final String CHROMEDRIVER = "/usr/bin/chromedriver";

    @AfterEach
    void clear() {
        DriverManager.clearAllThreadLocals();
        TestDeviceRunner.clearAllTestDeviceThreadLocals();
    }

    @Test
    void opensAndQuitsAHeadlessChromiumSessionForAWebEnvironment() throws Exception {
        assumeTrue(new File(CHROMEDRIVER).canExecute(), "needs Debian's chromium-driver");
        // A Hybrid (local browser) web environment as the cloud API sends it.
        EnvironmentEntity environment = new ObjectMapperService().parseJson("""
            {"environmentResultId": 41, "executionRunId": 7, "applicationType": "WebApplication",
             "executionLabType": "Hybrid", "isHeadless": true, "runInWebDebug": false, "runInMobileDebug": false,
             "envSettings": {"browser": "GOOGLECHROME", "isHeadless": true, "runInWebDebug": false,
                             "hybridBrowserDriverPath": "%s", "tenantId": "t1", "jwtApiKey": "k"},
             "webDriverSettings": {"webDriverCapabilities": [{"capabilityName": "goog:chromeOptions",
                 "capabilityValue": {"args": ["--no-sandbox", "--disable-dev-shm-usage"]}}]}}
            """.formatted(CHROMEDRIVER), EnvironmentEntity.class);
        TestDeviceRunner.setRunnerEnvironmentEntity(environment);

        DriverManager.getDriverManager(environment.getApplicationType(), null, 41L, DriverSessionType.ENVIRONMENT_SESSION);
        RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
        assertInstanceOf(DraralioChromeDriver.class, driver);
        driver.get("data:text/html,<title>engine</title>");
        assertEquals("engine", driver.getTitle());
        assertEquals(Boolean.TRUE, driver.getCapabilities().getCapability("acceptInsecureCerts"));

        DriverManager.getDriverManager().endSession();
        assertNull(DriverManager.getDriverManager());
        assertThrows(WebDriverException.class, driver::getTitle);
    }
}
