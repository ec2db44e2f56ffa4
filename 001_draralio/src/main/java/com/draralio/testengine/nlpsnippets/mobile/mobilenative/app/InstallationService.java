package com.draralio.testengine.nlpsnippets.mobile.mobilenative.app;

import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.DraralioLabType;
import com.draralio.testengine.mobile.installer.ios.IOSAppInstaller;
import com.draralio.testengine.runners.TestDeviceRunner;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.util.Map;
import java.util.Objects;

import lombok.extern.log4j.Log4j2;

/**
 * Static helpers that pick the install and remove path from the lab type in the environment
 * settings and from the driver class.
 */
@Log4j2
public class InstallationService {

    /**
     * Either key can mark a LambdaTest run; "mobileExecutionModel" may hold the enum name or the
     * code "4". Missing keys give false.
     */
    private static boolean isLambdaTest(Map<String, String> envSettings) {
        String mobileExecutionModel = envSettings.get("mobileExecutionModel");
        String executionLabType = envSettings.get("executionLabType");

        Boolean isExecutionLabTypeLambda = Objects.equals(executionLabType, DraralioLabType.LambdaTest.name());
        Boolean isMobileExecutionModalLambda = Objects.equals(mobileExecutionModel, DraralioLabType.LambdaTest.name()) ||
                Objects.equals(mobileExecutionModel, "4");

        return isExecutionLabTypeLambda || isMobileExecutionModalLambda;
    }

    /**
     * Same rule as for LambdaTest, but for BrowserStack with the model code "2".
     */
    protected static boolean isBrowserStack(Map<String, String> envSettings) {
        String mobileExecutionModel = envSettings.get("mobileExecutionModel");
        String executionLabType = envSettings.get("executionLabType");

        Boolean isExecutionLabTypeBS = Objects.equals(executionLabType, DraralioLabType.BrowserStack.name());
        Boolean isMobileExecutionModalBS = Objects.equals(mobileExecutionModel, DraralioLabType.BrowserStack.name()) ||
                Objects.equals(mobileExecutionModel, "2");

        return isExecutionLabTypeBS || isMobileExecutionModalBS;
    }

    protected static boolean isLocalDevice(Map<String,String> envSettings) {
        // A missing "executionLabType" gives false, as in the two lab checks above.
        boolean isLocalDevice = Objects.equals(envSettings.get("executionLabType"), ExecutionLabType.Hybrid.name());
        log.info("checking whether execution is of localDevice type {}", isLocalDevice);
        return isLocalDevice;
    }

    protected static void installApp(Map<String, String> envSettings, String downloadURL, AppiumDriver driver) throws Exception {
        log.info("[INSTALL NLP LOG] - The download URL is {}", downloadURL);
        log.info("[INSTALL NLP LOG] - The LambdaTest Lab verification Value is {}", isLambdaTest(envSettings));

        // LambdaTest installs through a vendor script command, so the driver's own install is
        // skipped there.
        if (isLambdaTest(envSettings)) {
            log.info("[INSTALL NLP LOG] - Inside LambdaTest Command");
            String lambdaTestCommand = new String("lambda-install-app=" + downloadURL);
            driver.executeScript(lambdaTestCommand);
        } else {
            log.info("[INSTALL NLP LOG] - Inside Normal Command");
            if (driver instanceof AndroidDriver) {
                log.info("inside android install ");
                ((AndroidDriver) driver).installApp(downloadURL);
            } else if(isLocalDevice(envSettings)){
                log.info("Inside localDevice execution");
                EnvironmentSettings environmentSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
                Boolean isEmulator = environmentSettings.getIsEmulator();
                IOSAppInstaller iosAppInstaller = new IOSAppInstaller(isEmulator);
                iosAppInstaller.handleAppInstallation(downloadURL, environmentSettings.getDeviceUniqueId());
            } else {
                ((IOSDriver) driver).installApp(downloadURL);
            }
        }
    }

    /**
     * Any driver that is not Android is cast to IOSDriver, so other driver types fail with
     * ClassCastException.
     */
    protected static void removeApp(AppiumDriver driver, String testData) {
        if (driver instanceof AndroidDriver) {
            ((AndroidDriver) driver).removeApp(testData);
        } else {
            ((IOSDriver) driver).removeApp(testData);
        }
    }
}
