package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.settings;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

/**
 * Base for toggling a named switch in the Settings app; subclasses call activateSettingsApp,
 * navigateToSettingByName, setSwitchState, then returnToParentApp.
 */
@Log4j2
public abstract class SettingsAppNLPSnippet extends ElementNlpSnippet {

    private static final String FAILURE_MESSAGE = "Unable to switch on setting in settings app.<br>" +
            "Alternatively, add steps for opening settings and navigating to the desired toggle.<br>" +
            "1. Open application with bundle id <test data> (Ex: com.apple.Preferences)<br>" +
            "2. Tap on <element> (Ex: {name:SettingName})<br>" +
            "3. Tap on <element> (Ex: {Xpath://XCUIElementTypeSwitch[@name='SettingName']})";

    protected void activateSettingsApp() {
        ((IOSDriver) getDriver()).activateApp("com.apple.Preferences");
    }

    protected void navigateToSettingByName(String name) {
        WebElement element = getDriver().findElement(By.name(name));
        element.click();
    }

    /**
     * Up to six rounds, each trying the named switch and then any switch; the counter advances
     * only when both fail, and null is returned after six failures.
     */
    protected String getSettingSwitchValue(String settingName) {
        int i = 0;
        while (i < 6) {
            try {
                return getDriver().findElement(By.xpath("//XCUIElementTypeSwitch[@name='" + settingName + "']"))
                        .getAttribute("value");
            } catch (Exception e) {
                try {
                    return getDriver().findElement(By.xpath("//XCUIElementTypeSwitch"))
                            .getAttribute("value");
                } catch (Exception e1) {
                    i++;
                }
            }
        }
        return null;
    }

    protected void setSwitchState(String settingName, boolean enable) {
        String switchValue = getSettingSwitchValue(settingName);
        // A missing switch fails the step.
        if (switchValue == null) {
            log.warn("Could not find switch for setting: {}", settingName);
            throw new NoSuchElementException("Could not find switch for setting: " + settingName);
        }
        boolean isOn = "1".equals(switchValue);
        // Clicks only when the current state differs from the requested one, so repeating the step
        // does nothing.
        if ((enable && !isOn) || (!enable && isOn)) {
            try {
                clickSwitch(settingName);
                String deviceName = (String) getDriver().getCapabilities().getCapability("deviceName");
                clickSettingsBackButtonIfNeeded(deviceName);
            } catch (Exception e) {
                log.warn("Failed to toggle {} switch, retrying fallback.", settingName, e);
                // The fallback taps the first switch on the screen and skips the back navigation.
                clickSwitchFallback();
            }
        }
    }

    private void clickSwitch(String settingName) {
        getDriver().findElement(By.xpath("//XCUIElementTypeSwitch[@name='" + settingName + "']")).click();
    }

    private void clickSwitchFallback() {
        getDriver().findElement(By.xpath("//XCUIElementTypeSwitch")).click();
    }

    private void clickSettingsBackButtonIfNeeded(String deviceName) {
        // A null deviceName skips the back button, and its failures are ignored so they never
        // trigger the fallback click.
        if (deviceName != null && deviceName.contains("iPhone")) {
            try {
                getDriver().findElement(By.xpath("//XCUIElementTypeButton[@name='Settings']")).click();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    protected void returnToParentApp(String message) {
        String parentAppBundleID = (String) getDriver().getCapabilities().getCapability("bundleId");
        log.info("Parent App bundle ID: {}", parentAppBundleID);
        if (parentAppBundleID != null) {
            try {
                ((IOSDriver) getDriver()).activateApp(parentAppBundleID);
            } catch (Exception e) {
                log.error("Unable to switch to parent App:", e);
                // The success message is changed only when the switch back fails; a null bundleId
                // leaves the app in Settings without a hint.
                setSuccessMessage(message + "<br>If the app is not redirected, manually open with bundle id <test data>");
            }
        }
    }

    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        setErrorMessage(FAILURE_MESSAGE + "<br>" + getErrorMessage());
    }
}
