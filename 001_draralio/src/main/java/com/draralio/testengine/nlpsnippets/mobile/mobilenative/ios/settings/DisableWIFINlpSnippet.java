/*
 * Turns Wi-Fi off by opening the Settings app by bundle id, tapping the Wi-Fi entry, reading the
 * switch value and tapping the switch only when it reads "1", then reactivating the app named in
 * the session's bundleId capability. Each switch lookup first tries the switch named for Wi-Fi and
 * falls back to the first switch on the page. Any exception is reported with the long manual-steps
 * message placed before the inherited error text.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.settings;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

@Log4j2
public class DisableWIFINlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully disabled WIFI.";
  private static final String FAILURE_MESSAGE = "Unable to switch off WIFI in settings app.<br>" +
      "Alternatively you can add steps for opening settings app and navigate to WIFI. Below are the test steps.<br>" +
      "1.Open application with bundle id <test data> (Ex:com.apple.Preferences for settings app)<br>" +
      "2.Tap on <element> (Ex XPATH Locator-{name:Wi-Fi})" +
      "3.Tap on <element> (Ex XPATH Locator-{Xpath://XCUIElementTypeSwitch[@name='Wi-Fi']})";

  @Override
  protected void execute() throws Exception {
    ((IOSDriver) getDriver()).activateApp("com.apple.Preferences");
    WebElement wifiSettingsElement = getDriver().findElement(By.name("Wi-Fi"));
    wifiSettingsElement.click();
    String switchValue = null;
    // Up to six attempts are made to read the switch value, and the loop stops at the first
    // non-null value.
    for (int i = 0; i < 6; i++) {
      try {
        switchValue = getDriver().findElement(By.xpath("//XCUIElementTypeSwitch[@name=\"Wi\u2011Fi\"]")).getAttribute("value");
      } catch (Exception e) {
        switchValue = getDriver().findElement(By.xpath("//XCUIElementTypeSwitch")).getAttribute("value");
      }
      if (switchValue != null) {
        break;
      }
    }
    // A value of "1" means the switch is on; any other value leaves it untouched, so Wi-Fi that is
    // already off still ends in success.
    if (switchValue.equals("1")) {
      String deviceName = (String) getDriver().getCapabilities().getCapability("deviceName");
      try {
        getDriver().findElement(By.xpath("//XCUIElementTypeSwitch[@name=\"Wi\u2011Fi\"]")).click();
        // On devices whose deviceName contains "iPhone", the Settings back button is tapped after
        // the toggle.
        if (deviceName.contains("iPhone")) {
          getDriver().findElement(By.xpath("//XCUIElementTypeButton[@name=\"Settings\"]")).click();
        }
      } catch (Exception e) {
        getDriver().findElement(By.xpath("//XCUIElementTypeSwitch")).click();
        if (deviceName.contains("iPhone")) {
          getDriver().findElement(By.xpath("//XCUIElementTypeButton[@name=\"Settings\"]")).click();
        }
      }
    }
    String parentAppBundleID = (String) getDriver().getCapabilities().getCapability("bundleId");
    log.info("Parent App bundle ID:" + parentAppBundleID);
    boolean appRedirected = false;
    // If there is no bundleId capability or activation throws, the success message gains a hint to
    // reopen the app manually.
    if (parentAppBundleID != null) {
      try {
        ((IOSDriver) getDriver()).activateApp(parentAppBundleID);
        appRedirected = true;
      } catch (Exception e) {
        log.error("Unable to switch to parent App:", e);
      }
    }
    setSuccessMessage(SUCCESS_MESSAGE);
    if (!appRedirected)
      setSuccessMessage(String.format("%s<br>If the app is not redirected to parent APP, use below step<br>" +
          "Open application with bundle id <test data>",SUCCESS_MESSAGE));
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    setErrorMessage(FAILURE_MESSAGE + "<br>" + getErrorMessage());
  }
}
