/*
 * Fills the runner's current session entity with details of a driver session: session id, the
 * result it belongs to, timestamps, device id and name, the platform's report URL and run ids. On
 * a backup or wildcard device the name comes from the live driver's capabilities. On a backup
 * device the device id comes from the first allocated backup retry. Otherwise both come from the
 * configured settings. For hybrid-lab web and mobile-web runs it also adds browser details to the
 * entity's metadata. The entity is changed in place on the runner, and nothing is sent from here.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.BackupDeviceRetryEntity;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.ResultEntityType;
import com.draralio.testengine.entity.TestPlanResultSessionEntity;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.sql.Timestamp;
import java.util.Map;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.WordUtils;
import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class TestPlanResultSessionService {
    /**
     * Capability keys tried in order by getDeviceNameFromDriver: the first two are read from the
     * driver's top-level capabilities, the third only for iOS native apps, and the fourth inside
     * the map stored under the "desired" capability.
     */
    private static final String BROWSER_STACK_DEVICE_FIELD_NAME = "device";
    private static final String SAUCE_LABS_DEVICE_FIELD_NAME = "testobject_device_name";
    private static final String LAMBDA_TEST_DEVICE_FIELD_NAME = "deviceName";
    private static final String DEVICE_FIELD_IN_DESIRED_CAPS = "deviceName";
    private static final String DESIRED_CAPABILITY_NAME = "desired";


    /**
     * Reads and writes the entity held by the runner, so a session entity must already be set
     * there before this is called.
     */
    public void populateSessionDetails(DriverSessionType driverSessionType, Long resultEntityId) {
        EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        TestPlanResultSessionEntity testPlanResultSessionEntity = TestDeviceRunner.getTestPlanResultSessionEntity();
        testPlanResultSessionEntity.setSessionId(DriverManager.getDriverSessionId());
        testPlanResultSessionEntity.setResultEntityId(resultEntityId);
        testPlanResultSessionEntity.setResultEntityType(getResultEntityTypeBySessionType(driverSessionType));
        testPlanResultSessionEntity.setSessionCreatedOn(new Timestamp(System.currentTimeMillis()));
        testPlanResultSessionEntity.setPlatformDeviceId(getPlatformDeviceId());
        // A device name is recorded only when one is configured, even on wildcard or backup runs
        // where the value actually stored comes from the driver.
        if (environmentEntity.getEnvSettings().getDeviceName() != null) {
            testPlanResultSessionEntity.setDeviceName(getDeviceName());
        }
        if (getPlatformAssetsEndpointUrl() != null) {
            testPlanResultSessionEntity.setPlatformAssetsEndpointUrl(getPlatformAssetsEndpointUrl().toString());
        }
        testPlanResultSessionEntity.setDeviceAllocatedOn(new Timestamp(System.currentTimeMillis()));
        testPlanResultSessionEntity.setIsExecutedOnBackupDevice(environmentEntity.isExecutedOnBackupDevice());
        testPlanResultSessionEntity.setExecutionRunId(environmentEntity.getExecutionRunId());
        testPlanResultSessionEntity.setEnvironmentRunId(environmentEntity.getEnvironmentResultId());

        // Browser details apply only when the lab type is Hybrid and the app is web or mobile web;
        // every other combination leaves the metadata untouched.
        if (ExecutionLabType.Hybrid.equals(environmentEntity.getExecutionLabType()) && (ApplicationType.isWebApplication(environmentEntity.getApplicationType()) || ApplicationType.isMobileWeb(environmentEntity.getApplicationType()))) {
            setBrowserDetails(environmentEntity);
        }
    }

    private void setBrowserDetails(EnvironmentEntity environmentEntity) {
        Map<String, Object> metaData = TestDeviceRunner.getTestPlanResultSessionEntity().getMetaData();
        String browserVersion = environmentEntity.getEnvSettings().getBrowserVersion();
        // Only the major version is kept, e.g. "120.0.6099" becomes "120"; a null or blank version
        // is stored as an empty string.
        browserVersion = StringUtils.isBlank(browserVersion) ? "" : browserVersion.split("\\.")[0];
        metaData.put("browserVersion", browserVersion);
        metaData.put("hybridBrowserDriverPath", environmentEntity.getEnvSettings().getHybridBrowserDriverPath());
    }

    /**
     * Returns the raw capability value, or null when there is no driver or no capabilities, so the
     * caller sets the URL only when the platform reported one.
     */
    private Object getPlatformAssetsEndpointUrl() {
        RemoteWebDriver remoteWebDriver = DriverManager.getRemoteWebDriver();
        return remoteWebDriver != null && remoteWebDriver.getCapabilities() != null
                ? remoteWebDriver.getCapabilities().getCapability("testobject_test_report_api_url") : null;
    }

    private String getDeviceName() {
        EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        // For a backup or wildcard device the configured name is not used; the name the driver
        // reports is taken instead, which can be null.
        if (environmentEntity.isExecutedOnBackupDevice() || environmentEntity.getEnvSettings().getIsWildCardDevice()) {
            return getDeviceNameFromDriver();
        } else {
            return environmentEntity.getEnvSettings().getDeviceName();
        }
    }

    private String getDeviceNameFromDriver() {
        EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        Object deviceNameObject = null;
        RemoteWebDriver remoteWebDriver = DriverManager.getRemoteWebDriver();
        if (remoteWebDriver == null) {
            log.debug(String.format("Getting empty driver for execution with device %s", environmentEntity.getEnvSettings().getDeviceName()));
            return null;
        }
        if (remoteWebDriver.getCapabilities().getCapability(SAUCE_LABS_DEVICE_FIELD_NAME) != null) {
            deviceNameObject = remoteWebDriver.getCapabilities().getCapability(SAUCE_LABS_DEVICE_FIELD_NAME);
        } else if (remoteWebDriver.getCapabilities().getCapability(BROWSER_STACK_DEVICE_FIELD_NAME) != null) {
            deviceNameObject = remoteWebDriver.getCapabilities().getCapability(BROWSER_STACK_DEVICE_FIELD_NAME);
        } else if (ApplicationType.isIOSNative(environmentEntity.getApplicationType()) && remoteWebDriver.getCapabilities().getCapability(LAMBDA_TEST_DEVICE_FIELD_NAME) != null) {
            deviceNameObject = remoteWebDriver.getCapabilities().getCapability(LAMBDA_TEST_DEVICE_FIELD_NAME);
        } else { //Checking Driver's desired caps
            deviceNameObject = getDeviceNameFromDriverDesiredCaps();
        }
        // Names containing iphone or ipad in any case are kept as reported; any other name gets
        // the first letter of each word upper-cased, e.g. "galaxy s21" becomes "Galaxy S21".
        if (deviceNameObject != null) {
            String deviceName = deviceNameObject.toString();
            boolean isIphoneOrIpad =
                    StringUtils.containsIgnoreCase(deviceName, "ipad") ||
                            StringUtils.containsIgnoreCase(deviceName, "iphone");
            if (!isIphoneOrIpad) {
                deviceName = WordUtils.capitalize(deviceName);
            }
            return deviceName;
        }
        return null;
    }

    private String getDeviceNameFromDriverDesiredCaps() {
        // Looks the driver up again and relies on getDeviceNameFromDriver having already returned
        // when it was null.
        Map desiredCapabilityMap = (Map) DriverManager.getRemoteWebDriver().getCapabilities().getCapability("desired");
        if (desiredCapabilityMap == null) return null;
        return desiredCapabilityMap.get(DEVICE_FIELD_IN_DESIRED_CAPS) != null ? desiredCapabilityMap.get(DEVICE_FIELD_IN_DESIRED_CAPS).toString() : null;
    }

    private Long getPlatformDeviceId() {
        EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        Long deviceId = null;
        // On a backup device the id comes from the first retry flagged as allocated; if none is
        // flagged the id stays null.
        if (environmentEntity.isExecutedOnBackupDevice()) {
            BackupDeviceRetryEntity executedBackupDevice = getExecutedBackupDevice();
            if (executedBackupDevice != null) {
                deviceId = executedBackupDevice.getPlatformDeviceId();
            }
        } else {
            deviceId = environmentEntity.getEnvSettings().getPlatformDeviceId();
        }
        return deviceId;
    }

    private ResultEntityType getResultEntityTypeBySessionType(DriverSessionType driverSessionType) {
        switch (driverSessionType) {
            case TEST_CASE_SESSION:
                return ResultEntityType.TEST_CASE_RESULT;
            case TEST_SUITE_SESSION:
                return ResultEntityType.TEST_SUITE_RESULT;
            case ENVIRONMENT_SESSION:
                return ResultEntityType.ENVIRONMENT_RESULT;
            // Any other session type is logged and yields null, leaving the entity's result type
            // null.
            default:
                log.error("Unknown driver session type value provided - " + driverSessionType);
                return null;
        }
    }


    private BackupDeviceRetryEntity getExecutedBackupDevice() {
        // When more than one retry is flagged as allocated, stream order decides which one is
        // used.
        Optional<BackupDeviceRetryEntity> backupDeviceRetry = TestDeviceRunner.getRunnerEnvironmentEntity().getBackupDeviceRetries().stream().filter(BackupDeviceRetryEntity::getIsDeviceAllocated).findFirst();
        return backupDeviceRetry.orElse(null);
    }

}
