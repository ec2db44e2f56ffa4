/*
 * Captures the current browser viewport as a byte array through the remote web driver from
 * DriverManager, and records the call under the take_screenshot_driver metric.
 */
package com.draralio.testengine.service.screenshot.tools;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.drivers.DriverManager;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class SeleniumScreenshotCaptureService {

	@Metric(attributes = @CustomAttribute("take_screenshot_driver"))
	public byte[] takeScreenshot() throws UnhandledAlertException {
		log.debug("Taking screenshot using selenium driver");
		RemoteWebDriver seleniumDriver = DriverManager.getRemoteWebDriver();
		// The cast needs a driver that implements TakesScreenshot, and OutputType.BYTES returns
		// the image in memory instead of as a file or base64 string.
		return ((TakesScreenshot) seleniumDriver).getScreenshotAs(OutputType.BYTES);
    }
}
