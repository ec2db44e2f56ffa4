package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.settings;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Turns Wi-Fi on in the Settings app, then returns to the app under test.
 */
public class EnableWIFINlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully enabled WIFI.";

  @Override
  protected void execute() throws Exception {
    IOSDriver driver = (IOSDriver) getDriver();
    driver.activateApp("com.apple.Preferences");
    driver.findElement(By.name("Wi-Fi")).click();
    WebElement wifiSwitch = driver.findElement(By.xpath("//XCUIElementTypeSwitch"));
    // "1" means on; a switch that is already on is left as it is.
    if (!"1".equals(wifiSwitch.getAttribute("value"))) {
      wifiSwitch.click();
    }
    String bundleId = (String) driver.getCapabilities().getCapability("bundleId");
    if (bundleId != null) {
      driver.activateApp(bundleId);
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
