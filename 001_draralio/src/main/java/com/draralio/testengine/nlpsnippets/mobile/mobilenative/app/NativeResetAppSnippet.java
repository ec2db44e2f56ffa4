package com.draralio.testengine.nlpsnippets.mobile.mobilenative.app;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.utilities.AdbUtil;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

/**
 * Resets an app by clearing its data on local Android devices, and otherwise by uninstalling and
 * reinstalling it.
 */
@Log4j2
public class NativeResetAppSnippet extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Reset app successfully";

    @Override
    public void execute() throws Exception {
        // The local path waits for the clear on its background thread; the step fails when the
        // clear did not succeed.
        if(InstallationService.isLocalDevice(getEnvSettings()) && getDriver() instanceof AndroidDriver) {
            log.info("local device execution ...");
            localDeviceReset();
            return;
        }
        uninstallApp();
        installApp();
        setSuccessMessage(SUCCESS_MESSAGE);
    }

    private void localDeviceReset() throws Exception {
        // Read before the thread starts so the lambda captures a fixed package value.
        final String appPackage = getAppPackage();
        log.info("resetting app in local execution with package {}", appPackage);
        File adbFile = AdbUtil.getAdbFile();
        // Clears the app data via adb on a separate thread and waits for it to end
        Thread reset = new Thread(() -> {
            // redirectErrorStream merges stderr into stdout, so one stream holds all adb output.
            ProcessBuilder pb = new ProcessBuilder(adbFile.getPath(), "shell", "pm", "clear", appPackage);
            pb.redirectErrorStream(true);
            try {
                Process process = pb.start();
                int exitCode = process.waitFor();
                if (exitCode == 0) {
                    log.info("Successfully resetted app with package: {}", appPackage);
                    setSuccessMessage(SUCCESS_MESSAGE);
                } else {
                    log.error("Reset app package failed with exit code: {}", exitCode);
                }
            } catch (IOException | InterruptedException e) {
                log.error("Failed to execute reset for package {}: {}", appPackage, e.getMessage(), e);
            }
        }, "failed to execute reset");
        reset.start();
        reset.join();
        if (getSuccessMessage() == null) {
            throw new TestEngineException("Failed to reset app with package " + appPackage);
        }
    }

    private void uninstallApp() {
        final String packageName = getAppPackage();
        log.info("uninstalling app with package {} as part of app reset", packageName);
        InstallationService.removeApp(getDriver(), packageName);
    }

    /**
     * Lookup order: the package recorded on the session, then the platform capability; null when
     * none is found.
     */
    private String getAppPackage() {
        Optional<String> packageName;
        packageName = Optional.empty();
        DriverManager driverManager = DriverManager.getDriverManager();
        if(driverManager != null) {
            packageName = driverManager.getDriver().getCurrentAppPackageName();
            if(packageName.isPresent()) {
                return packageName.get();
            }
        }
        if(getDriver() instanceof IOSDriver && getDriver().getCapabilities().getCapability("appium:bundleId") != null)
            return getDriver().getCapabilities().getCapability("appium:bundleId").toString();

        if(getDriver() instanceof AndroidDriver && getDriver().getCapabilities().getCapability("appium:appPackage") != null)
            return getDriver().getCapabilities().getCapability("appium:appPackage").toString();

        return null;
    }

    private void installApp() throws Exception {
        final String downloadURL = getAppPath();
        log.info("installing app with download url {} as part of app reset", downloadURL);
        InstallationService.installApp(getEnvSettings(), downloadURL, getDriver());
    }

    private String getAppPath() {
        log.info("getting app path for installation of app for reset command");
        // An app URL stored by the install step takes priority over any capability.
        Optional<String> appPath = DriverManager.getDriverManager().getDriver().getCurrentAppURL();
        if(appPath.isPresent()){
            return appPath.get();
        }
        List<WebDriverCapability> webDriverCapabilities = TestDeviceRunner.getRunnerEnvironmentEntity().getWebDriverSettings().getWebDriverCapabilities();
        log.info("web driver capabilities are {}", webDriverCapabilities.toString());
        // BrowserStack Android uses the pre-signed URL from the settings instead of the
        // capabilities.
        if (InstallationService.isBrowserStack(getEnvSettings()) && getDriver() instanceof AndroidDriver) {
            return getBSPreSignedUrl();
        }
        return getAppPathFromWebDriverCapabilities(webDriverCapabilities);
    }

    /**
     * A direct app capability wins over one from lab options; with several matches the last one
     * seen is kept, and the result may be empty or null.
     */
    private String getAppPathFromWebDriverCapabilities(List<WebDriverCapability> webDriverCapabilities) {
        log.info("getting appium app path from web driver capabilities");
        String appPathFromWebDriverCapabilities = "";
        String appPathFromLabOptions = "";
        for (WebDriverCapability webDriverCapability : webDriverCapabilities) {
            if (Objects.equals(webDriverCapability.getCapabilityName(), "app") ||
                    Objects.equals(webDriverCapability.getCapabilityName(), "appium:app")
                    || Objects.equals(webDriverCapability.getCapabilityName(), "ts:app")) {
                appPathFromWebDriverCapabilities = (String) webDriverCapability.getCapabilityValue();
            }
            if(isLabOptions(webDriverCapability.getCapabilityName())){
                appPathFromLabOptions = getAppPathFromLabOptions(webDriverCapability);
            }
        }
        if(!appPathFromWebDriverCapabilities.isEmpty()) {
            return appPathFromWebDriverCapabilities;
        }
        return appPathFromLabOptions;
    }

    private String getAppPathFromLabOptions(WebDriverCapability webDriverCapability) {
        log.info("getting app path from lab options");
        try {
            // A lab-options value that is not a map gives a ClassCastException, which is treated
            // as no app path.
            Map<String, Object> labOptions = (Map<String, Object>) webDriverCapability.getCapabilityValue();
            if (labOptions.containsKey("appium:app")) {
                return (String) labOptions.get("appium:app");
            }
            if (labOptions.containsKey("app")) {
                return (String) labOptions.get("app");
            }
            return null;
        } catch (ClassCastException e) {
            log.debug("class cast exception occurred while getting app path from lab options {}", e.getMessage());
            return null;
        }

    }

    private String getBSPreSignedUrl() {
        log.info("getting browser stack pre signed url");
        return TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getAppPreSignedUrl();
    }

    private boolean isLabOptions(String capabilityName) {
        return Objects.equals(capabilityName, "LT:options") ||
                Objects.equals(capabilityName, "bstack:options") ||
                Objects.equals(capabilityName, "sauce:options");
    }
}
