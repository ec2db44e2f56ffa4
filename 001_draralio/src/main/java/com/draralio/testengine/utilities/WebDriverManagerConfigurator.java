package com.draralio.testengine.utilities;

import io.github.bonigarcia.wdm.WebDriverManager;

import lombok.experimental.UtilityClass;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;

/**
 * WebDriverManager settings shared by the drivers that download a browser driver: downloads go
 * through the environment's asset proxy when one is set.
 */
@Log4j2
@UtilityClass
public class WebDriverManagerConfigurator {
  private static final String IE_DRIVER_ZIP = "IEDriverServer_Win32_4.14.0.zip";

  /**
   * WebDriverManager reads the wdm.* system properties when it resolves, so this must run before
   * setup().
   */
  public static void configureWebDriverManagerPropertiesForBrowser(String browser, String assetProxyUrl) {
    if (StringUtils.isBlank(assetProxyUrl)) {
      System.clearProperty("wdm.proxy");
      return;
    }
    log.debug("Downloading the {} driver through proxy {}", browser, assetProxyUrl);
    System.setProperty("wdm.proxy", assetProxyUrl.trim());
  }

  /**
   * Resolves (downloading into cachePath when needed) the chromedriver matching browserVersion, or
   * the installed Chrome when no version is given; returns its path.
   */
  public static String resolveCompatibleChromeDriver(String cachePath, String browserVersion, String assetProxyUrl) {
    configureWebDriverManagerPropertiesForBrowser("chrome", assetProxyUrl);
    WebDriverManager chromeDriver = WebDriverManager.chromedriver();
    if (StringUtils.isNotBlank(cachePath)) {
      chromeDriver.cachePath(cachePath);
    }
    if (StringUtils.isNotBlank(browserVersion)) {
      chromeDriver.browserVersion(browserVersion);
    }
    chromeDriver.setup();
    log.debug("Resolved chromedriver {}", chromeDriver.getDownloadedDriverPath());
    return chromeDriver.getDownloadedDriverPath();
  }

  public static String getIeDriverDownloadUrlForIEMode(String assetProxyUrl) {
    return StringUtils.removeEnd(assetProxyUrl.trim(), "/") + "/" + IE_DRIVER_ZIP;
  }
}
