/*
 * Prepares Appium capabilities for browser sessions on Android and then opens the session. In
 * hybrid runs it adds the base capabilities and native web screenshots, then branches on the
 * configured browser. Firefox gets a geckodriver downloaded by WebDriverManager, Gecko automation
 * settings, and moz:firefoxOptions aimed at the device udid found in appium:options. Any other
 * value, including a blank one, takes the Chrome path with a resolved chromedriver. Capabilities
 * pile up in the inherited capabilities list, and the create methods turn the final
 * DesiredCapabilities into a standard Android driver stored in remoteWebDriver.
 */
package com.draralio.testengine.drivers.mobile;

import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.mobile.custom.MobileDriverFactory;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.utilities.WebDriverManagerConfigurator;

import io.appium.java_client.android.options.UiAutomator2Options;
import io.github.bonigarcia.wdm.WebDriverManager;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;

@Log4j2
@EqualsAndHashCode(callSuper = true)
@Data
/**
 * Offers methods related to Mobile Web Android Driver
 */
public class AndroidWebDriver extends MobileDriver {

    /**
     * The match ignores case and surrounding spaces, so " firefox " counts. Null or blank input
     * returns false and leads to the Chrome branch.
     */
    private static boolean isFirefox(String browser) {
        return StringUtils.isNotBlank(browser) && "Firefox".equalsIgnoreCase(browser.trim());
    }

    /**
     * Get current platform name based on OS
     * @return platform name (mac, windows, linux)
     */
    private String getCurrentPlatformName() {
        // This reads the JVM host's os.name and matches by substring. For example, "Mac OS X"
        // gives mac and "Windows 11" gives windows. Any other name falls through to linux.
        String osName = System.getProperty("os.name").toLowerCase();
        if (osName.contains("mac")) {
            return "mac";
        } else if (osName.contains("win")) {
            return "windows";
        } else {
            return "linux";
        }
    }

    /**
     * Set Hybrid Execution Capabilities
     */
    @Override
    protected void setHybridCapabilities() throws TestEngineException, MalformedURLException {
        super.setHybridCapabilities();
        // This is added before the browser branch, so Firefox and Chrome sessions both carry it.
        capabilities.add(new WebDriverCapability("appium:nativeWebScreenshot", Boolean.TRUE));

        String browser = settings.getBrowser();
        if (isFirefox(browser)) {
            setFirefoxCapabilities();
        } else {
            setChromeCapabilities();
        }
    }

    /**
     * Set Firefox/Gecko driver capabilities using WebDriverManager
     */
    private void setFirefoxCapabilities() {
        // Any Throwable is logged and swallowed. A failure partway through keeps whatever was
        // already added; for example, the gecko executable can be set while the Firefox options
        // are not.
        try {
            WebDriverManager wdm = WebDriverManager.firefoxdriver()
                    .cachePath(settings.getMobileWebDriverExecutableDir())
                    .driverVersion(settings.getBrowserVersion());
            
            // Proxy properties are set after the builder is created but before setup(), the call
            // that resolves and downloads the driver.
            WebDriverManagerConfigurator.configureWebDriverManagerPropertiesForBrowser(
                    "firefox", settings.getAssetProxyUrl());
            wdm.setup();
            
            // The executable path is passed only when a cache directory is configured and setup
            // reported a downloaded path.
            if (settings.getMobileWebDriverExecutableDir() != null && wdm.getDownloadedDriverPath() != null) {
                capabilities.add(new WebDriverCapability("appium:geckodriverExecutable", 
                        wdm.getDownloadedDriverPath()));
            }
            
            capabilities.add(new WebDriverCapability("platformName", getCurrentPlatformName()));
            capabilities.add(new WebDriverCapability("browserName", "firefox"));
            // This runs before the moz options are built because it rewrites appium:options for
            // Gecko and also returns the udid used as androidDeviceSerial. The returned udid is
            // null when appium:options is missing, is not a Map, or has no udid key.
            String androidDeviceSerial = updateAppiumOptions("Gecko");


            Map<String, Object> mozOptions = new HashMap<>();
            mozOptions.put("androidPackage", "org.mozilla.firefox");
            mozOptions.put("androidActivity", "org.mozilla.fenix.IntentReceiverActivity");
            mozOptions.put("androidDeviceSerial",androidDeviceSerial);
            
            capabilities.add(new WebDriverCapability("moz:firefoxOptions", mozOptions));
            capabilities.add(new WebDriverCapability("appium:automationName", "Gecko"));
        } catch (Throwable e) {
            log.warn("Failed to configure Firefox/Gecko driver {}", e.getMessage(), e);
        }
    }

    /**
     * The appium:options map is changed in place, so the new automationName and the noReset and
     * fullReset flags of false travel with the existing capability object. No new capability is
     * added.
     */
    private  String updateAppiumOptions(String automationName){
        String androidDeviceSerial = null;
        for (WebDriverCapability capability : capabilities) {
            if ("appium:options".equals(capability.getCapabilityName())) {
                Object value = capability.getCapabilityValue();
                if (value instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> options = (Map<String, Object>) value;
                    options.put("automationName", automationName);
                    options.put("noReset", Boolean.FALSE);
                    options.put("fullReset", Boolean.FALSE);
                    log.debug("Set appium:options automationName to {}", automationName);

                    for (Map.Entry<String, Object> entry : options.entrySet()) {
                        if(entry.getKey().equals("udid")){
                            // The udid value is turned into a string with toString and becomes the
                            // Firefox device serial.
                            androidDeviceSerial = entry.getValue().toString();
                        }
                    }
                }
                // The search stops at the first appium:options capability, whether or not its
                // value was a Map.
                break;
            }
        }
        return androidDeviceSerial;
    }

    /**
     * Set Chrome driver capabilities using WebDriverManager
     */
    private void setChromeCapabilities() {
        ChromeOptions options = new ChromeOptions();
        UiAutomator2Options uiAutomator2Options = new UiAutomator2Options();

        // browserName is added before the driver lookup, so it is present even when the lookup
        // throws.
        capabilities.add(new WebDriverCapability("browserName", "Chrome"));
        // Lookup failures are logged and swallowed, and the session then goes ahead without
        // appium:chromedriverExecutable.
        try {
            String driverPath = WebDriverManagerConfigurator.resolveCompatibleChromeDriver(
                    settings.getMobileWebDriverExecutableDir(),
                    settings.getBrowserVersion(),
                    settings.getAssetProxyUrl());
            if (driverPath != null) {
                capabilities.add(new WebDriverCapability("appium:chromedriverExecutable", driverPath));
            }
        } catch (Throwable e) {
            log.warn("Failed to configure chrome driver {}", e.getMessage(), e);
        }
        capabilities.add(new WebDriverCapability("goog:chromeOptions", options));
        capabilities.add(new WebDriverCapability("goog:chromeOptions", uiAutomator2Options));
    }

    /**
     * Creates Android Driver
     * @param desiredCapabilities Desired Capabilities
     * @throws TestEngineException Custom Exception
     */
    @Override
    protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
		// No Flutter variant is considered here. The direct path uses the two-argument
		// AndroidDriver constructor, without the client factory the native AndroidDriver passes.
		if (hasPrivateGridAuth()) {
			remoteWebDriver = MobileDriverFactory.createAndroidDriver(remoteServerURL, desiredCapabilities,
                    getPrivateGridUsername(), getPrivateGridPassword());
		} else {
			remoteWebDriver = new io.appium.java_client.android.AndroidDriver(remoteServerURL, desiredCapabilities);
		}
    }

    /**
     * Creates Android Driver with Tunnel
     * @param desiredCapabilities Desired Capabilities
     */
    @Override
    protected void createDriverInstanceWithTunnel(DesiredCapabilities desiredCapabilities) {
        // The tunnel host and port are resolved from both settings objects. The grid credentials
        // are always passed to the factory.
        String hostName = MobileDriverFactory.getConnectTunnelHostName(webDriverSettings, settings);
        Integer tunnelPort = MobileDriverFactory.getConnectTunnelPort(webDriverSettings, settings);
        remoteWebDriver = MobileDriverFactory.createAndroidDriver(remoteServerURL, desiredCapabilities, hostName, tunnelPort,
                getPrivateGridUsername(), getPrivateGridPassword());
    }

}
