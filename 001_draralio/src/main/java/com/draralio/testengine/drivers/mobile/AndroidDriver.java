/*
 * Prepares Appium capabilities for native Android sessions and then opens the session. In hybrid
 * runs the base capabilities are set first. The appium:app value is then replaced with the path of
 * a locally downloaded APK, and a chromedriver matching the configured browser version is
 * resolved. Session creation picks a Flutter or a standard Android driver from the automation
 * name, with UIAUTOMAOR2 as the fallback. It goes through MobileDriverFactory when private grid
 * credentials or a tunnel are used, and the driver is stored in the inherited remoteWebDriver
 * field.
 */
package com.draralio.testengine.drivers.mobile;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.mobile.custom.MobileDriverFactory;
import com.draralio.testengine.enums.AutomationName;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.mobile.installer.android.AndroidAppInstaller;
import com.draralio.testengine.utilities.WebDriverManagerConfigurator;

import io.appium.java_client.flutter.android.FlutterAndroidDriver;

import java.net.MalformedURLException;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.DesiredCapabilities;

@Log4j2
/**
 * Offers methods related to Mobile Android Driver
 */
public class AndroidDriver extends MobileDriver {
	/**
	 * Set Hybrid Execution Capabilities
	 */
	@Override
	protected void setHybridCapabilities() throws TestEngineException, MalformedURLException {
		// The base setup runs before the Android-specific steps, so the appium:app lookup below
		// sees any capabilities that setup added.
		super.setHybridCapabilities();
		setAndroidDriverCapabilities();
		setupWebDriverManager();
	}

	@Override
	protected void setPrivateGridCapabilities() throws TestEngineException {
		super.setPrivateGridCapabilities();
	}

	/**
	 * Set Driver specific Capabilities. Here app capability is set.
	 */
	public void setAndroidDriverCapabilities()  {
		setAppPathCapability();
	}

	/**
	 * Download android APK if required and updated the capability value with the downloaded app path
	 */
	private void setAppPathCapability() {
		// Nothing is downloaded when the capability is absent or its value is null, and the
		// capabilities are left unchanged in both cases.
		Optional<WebDriverCapability> appCapability = getCapabilityByName("appium:app");
		if(appCapability.isEmpty()) {
			return;
		}
		Object appUrl = appCapability.get().getCapabilityValue();
		if(appUrl == null) {
			return;
		}
		log.debug("Downloading android apk from URL {} if needed", appUrl);
		AndroidAppInstaller androidAppInstaller = new AndroidAppInstaller();
		// The value is cast to String, so a non-string app value throws ClassCastException here.
		// Nothing in this method catches it, so it propagates out of setHybridCapabilities.
		String downloadedAppPath = androidAppInstaller.handleAppDownload((String) appUrl);
		log.debug("Using downloaded app path {} as app capability", downloadedAppPath);
		updateCapabilityValue("appium:app", downloadedAppPath);
	}

	/**
	 * Setup WebDriverManager by caching the driver downloads in the specified directory and using a custom proxy
	 */
	private void setupWebDriverManager(){
		// Every Throwable is caught and logged, including Errors. A failed chromedriver lookup
		// therefore never stops capability setup, and the session just goes ahead without
		// appium:chromedriverExecutable.
		try {
			log.debug("Android Chrome executable dir {}", settings.getMobileWebDriverExecutableDir());
			log.debug("Android Chrome browser version {}", settings.getBrowserVersion());

			// This is added before the driver lookup, so chromeOptions with w3c false is present
			// even when the lookup throws.
			includeCapability("goog:chromeOptions", ImmutableMap.of("w3c", Boolean.FALSE));
			String driverPath = WebDriverManagerConfigurator.resolveCompatibleChromeDriver(
					settings.getMobileWebDriverExecutableDir(),
					settings.getBrowserVersion(),
					settings.getAssetProxyUrl());

			// When the resolver returns null, the executable capability is left out rather than
			// set to null.
			if (driverPath != null) {
				includeCapability("appium:chromedriverExecutable", driverPath);
			}
		} catch (Throwable e) {
			log.warn("Failed to configure chrome driver {}", e.getMessage(), e);
		}
	}

	/**
	 * Creates Standard, or Flutter Native Android Driver
	 * @param desiredCapabilities Desired Capabilities
	 * @throws TestEngineException Custom Exception
	 */
	@Override
	protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
		// Example: with private grid auth and FLUTTER_INTEGRATION, the factory's Flutter builder
		// receives the grid username and password. With the same automation name but no auth,
		// FlutterAndroidDriver is constructed directly against remoteServerURL.
		AutomationName automationName = getAutomationName(AutomationName.UIAUTOMAOR2);
		if (hasPrivateGridAuth()) {
			if (automationName == AutomationName.FLUTTER_INTEGRATION) {
				remoteWebDriver = MobileDriverFactory.createFlutterAndroidDriver(remoteServerURL, desiredCapabilities,
						getPrivateGridUsername(), getPrivateGridPassword());
			}else{
				remoteWebDriver = MobileDriverFactory.createAndroidDriver(remoteServerURL, desiredCapabilities,
						getPrivateGridUsername(), getPrivateGridPassword());
			}
		} else if(automationName == AutomationName.FLUTTER_INTEGRATION){
			log.debug("Creating Flutter android driver session");
			remoteWebDriver = new FlutterAndroidDriver(remoteServerURL, desiredCapabilities);
		}else {
			log.debug("Creating default android driver session");
			// Only this standard direct path passes buildRemoteClientFactory(); the direct Flutter
			// path uses the two-argument constructor.
			remoteWebDriver = new io.appium.java_client.android.AndroidDriver(remoteServerURL, buildRemoteClientFactory(), desiredCapabilities);
		}
	}

	/**
	 * Creates Standard, or Flutter Native Android Driver with Tunnel
	 * @param desiredCapabilities Desired Capabilities
	 */
	@Override
	protected void createDriverInstanceWithTunnel(DesiredCapabilities desiredCapabilities){
		AutomationName automationName = getAutomationName(AutomationName.UIAUTOMAOR2);
		// Host and port are resolved from both settings objects. The grid credentials are passed
		// here whether or not hasPrivateGridAuth holds.
		String hostName = MobileDriverFactory.getConnectTunnelHostName(webDriverSettings, settings);
		Integer tunnelPort = MobileDriverFactory.getConnectTunnelPort(webDriverSettings, settings);
		if(automationName == AutomationName.FLUTTER_INTEGRATION) {
			remoteWebDriver = MobileDriverFactory.createFlutterAndroidDriver(remoteServerURL, desiredCapabilities, hostName,
					tunnelPort, getPrivateGridUsername(), getPrivateGridPassword());
		}else{
			remoteWebDriver = MobileDriverFactory.createAndroidDriver(remoteServerURL, desiredCapabilities, hostName,
					tunnelPort, getPrivateGridUsername(), getPrivateGridPassword());
		}
	}
	
}
