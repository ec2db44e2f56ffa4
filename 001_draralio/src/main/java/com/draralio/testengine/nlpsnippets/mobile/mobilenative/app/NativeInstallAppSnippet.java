/*
 * Installs an app from the location in the app-path test data property, falling back to the plain
 * test data when that property is null, then reports success; InstallationService performs the
 * install with the environment settings and driver.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.app;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

import java.util.Optional;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class NativeInstallAppSnippet extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "App Installed successfully";

    @Override
    public void execute() throws Exception {
        String downloadURL = getTestDataPropertiesEntity("app-path").getTestDataValue();
        if(null !=  DriverManager.getDriverManager()) {
            DriverManager.getDriverManager().getDriver().setCurrentAppURL(Optional.ofNullable(downloadURL));
        }
        // The URL is recorded above before this fallback, so a null property stores an empty
        // Optional even when plain test data supplies the location.
        downloadURL = downloadURL == null ? getTestData() : downloadURL;

        log.info("download url for install app is {}", downloadURL);
        InstallationService.installApp(getEnvSettings(), downloadURL, getDriver());
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
