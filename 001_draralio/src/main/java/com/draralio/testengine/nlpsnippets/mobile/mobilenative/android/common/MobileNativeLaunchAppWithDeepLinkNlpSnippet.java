/*
 * Fills in the Android parts of the deep-link launch: the app identifier is the session's
 * appium:appPackage capability, and the link is opened through Appium's deepLink script with the
 * URL and that package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.common;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.LaunchAppWithDeepLinkSnippet;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeLaunchAppWithDeepLinkNlpSnippet extends LaunchAppWithDeepLinkSnippet {

  @Override
  protected String getAppIdentifier() {
    Object appPackage = getDriver().getCapabilities().getCapability("appium:appPackage");
    // Returns null rather than throwing when the session has no appPackage capability.
    return appPackage != null ? appPackage.toString() : null;
  }

  @Override
  protected String getAppIdentifierErrorMessage() {
    return "appPackage is null... Cannot launch App";
  }

  @Override
  protected void executeDeepLink(String deepLinkUrl, String appIdentifier) {
    // Map.of rejects null values, so a null URL or identifier throws NullPointerException before
    // the script is sent.
    getDriver().executeScript("mobile: deepLink", Map.of("url", deepLinkUrl, "package", appIdentifier));
  }
}
