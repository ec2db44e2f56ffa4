/*
 * Prepares Appium capabilities for native iOS sessions and then opens the session, with one retry
 * after a hard reset in hybrid runs. Setup adds platformName iOS and makes sure appium:bundleId is
 * set. The id comes from settings, from an app file it extracts, or from installing the app on the
 * device. In hybrid runs it then removes the app capabilities and configures WebDriverAgent per
 * device: simulators get an MJPEG port, and real devices get a loopback WDA URL and local port.
 * Session creation picks a Flutter or standard iOS driver, built directly or through
 * MobileDriverFactory, and stores it in remoteWebDriver. Retry paths redo the WDA setup and
 * rebuild capabilities with populateCapabilities before the second try.
 */
package com.draralio.testengine.drivers.mobile;

import com.draralio.testengine.drivers.IOSNativeDriverManager;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.mobile.custom.MobileDriverFactory;
import com.draralio.testengine.entity.AppPathType;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.ExternalAgentType;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.enums.AutomationName;
import com.draralio.testengine.exceptions.CommandInterruptedException;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.mobile.installer.ios.IOSAppInstaller;
import com.draralio.testengine.runners.service.HardResetSessionService;

import io.appium.java_client.flutter.ios.FlutterIOSDriver;

import java.net.MalformedURLException;
import java.util.List;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.DesiredCapabilities;

@Log4j2
/**
 * Offers methods related to Mobile IOS Driver
 */
public class IosDriver extends MobileDriver {

	@Override
	protected void setCommonCapabilities() throws TestEngineException {
		super.setCommonCapabilities();
		// The platform name is appended after the base common capabilities, using the enum
		// constant name of Platform.iOS.
		capabilities.add(new WebDriverCapability("platformName", Platform.iOS.name()));
	}

	/**
	 * Set Hybrid Execution Specific Capabilities
	 */
	@Override
	protected void setHybridCapabilities() throws TestEngineException, MalformedURLException {
		// The bundle id and app removal come before the WDA settings, and all of them follow the
		// base hybrid setup.
		super.setHybridCapabilities();
		setIOSDriverCapabilities();
		setWdaCapabilities();
	}

	@Override
	protected void setPrivateGridCapabilities() throws TestEngineException {
		super.setPrivateGridCapabilities();
		// Private grid runs also get a bundle id, but unlike hybrid runs they keep the app
		// capability.
		setBundleIdCapability();
	}

	/**
	 * Set Driver specific Capabilities. Here bundle id capability is set and the app capability is removed.
	 */
	public void setIOSDriverCapabilities() throws TestEngineException {
		// The bundle id is resolved before the app capabilities are removed. The app URL it may
		// need is read from webDriverSettings, not from the working capability list that
		// removeAppCapability edits.
		setBundleIdCapability();
		removeAppCapability();
	}

	/**
	 * bundle id capability will be required by appium.
	 */
	private void setBundleIdCapability() throws TestEngineException {
		log.info("Setting bundle id capability");
		Optional<WebDriverCapability> bundleIdCap = getCapabilityByName("appium:bundleId");
		// A present, non-null bundle id is kept without any lookup. A present capability with a
		// null value counts as missing. If getBundleId returns null, null is what gets included.
		if(bundleIdCap.isPresent() && bundleIdCap.get().getCapabilityValue() != null){
			log.info("Bundle ID capability already exists {}, skip setting it again", bundleIdCap.get());
			return;
		}
		String bundleId = getBundleId();
		includeCapability("appium:bundleId", bundleId);
		log.info("Completed setting bundle id capability to {}", bundleId);
	}

	private String getBundleId()  throws TestEngineException {
		// Order of checks: APP_DETAILS uses the configured id with no app handling. Otherwise, a
		// Selenium external agent or a PrivateGrid lab extracts the id from the app file.
		// Otherwise, UPLOADS installs the app to learn the id. Any remaining case returns null.
		if(AppPathType.APP_DETAILS == settings.getAppPathType()) {
			log.info("App path type is set to use provided bundle ID {}", settings.getBundleId());
			return settings.getBundleId();
		}

		if (ExternalAgentType.SELENIUM == settings.getExternalAgentType() || executionLabType.equals(ExecutionLabType.PrivateGrid)){
			return extractAppAndGetBundleId();
		} else if(AppPathType.UPLOADS == settings.getAppPathType()) {
			return installAppAndGetBundleId();
		}else {
			return null;
		}
	}

	private String extractAppAndGetBundleId() throws TestEngineException {
		log.info("Getting bundle id from extracted app for Selenium external agent type");
		// The emulator check is skipped when no device id is configured, and that case is handled
		// as a real device.
		boolean isEmulator = settings.getDeviceUniqueId() != null ? isDeviceAnEmulator(settings.getDeviceUniqueId()) : false;
		IOSAppInstaller iosAppInstaller = new IOSAppInstaller(isEmulator);
		String appUrl = getAppUrlFromCapabilities();
		String bundleId = iosAppInstaller.handleBundleIdExtraction(appUrl);
		log.info("App bundle id is extracted successfully, bundleId: {}", bundleId);
		return bundleId;
	}

	private String installAppAndGetBundleId() throws TestEngineException {
		log.info("Getting bundle ID from downloaded app for Uploads app");
		// Here the configured device id feeds both the emulator check and the installer, which
		// uses it as the install target.
		Boolean isEmulator = isDeviceAnEmulator(settings.getDeviceUniqueId());
		IOSAppInstaller iosAppInstaller = new IOSAppInstaller(isEmulator);
		String appUrl = getAppUrlFromCapabilities();
		String deviceUniqueId = settings.getDeviceUniqueId();
		String bundleId = iosAppInstaller.handleAppInstallation(appUrl, deviceUniqueId);
		log.info("App is downloaded and installed successfully, bundleId: {}",bundleId);
		return bundleId;
	}

	private String getAppUrlFromCapabilities() throws TestEngineException {
		List<WebDriverCapability> capabilitiesList = webDriverSettings.getWebDriverCapabilities();
		// Only the first appium:app entry is used. If there is none, the method throws
		// TestEngineException with no fallback.
		WebDriverCapability appCapability = capabilitiesList.stream()
				.filter(cap -> cap.getCapabilityName().equals("appium:app"))
				.findFirst()
				.orElseThrow(() -> new TestEngineException("Appium:app capabilities not found"));
		return appCapability.getCapabilityValue().toString();
	}

	private void removeAppCapability() {
		log.info("Removing app capability, to skip appium from downloading the app again");
		// Both the unprefixed and the appium-prefixed names are removed, so neither form stays in
		// the capability list.
		removeCapabilityByName("app");
		removeCapabilityByName("appium:app");
	}

	/**
	 * WDA capabilities based on device type (simulator vs real device)
	 */
	private void setWdaCapabilities() {
		// The UDID comes from settings first and falls back to a udid capability; when neither
		// exists, the fallback branch at the end is taken.
		Optional<String> deviceUdid = getDeviceUdid();

		if (deviceUdid.isPresent()) {
			String udid = deviceUdid.get();
			boolean isSimulator = isDeviceAnEmulator(udid);

			if (isSimulator) {
				log.info("Device {} is a simulator, skipping WDA URL and local port capabilities", udid);
				// Only set mjpegServerPort for simulators
				setSimulatorBroadcastPort(udid);
			} else {
				// Only set WDA URL and local port for real devices
				int wdaPort = IOSNativeDriverManager.getWdaPortForDevice(udid);
				String wdaUrl = "http://127.0.0.1:" + wdaPort;

				updateCapabilityInAppiumOptions("webDriverAgentUrl", wdaUrl);
				log.info("Setting webDriverAgentUrl capability to {}", wdaUrl);

				updateCapabilityInAppiumOptions("appium:wdaLocalPort", wdaPort);
				log.info("Setting wdaLocalPort capability to {}", wdaPort);
			}

			// derivedDataPath works for both simulators and real devices
			String derivedDataPath = IOSNativeDriverManager.getDerivedDataPathForDevice(udid);
			// A null or empty derived data path leaves that capability unset.
			if (derivedDataPath != null && !derivedDataPath.isEmpty()) {
				updateCapabilityInAppiumOptions("appium:derivedDataPath", derivedDataPath);
				log.info("Setting derivedDataPath capability to {}", derivedDataPath);
			}
		} else {
			// Fallback for cases when device UDID is not available - assume real device
			String wdaUrl = "http://127.0.0.1:8100";
			// Without a UDID no per-device lookup happens. Only this fixed URL is set, with no
			// local port, MJPEG port or derived data path.
			updateCapabilityInAppiumOptions("webDriverAgentUrl", wdaUrl);
			log.info("Fallback: Setting webDriverAgentUrl capability to default: {}", wdaUrl);
		}
	}

	/**
	 * Set mjpegServerPort capability assigned for the simulator
	 */
	private void setSimulatorBroadcastPort(String udid) {
		// The manager assigns the port per simulator udid, and the port is written into the Appium
		// options together with the other WDA values.
		int mjpegPort = IOSNativeDriverManager.assignSimulatorMjpegPort(udid);
		updateCapabilityInAppiumOptions("appium:mjpegServerPort", mjpegPort);
		log.info("Setting mjpegServerPort capability to {} for simulator {}", mjpegPort, udid);
	}

	/**
	 * Get device UDID from settings or capabilities
	 */
	private Optional<String> getDeviceUdid() {
		// Settings win over a udid capability, and a null settings object falls through to the
		// capability. The capability value is cast to String, so a non-string value throws
		// ClassCastException.
		if (settings != null && settings.getDeviceUniqueId() != null) {
			return Optional.of(settings.getDeviceUniqueId());
		}

		Optional<WebDriverCapability> capability = getCapabilityByName("udid");
		return capability.map(webDriverCapability -> (String) webDriverCapability.getCapabilityValue());
	}

	/**
	 * Creates Standard, or Flutter Native IOS Driver
	 * @param desiredCapabilities Desired Capabilities
	 * @throws TestEngineException Custom Exception
	 */
	@Override
	protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
		// Only Hybrid runs get the hard-reset retry; every other lab type makes a single attempt.
		if(executionLabType == ExecutionLabType.Hybrid){
			createIOSDriverInstanceWithRetry(desiredCapabilities);
		} else {
			createIOSDriverInstance(desiredCapabilities);
		}
	}

	/**
	 * Create iOS Driver with retry logic
	 * First attempt uses normal driver creation
	 * On failure, perform hard reset and retry once
	 */

	private void createIOSDriverInstanceWithRetry(DesiredCapabilities desiredCapabilities) throws TestEngineException {
		// Any Exception from the first attempt leads to a hard reset. WDA capabilities are then
		// recomputed and the full DesiredCapabilities rebuilt, so the second attempt uses newly
		// looked-up ports and paths instead of the object passed in.
		try {
			createIOSDriverInstance(desiredCapabilities);
		} catch (Exception e) {
			log.warn("IOS driver session creation failed. Retrying after hard reset: {}", e.getMessage(), e);
			try {
				HardResetSessionService.performHardReset();
				log.debug("IOS driver hard reset session completed successfully");

				log.debug("Refreshing WDA capabilities after hard reset");
				setWdaCapabilities();
				DesiredCapabilities refreshedCapabilities = populateCapabilities();
				log.info("Refreshed capabilities after hard reset: {}", refreshedCapabilities);

				createIOSDriverInstance(refreshedCapabilities);
				log.debug("IOS driver session created successfully after hard reset");
			} catch (Exception ex) {
				log.error("IOS driver session creation failed again even after hard reset: {}", ex.getMessage(), ex);
				// The second failure is attached to the first as suppressed, and the thrown
				// TestEngineException carries the first failure's message and cause, so both stack
				// traces are kept.
				e.addSuppressed(ex);
				throw new TestEngineException(e.getMessage(), e);
			}
		}
	}

	private void createIOSDriverInstance(DesiredCapabilities desiredCapabilities) throws CommandInterruptedException {
		// XCUITEST is the fallback automation name. With private grid credentials the factory
		// builds the session with them; otherwise the driver is constructed directly, using
		// buildRemoteClientFactory on the standard path and the two-argument constructor for
		// Flutter.
		AutomationName automationName = getAutomationName(AutomationName.XCUITEST);
		if(hasPrivateGridAuth()) {
			if (automationName == AutomationName.FLUTTER_INTEGRATION) {
				remoteWebDriver = MobileDriverFactory.createFlutterIOSDriver(remoteServerURL, desiredCapabilities,
						getPrivateGridUsername(), getPrivateGridPassword());
			} else {
				remoteWebDriver = MobileDriverFactory.createIOSDriver(remoteServerURL, desiredCapabilities,
						getPrivateGridUsername(), getPrivateGridPassword());
			}
		} else if(automationName == AutomationName.FLUTTER_INTEGRATION){
			log.debug("Creating Flutter iOS driver session");
			remoteWebDriver = new FlutterIOSDriver(remoteServerURL, desiredCapabilities);
		}else {
			log.debug("Creating default iOS driver session");
			remoteWebDriver = new io.appium.java_client.ios.IOSDriver(remoteServerURL, buildRemoteClientFactory(), desiredCapabilities);
		}
	}

	/**
	 * Creates Standard, or Flutter Native IOS Driver with Tunnel
	 * @param desiredCapabilities Desired Capabilities
	 */
	@Override
	protected void createDriverInstanceWithTunnel(DesiredCapabilities desiredCapabilities) throws TestEngineException {
		// As with the non-tunnel path, only Hybrid runs get a retry.
		if(executionLabType == ExecutionLabType.Hybrid){
			createIOSDriverInstanceWithTunnelRetry(desiredCapabilities);
		} else {
			createIOSDriverInstanceWithTunnelProxy(desiredCapabilities);
			}
		}

	/**
	 * Create iOS Driver with Tunnel with retry logic
	 * First attempt uses normal driver creation
	 * On failure, perform hard reset and retry once
	 */

	private void createIOSDriverInstanceWithTunnelRetry(DesiredCapabilities desiredCapabilities) throws TestEngineException {
		// This has the same retry shape as the non-tunnel path: one hard reset, refreshed WDA
		// values and rebuilt capabilities, then one final tunnel attempt whose failure is
		// suppressed into the first.
		try {
			createIOSDriverInstanceWithTunnelProxy(desiredCapabilities);
		} catch (Exception e) {
			log.warn("IOS tunnel driver session creation failed. Retrying after hard reset: {}", e.getMessage(), e);
			try {
				HardResetSessionService.performHardReset();

				setWdaCapabilities();
				DesiredCapabilities refreshedCapabilities = populateCapabilities();

				createIOSDriverInstanceWithTunnelProxy(refreshedCapabilities);
			} catch (Exception ex) {
				log.error("IOS tunnel driver session creation failed after hard reset: {}", ex.getMessage(), ex);
				e.addSuppressed(ex);
				throw new TestEngineException(e.getMessage(), e);
			}
		}
	}

	private void createIOSDriverInstanceWithTunnelProxy(DesiredCapabilities desiredCapabilities) {
			AutomationName automationName = getAutomationName(AutomationName.XCUITEST);
			// The tunnel host and port are looked up again on every call, including the retry
			// after a hard reset. The grid credentials are passed whether or not they are set.
			String hostName = MobileDriverFactory.getConnectTunnelHostName(webDriverSettings, settings);
			Integer tunnelPort = MobileDriverFactory.getConnectTunnelPort(webDriverSettings, settings);
			if(automationName == AutomationName.FLUTTER_INTEGRATION) {
				remoteWebDriver = MobileDriverFactory.createFlutterIOSDriver(remoteServerURL, desiredCapabilities, hostName,
						tunnelPort, getPrivateGridUsername(), getPrivateGridPassword());
			}else{
				remoteWebDriver = MobileDriverFactory.createIOSDriver(remoteServerURL, desiredCapabilities, hostName,
						tunnelPort, getPrivateGridUsername(), getPrivateGridPassword());
			}
	}

}
