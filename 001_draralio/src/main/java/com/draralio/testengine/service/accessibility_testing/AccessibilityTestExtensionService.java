package com.draralio.testengine.service.accessibility_testing;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.TestCaseResultMetricEntity;
import com.draralio.testengine.enums.AccessibilityTestingType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.Browser;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Talks to the accessibility browser extension through DOM custom events. It only acts when
 * accessibility testing is enabled and uses the URL-based approach.
 */
@Log4j2
public class AccessibilityTestExtensionService {
    /**
     * Any failure, including an interrupt, is logged and swallowed so test setup continues without
     * extension data.
     */
    public void initialize() {
        try {
            setExtensionData();
        } catch (Exception e) {
            log.error("Failed to set extension data {}", e.getMessage(), e);
        }
    }

    private void setExtensionData() throws TestEngineException, InterruptedException {
        EnvironmentSettings environmentSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        if(!isURLBasedAccessibilityTestEnabled(environmentSettings)) return;

        // Up to 3 attempts with a 2 second pause between them. After three false replies the
        // method returns without error.
        int extensionDataRetryCount = 3;
        Long testCaseResultId = TestCaseStateService.getCurrentTestCase().getTestCaseResultId();
        String jwt = environmentSettings.getAccessibilityApiKey();
        String serverUrl = environmentSettings.getServerUrl();
        Long executionResultId = environmentSettings.getExecutionRunId();
        // Values are spliced into single-quoted JS strings unescaped, so a quote inside any of
        // them breaks the script. The listener is registered after dispatch, so the extension must
        // answer asynchronously for the promise to resolve.
        String configEventObj = "return new Promise((resolve, reject) => {" +
                "    const configValue = {" +
                "        testcaseResultId: '" + testCaseResultId + "'," +
                "        executionResultId: '" + executionResultId + "'," +
                "        jwt: '" + jwt + "'," +
                "        serverUrl: '" + serverUrl + "'" +
                "    };" +
                "    document.dispatchEvent(new CustomEvent('configEvent', { detail: configValue }));" +
                "    document.addEventListener('dataReceived', function(event) {" +
                "        resolve(event.detail.dataReceived);" +
                "    });" +
                "});";

        RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
        // Must run before the config event is sent, so the extension has been reloaded and is
        // listening.
        runPreRequisitesForFirefox(driver);
        for (int retryIndex = 0; retryIndex < extensionDataRetryCount; retryIndex++) {
            Object dataReceived = driver.executeScript(configEventObj);
            if (dataReceived instanceof Boolean && (Boolean) dataReceived) {
                return;
            }
            // Anything other than a Boolean, including null, counts as a protocol failure and
            // stops retrying at once.
            if( ! (dataReceived instanceof  Boolean)){
                throw new TestEngineException("Failed to get received data status from extension");
            }
            Thread.sleep(2000);
        }
    }

    private void runPreRequisitesForFirefox(RemoteWebDriver driver) {
        // Navigates away from the page under test to Firefox's debugging page. It relies on an
        // English "Reload" button being present after a fixed 3 second wait.
        if (driver.getCapabilities().getBrowserName().equals(Browser.FIREFOX.browserName())) {
                driver.navigate().to("about:debugging#/runtime/this-firefox");
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                WebElement reloadButton = driver.findElement(By.xpath("//button[contains(text(), 'Reload')]"));
                reloadButton.click();
        }
    }

    /**
     * Polls the extension queue up to 10 times and marks the metric completed once it reports
     * empty. If the queue is still not empty after all polls, it returns without marking it.
     */
    @TimeIt(key = "Waiting for accessibility test to complete")
    public void waitForAccessibilityTestToComplete(TestCaseResultMetricEntity testCaseResultMetricEntity) throws TestEngineException, InterruptedException {
        EnvironmentSettings environmentSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        if(!isURLBasedAccessibilityTestEnabled(environmentSettings)) {
            log.debug("Exit early if accessibility test is not enabled and application type is web application");
            return;
        }
        RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
        int checkCountConstant = 10;
        // Integer division spreads the grace period over 10 polls, e.g. 30000 gives 3000 per poll.
        // The value is passed to Thread.sleep as milliseconds, and anything under 10 yields 0.
        int timeToCheckAfterSeconds = (environmentSettings.getAccessibilityTestTerminationGracePeriod() / checkCountConstant);

        for (int retryIndex = 0; retryIndex < checkCountConstant; retryIndex++) {
            // The response arrives asynchronously, so the next read may see the result left by an
            // earlier poll, or nothing on the first poll.
            driver.executeScript("document.dispatchEvent(new CustomEvent('queueStatusEvent'));" +
                    "document.addEventListener('queueStatusResponseEvent', function(event) {" +
                    "    window.queueStatusResult = event.detail;" +
                    "});");

            // Null until the extension has answered once, so an early poll waits and reads again.
            Map<String, Object> queueStatus = (Map<String, Object>) driver.executeScript("return window.queueStatusResult;");
            if (queueStatus != null && queueStatus.get("isQueueEmpty") instanceof Boolean && (Boolean) queueStatus.get("isQueueEmpty")) {
                testCaseResultMetricEntity.setIsAccessibilityTestCompleted(true);
                return;
            }
            if(queueStatus != null && ! (queueStatus.get("isQueueEmpty") instanceof  Boolean)) throw new TestEngineException("Failed to get queue status from extension");

            Thread.sleep(timeToCheckAfterSeconds);
        }
    }

    private boolean isURLBasedAccessibilityTestEnabled(EnvironmentSettings environmentSettings) {
        // Unboxes the enabled flag, so a null flag throws instead of returning false.
        return (environmentSettings.getIsAccessibilityTestEnabled() && AccessibilityTestingType.URL_BASED_APPROACH.equals(environmentSettings.getAccessibilityType()));
    }
}
