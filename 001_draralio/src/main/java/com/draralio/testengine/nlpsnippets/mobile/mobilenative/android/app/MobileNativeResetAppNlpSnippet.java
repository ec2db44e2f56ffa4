/*
 * Clears the data of the app under test with the Appium "mobile: clearApp" script. The package
 * comes from the session's appium:appPackage capability, and the step is skipped with a log line
 * when that capability is absent.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.app;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeResetAppSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeResetAppNlpSnippet extends NativeResetAppSnippet {

	private static final String SUCCESS_MESSAGE = "Reset app successfully";

	@Override
	public void execute() throws Exception {
		Object appPackage = getDriver().getCapabilities().getCapability("appium:appPackage");
		if (appPackage != null) {
			getDriver().executeScript("mobile: clearApp", ImmutableMap.of("appId", appPackage));
		} else {
			log.info("appPackage is null... So skipping launch App");
		}
		// This runs on both branches, so the step reports success even when no package was found
		// and nothing was cleared.
		setSuccessMessage(SUCCESS_MESSAGE);
	}

}
