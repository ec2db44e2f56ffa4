package com.draralio.testengine.drivers.mobile;

import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.mobile.custom.MobileDriverFactory;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.exceptions.TestEngineException;

import io.appium.java_client.ios.IOSDriver;

import java.net.MalformedURLException;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.DesiredCapabilities;

/**
 * Offers methods related to Mobile Web iOS Driver (Safari on the device)
 */
@Log4j2
public class IosWebDriver extends MobileDriver {

	@Override
	protected void setCommonCapabilities() throws TestEngineException {
		super.setCommonCapabilities();
		capabilities.add(new WebDriverCapability("platformName", Platform.iOS.name()));
	}

	@Override
	protected void setHybridCapabilities() throws TestEngineException, MalformedURLException {
		super.setHybridCapabilities();
		capabilities.add(new WebDriverCapability("browserName", "Safari"));
	}

	@Override
	protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
		if (hasPrivateGridAuth()) {
			remoteWebDriver = MobileDriverFactory.createIOSDriver(remoteServerURL, desiredCapabilities,
					getPrivateGridUsername(), getPrivateGridPassword());
		} else {
			remoteWebDriver = new IOSDriver(remoteServerURL, desiredCapabilities);
		}
	}

	@Override
	protected void createDriverInstanceWithTunnel(DesiredCapabilities desiredCapabilities) {
		String hostName = MobileDriverFactory.getConnectTunnelHostName(webDriverSettings, settings);
		Integer tunnelPort = MobileDriverFactory.getConnectTunnelPort(webDriverSettings, settings);
		remoteWebDriver = MobileDriverFactory.createIOSDriver(remoteServerURL, desiredCapabilities, hostName, tunnelPort,
				getPrivateGridUsername(), getPrivateGridPassword());
	}
}
