package com.draralio.testengine.drivers.mobile;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.drivers.DraralioDriver;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.drivers.mobile.custom.MobileDriverFactory;
import com.draralio.testengine.entity.BackupDeviceEntity;
import com.draralio.testengine.entity.BackupDeviceRetryEntity;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.DraralioLabType;
import com.draralio.testengine.enums.AutomationName;
import com.draralio.testengine.exceptions.CommandInterruptedException;
import com.draralio.testengine.exceptions.SessionRetryThresholdExceeded;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.mobile.ios.IosDeviceCommandExecutor;
import com.draralio.testengine.mobile.ios.XcrunDeviceService;
import com.draralio.testengine.runners.TestDeviceRunner;

import io.appium.java_client.MobileCommand;
import io.appium.java_client.remote.AppiumCommandExecutor;
import io.appium.java_client.remote.AppiumW3CHttpCommandCodec;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.sql.Timestamp;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.remote.Command;
import org.openqa.selenium.remote.CommandInfo;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.HttpCommandExecutor;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.Response;
import org.openqa.selenium.remote.codec.w3c.W3CHttpResponseCodec;
import org.openqa.selenium.remote.http.HttpClient;

@Log4j2
@EqualsAndHashCode(callSuper = true)
@Data
public class MobileDriver extends DraralioDriver {
	/**
	 * Matched as case-insensitive substrings of the failure message. Adding a phrase here makes
	 * that failure eligible for timed session retries.
	 */
	private static final String[] EXCEPTION_MESSAGE = {"Unable to find available device within", "No device matching the desired capabilities",
			"Choose another device os combination to test on", "Something went wrong with app launch",
			"Could not start a session", "Something went wrong during initialization", "Not able to create Session, Device is busy", "Incorrect device name",
			"You do not have access to run Automated App testing sessions", "Unknown error while proxying appium request", "invalid session id"};

	protected static final Integer driverCreationTimeoutValue = 5;
	protected static final TimeUnit driverCreationTimeoutUnit = TimeUnit.MINUTES;
	/**
	 * Commands other than session creation get 120 seconds. The longer 5 minute wait applies only
	 * to LambdaTest private devices.
	 */
	protected static final Duration REMOTE_COMMAND_READ_TIMEOUT = Duration.ofSeconds(120);
	protected static final Duration LAMBDATEST_PRIVATE_DEVICE_READ_TIMEOUT = Duration.ofMinutes(driverCreationTimeoutValue);
	protected static final Duration REMOTE_SESSION_CREATION_READ_TIMEOUT = Duration.ofMinutes(driverCreationTimeoutValue);

	protected HttpClient.Factory buildRemoteClientFactory() {
		return new SessionCreationAwareHttpClientFactory(
				HttpCommandExecutor.getDefaultClientFactory(),
				REMOTE_SESSION_CREATION_READ_TIMEOUT,
				remoteCommandReadTimeout()
		);
	}

	private Duration remoteCommandReadTimeout() {
		return isLambdaTestPrivateDeviceSession() ? LAMBDATEST_PRIVATE_DEVICE_READ_TIMEOUT : REMOTE_COMMAND_READ_TIMEOUT;
	}

	protected boolean isLambdaTestPrivateDeviceSession() {
		// A session counts as LambdaTest either by its lab type or by the mobile execution model
		// in settings.
		boolean isLambdaTest = ExecutionLabType.LambdaTest.equals(executionLabType)
				|| settings != null && DraralioLabType.LambdaTest.name().equals(settings.getMobileExecutionModel());
		return isLambdaTest && isPrivateCloudEnabled();
	}

	private boolean isPrivateCloudEnabled() {
		return isApexExecution() ? isApexPrivateCloudEnabled() : isNativePrivateCloudEnabled();
	}

	private boolean isApexExecution() {
		// The presence of the ts:vendor capability decides which private cloud flag is read.
		return getCapabilityByName("ts:vendor").isPresent();
	}

	private boolean isApexPrivateCloudEnabled() {
		return getCapabilityByName("ts:privateCloud")
				.map(WebDriverCapability::getCapabilityValue)
				.map(this::isTrueValue)
				.orElse(false);
	}

	private boolean isNativePrivateCloudEnabled() {
		// A top-level privateCloud set to true wins. Otherwise the flag is read from LT:options,
		// but only when that value is a map.
		Optional<WebDriverCapability> topLevel = getCapabilityByName("privateCloud");
		if (topLevel.isPresent() && isTrueValue(topLevel.get().getCapabilityValue())) {
			return true;
		}
		return getCapabilityByName("LT:options")
				.map(WebDriverCapability::getCapabilityValue)
				.filter(Map.class::isInstance)
				.map(options -> ((Map<?, ?>) options).get("privateCloud"))
				.map(this::isTrueValue)
				.orElse(false);
	}

	private boolean isTrueValue(Object value) {
		// Case-insensitive and trimmed, so Boolean true, "true" and " TRUE " all count. Null and
		// anything else count as false.
		return value != null && "true".equalsIgnoreCase(String.valueOf(value).trim());
	}

	@Override
	protected void setCapabilities() throws TestEngineException, MalformedURLException {
		super.setCapabilities();
		List<WebDriverCapability> additionalCapabilitiesList = webDriverSettings.getWebDriverCapabilities();
		setCommonCapabilities();
		setAdditionalCapabilities(additionalCapabilitiesList);
		setPlatformSpecificCapabilities();
	}

	@Override
	protected void setCommonCapabilities() throws TestEngineException {
		super.setCommonCapabilities();
	}

	@Override
	protected void setDraralioLabCapabilities() throws TestEngineException {
		super.setDraralioLabCapabilities();
		setRemoteServerURL(webDriverSettings.getWebDriverServerUrl());
	}

	protected String getPrivateGridUsername() {
		return webDriverSettings != null ? webDriverSettings.getPrivateGridUsername() : null;
	}

	protected String getPrivateGridPassword() {
		return webDriverSettings != null ? webDriverSettings.getPrivateGridPassword() : null;
	}

	protected boolean hasPrivateGridAuth() {
		String username = getPrivateGridUsername();
		// Only the username decides whether auth is present. The password may still be null.
		return username != null && !username.isEmpty();
	}

	public Boolean isDeviceAnEmulator(String udid) {
		try {
			if (!SystemUtils.IS_OS_MAC) {
				log.info("Xcode emulators are supported only in macOS currently. Device: {} cant be an emulator", udid);
				return false;
			}
			IosDeviceCommandExecutor iosDeviceCommandExecutor = new XcrunDeviceService();
			Process p = iosDeviceCommandExecutor.runDeviceCommand(iosDeviceCommandExecutor.getDeviceListCommand());
			String deviceListOutput = iosDeviceCommandExecutor.getProcessStreamResponse(p, false);
			// Only a simulator listed as booted under the upper-cased udid counts. A listed but
			// shut down one returns false, as does any error, including a null udid.
			String deviceLine = String.format("(%s) (Booted)", udid.toUpperCase());
			if (deviceListOutput != null && deviceListOutput.contains(deviceLine)) {
				return true;
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return false;
	}

	@Override
	protected void setHybridCapabilities() throws TestEngineException, MalformedURLException {
		super.setHybridCapabilities();
		setHybridRemoteServerUrl(settings.getAppiumUrl());
	}

	@Override
	protected void setPrivateGridCapabilities() throws TestEngineException {
		super.setPrivateGridCapabilities();
	}

	private boolean eligibleForRetries(Exception sessionNotCreatedException) {
		log.info("Check if eligible for retry driver creation");
		if (getEnvironmentEntity() != null && getEnvironmentEntity().getExecutionSettings() != null) {
			Boolean retryEnabled = (Boolean) ObjectUtils.defaultIfNull(getEnvironmentEntity().getExecutionSettings().getRetrySessionCreation(), Boolean.FALSE);
			Integer retryTimeOut = getEnvironmentEntity().getExecutionSettings().getRetrySessionCreationTimeout();
			log.info("Configured retry flag - " + retryEnabled);
			log.info("Configured retry timeout - " + retryTimeOut);
			// Retry needs all three: the flag on (a null flag counts as off), a timeout above
			// zero, and a message matching a device-unavailable phrase.
			boolean isDeviceUnavailable = checkIfDeviceUnavailable(sessionNotCreatedException);
			boolean isEligible = retryEnabled && retryTimeOut != null
					&& retryTimeOut > 0 && isDeviceUnavailable;
			log.info("Is session creation eligible for a retry - " + isEligible);
			return isEligible;
		}
		return false;
	}

	private boolean isInvalidSessionError(WebDriverException e) {
		String msg = e.getMessage();
		return msg != null && msg.toLowerCase().contains("invalid session id");
	}

	private boolean checkIfDeviceUnavailable(Exception sessionNotCreatedException) {
		String exceptionMessage = sessionNotCreatedException.getMessage();
		for (String exception : EXCEPTION_MESSAGE) {
			if (exceptionMessage != null && exceptionMessage.toUpperCase().contains(exception.toUpperCase())) {
				log.info("Previous session creation failed due to device unavailability...");
				return true;
			}
		}
		log.info("Previous session creation failed due to some other issue...");
		return false;
	}

	@Override
	public RemoteWebDriver createSession() throws TestEngineException, MalformedURLException {
		// Capabilities are built only once per driver and reused for later sessions.
		if (capabilities.isEmpty()) {
			setDriverCapabilities();
			setCapabilities();
		}

		EnvironmentEntity testDevice = TestDeviceRunner.getRunnerEnvironmentEntity();
		// A switched session id means joining an existing session. Creation, retries and backup
		// devices are all skipped.
		if (testDevice != null && testDevice.getSwitchedSessionId() != null) {
			log.debug("Re-joining session with id {}", testDevice.getSwitchedSessionId());
			return createDriverFromSession(testDevice.getSwitchedSessionId());
		}

		Calendar startTime = Calendar.getInstance();
		RemoteWebDriver driver = createDriverHandleRetry(startTime);
		if (driver != null) {
			try {
				setTimeouts();
				return driver;
			} catch (WebDriverException e) {
				if (isInvalidSessionError(e)) {
					log.warn("Session became invalid immediately after creation (setTimeouts failed): {}", e.getMessage());
					try {
						driver.quit();
					} catch (Exception ignored) {
					}
					return checkForBackupRetry(e, startTime);
				}
				throw e;
			}
		}
		throw new TestEngineException("Error while creating driver");
	}

	public RemoteWebDriver createDriverHandleRetry(Calendar driverCreationStartTime) throws TestEngineException, MalformedURLException {
		try {
			DesiredCapabilities desiredCapabilities = populateCapabilities();
			log.info("Capabilities for creating driver::" + desiredCapabilities);
			return createNewDriverSession(desiredCapabilities);
		} catch (SessionNotCreatedException | CommandInterruptedException ex) {
			return checkForBackupRetry(ex, driverCreationStartTime);
		}
	}

	/**
	 * Backup devices are tried before timed retries. If the backup path fails with a session
	 * error, the timed retry still runs with the original start time.
	 */
	private RemoteWebDriver checkForBackupRetry(Exception exception, Calendar driverCreationStartTime) throws MalformedURLException, TestEngineException {
		log.error("Exception in creating driver - " + exception.getMessage(), exception);
		try {
			log.info("Failed to create a session with Primary Device...");
			if (isEligibleForBackupRetries()) {
				return createDriverWithBackupDevices();
			} else {
				return checkForSessionRetry(exception, driverCreationStartTime);
			}
		} catch (SessionNotCreatedException | CommandInterruptedException ex) {
			return checkForSessionRetry(ex, driverCreationStartTime);
		}
	}

	private RemoteWebDriver checkForSessionRetry(Exception exception, Calendar driverCreationStartTime) throws TestEngineException {
		if (eligibleForRetries(exception)) {
			try {
				if (environmentEntity.getEnableUniversalLab() == Boolean.TRUE) {
					log.info("Universal Lab feature is enabled...setting the universalLab flag");
					environmentEntity.setUniversalLab(Boolean.TRUE);
				}
				return createDriverWithRetries(exception, driverCreationStartTime);
			} catch (Exception e) {
				// Connection and TLS failures get a help pointer appended. Other failures report
				// the root cause's message.
				if (e.getCause() instanceof SSLException || e.getCause() instanceof ConnectException) {
					throw new TestEngineException(e.getCause() + String.format("<br> For more information - <a href = \"%s\" target=\"_blank\">"
							+ "https://support.example/articles/common-appium-errors</a>",
							"https://support.example/articles/common-appium-errors"));
				}
				String message = (e.getCause() != null ? getOriginalError(e.getCause()) : e.getMessage());
				throw new TestEngineException(message, e);
			}
		} else {
			// When not retrying, the message comes from the deepest cause, if there is one. A
			// CommandInterruptedException always gets the fixed device-allocation message instead.
			String message = (exception.getCause() != null ? getOriginalError(exception.getCause()) : exception.getMessage());
			if (exception instanceof CommandInterruptedException) {
				message = "Unable to allocate device, please select another device for execution. Please click here contact support";
			}
			// A SessionNotCreatedException with a non-blank message keeps its own text rather than
			// the root cause's.
			if (exception instanceof SessionNotCreatedException && StringUtils.isNotBlank(exception.getMessage())) {
				throw new TestEngineException(exception.getMessage(), exception);
			} else {
				throw new TestEngineException(message, exception);
			}
		}
	}

	/**
	 * Walks the cause chain to the deepest throwable and returns its message, which may be null.
	 */
	public String getOriginalError(Throwable t) {
		if (t.getCause() != null) {
			return getOriginalError(t.getCause());
		} else {
			return t.getMessage();
		}
	}

	protected DesiredCapabilities populateCapabilities() throws MalformedURLException, TestEngineException {
		return populateCapabilities(null);
	}

	protected DesiredCapabilities populateCapabilities(BackupDeviceEntity backupDevice) throws TestEngineException, MalformedURLException {
		DesiredCapabilities desiredCapabilities = new DesiredCapabilities();
		// A backup device replaces webDriverSettings, so the capabilities and later calls use that
		// device's settings from here on.
		if (capabilities.isEmpty() || backupDevice != null) {
			if (backupDevice != null) {
				log.info("Fetching Capabilities with backup DeviceId - {}", backupDevice.getId());
				webDriverSettings = backupDevice.getWebDriverSettings();
			} else {
				log.info("Fetching Capabilities without backup DeviceId");
				webDriverSettings = getDriverCapabilities();
			}
			setUserNameAndAccessKey();
			setCapabilities();
		}
		// Each capability is copied by name. If a name repeats, the last value wins.
		for (WebDriverCapability webDriverCapability : capabilities) {
			desiredCapabilities.setCapability(webDriverCapability.getCapabilityName(), webDriverCapability.getCapabilityValue());
		}
		return desiredCapabilities;
	}

	public RemoteWebDriver createDriverWithBackupDevices() throws TestEngineException, MalformedURLException {
		List<BackupDeviceRetryEntity> backupDeviceRetries =  environmentEntity.getBackupDeviceRetries();
		// Every attempt appends a retry record, even a failed one. Only SessionNotCreatedException
		// moves on to the next device. The last device's failure is rethrown, and any other
		// exception ends the loop at once.
		for (int i = 0; i < environmentEntity.getBackupDevices().size(); i++) {
			BackupDeviceEntity backupDevice = environmentEntity.getBackupDevices().get(i);
			BackupDeviceRetryEntity backupDeviceRetry = new BackupDeviceRetryEntity();
			backupDeviceRetries.add(backupDeviceRetry);
			setBackupRetryInfo(backupDeviceRetry, backupDevice);
			log.info("Trying to create driver session with backup device - " + backupDevice);
			try {
				DesiredCapabilities desiredCapabilities = populateCapabilities(backupDevice);
				// Set before the attempt and reset on failure, so the flag is true only when a
				// backup device session was created.
				environmentEntity.setExecutedOnBackupDevice(true);
				createNewDriverSession(desiredCapabilities);
				backupDeviceRetry.setIsDeviceAllocated(Boolean.TRUE);
				backupDeviceRetry.setRetryCompletedOn(new Timestamp(System.currentTimeMillis()));
				return remoteWebDriver;
			} catch (SessionNotCreatedException ex) {
				environmentEntity.setExecutedOnBackupDevice(false);
				backupDeviceRetry.setRetryCompletedOn(new Timestamp(System.currentTimeMillis()));
				log.debug("Backup Device allocation failed. PlatformDeviceId - " + backupDevice.getPlatformDeviceId());
				if (i == environmentEntity.getBackupDevices().size() - 1) {
					throw ex;
				}
			}
		}
		return remoteWebDriver;
	}

	private void setBackupRetryInfo(BackupDeviceRetryEntity backupDeviceRetry, BackupDeviceEntity backupDevice) {
		String id = backupDevice.getPlatformDeviceId();
		// A numeric id is stored as a platform device id, and any other text as an apex id. A null
		// id leaves both unset.
		if (id != null) {
			try {
				backupDeviceRetry.setPlatformDeviceId(Long.parseLong(id));
			} catch (NumberFormatException e) {
				// if it's not a number save as ApexDeviceId
				backupDeviceRetry.setApexDeviceId(id);
			}
		}
		backupDeviceRetry.setRetryInitiatedOn(new Timestamp(System.currentTimeMillis()));
		backupDeviceRetry.setExecutionRunId(environmentEntity.getExecutionRunId());
	}

	/**
	 * The whole retry window is measured from the first attempt, so time spent on the primary and
	 * backup devices reduces the number of retries. For example, a 12 minute timeout with 2
	 * minutes already spent leaves 10 minutes. That gives 2 retries at the 5 minute interval, or
	 * 10 at the 1 minute interval. When no retry is left, the failure that led here is thrown.
	 */
	private RemoteWebDriver createDriverWithRetries(Exception exception, Calendar driverCreationStartTime) throws Exception {
		log.info("Starting with retrying driver session creation...");
		long currentTime = Calendar.getInstance().getTimeInMillis();
		long initialSessionTime = driverCreationStartTime.getTimeInMillis();

		//get the configured timeout value and convert into milli seconds.
		long retryConfiguredTime = environmentEntity.getExecutionSettings().getRetrySessionCreationTimeout() * 60 * 1000;
		//calculate the timeout.
		long retryAllowedTill = initialSessionTime + retryConfiguredTime;
		long timeFromInitialSession = currentTime - initialSessionTime;
		long retryRemainingTime = Math.max(retryConfiguredTime - timeFromInitialSession, 0);
		//retry every 5 min when universal lab is disabled, otherwise every minute.
		int intervalBetweenEachRetry = (environmentEntity.getEnableUniversalLab() == Boolean.FALSE) ? 5 : 1;
		//find the no of retries to be made.
		int noOfRetries = (int) (retryRemainingTime / (1000 * 60)) / intervalBetweenEachRetry;

		log.info(String.format("Session Retry Data - currentTime: [%s], initialSessionTime: [%s], retryConfiguredTime: [%s],"
						+ "retryAllowedTill: [%s], timeFromInitialSession: [%s], retryRemainingTime: [%s], intervalBetweenEachRetry: [%s],"
						+ "noOfRetries: [%s]", currentTime, initialSessionTime, retryConfiguredTime, retryAllowedTill, timeFromInitialSession,
				retryRemainingTime, intervalBetweenEachRetry, noOfRetries
		));

		for (int i = 1; i <= noOfRetries; i++) {
			// Runs before each sleep. It throws once the retry count passes 5 or the deadline is
			// reached, even if noOfRetries is higher.
			checkRetrySessionAllowed(retryAllowedTill);
			environmentEntity.setSessionRetryCount(environmentEntity.getSessionRetryCount() + 1);
			log.info("create driver retry count : " + environmentEntity.getSessionRetryCount() + ". Will sleep and retry.");
			Thread.sleep(intervalBetweenEachRetry * 60 * 1000);
			try {
				log.info("Retrying driver creation post sleep");
				return createDriverHandleRetry(driverCreationStartTime);
			} catch (SessionNotCreatedException | CommandInterruptedException e) {
			}
		}
		throw exception;
	}

	private void checkRetrySessionAllowed(long maximumAllowedRetryTime) throws SessionRetryThresholdExceeded {
		//5 is constant, if there is change then modify this code.
		if (environmentEntity.getSessionRetryCount() > 5 || Calendar.getInstance().getTimeInMillis() >= maximumAllowedRetryTime) {
			throw new SessionRetryThresholdExceeded("Unable to create Session. Session Retry Threshold Reached. Failed to allot a device...");
		}
	}

	private boolean isEligibleForBackupRetries() {
		boolean isEligible = environmentEntity != null &&
				(environmentEntity.getBackupDevices() != null && environmentEntity.getBackupDevices().size() > 0);
		log.info("Is the session creation eligible for backup retries - " + isEligible);
		return isEligible;
	}

	@Metric(type = MetricEventType.SESSION_CREATION)
	private RemoteWebDriver createNewDriverSession(DesiredCapabilities desiredCapabilities) throws TestEngineException {
		log.debug("Creating new driver session with desiredCapabilities - {}", desiredCapabilities);
		if (shouldUseTunnelProxy()) {
			createDriverInstanceWithTunnel(desiredCapabilities);
		} else {
			createDriverInstance(desiredCapabilities);
		}
		return remoteWebDriver;
	}

	protected void createDriverInstance(DesiredCapabilities desiredCapabilities) throws TestEngineException {
	}

	protected void createDriverInstanceWithTunnel(DesiredCapabilities desiredCapabilities) throws TestEngineException {
	}

	protected boolean isSessionCreationTimeoutEnabled() {
		return environmentEntity != null && environmentEntity.getEnabledSessionCreationTimeout();
	}

	@Override
	@TimeIt(key = "Re-joining existing mobile agent session")
	@Metric(type = MetricEventType.SESSION_CREATION, attributes = @CustomAttribute(key = "is_re_join_session", value = "true"))
	public RemoteWebDriver createDriverFromSession(String remoteSessionId) {
		log.debug("Trying to re-join to existing agent session {}", remoteSessionId);

		// Answers "newSession" locally with the existing session id instead of creating a new one
		HttpCommandExecutor executor = new AppiumCommandExecutor(MobileCommand.commandRepository, remoteServerURL) {
			@Override
			public Response execute(Command command) {
				if (Objects.equals(command.getName(), "newSession")) {
					Response response = new Response();
					response.setSessionId(remoteSessionId);
					response.setStatus(0);
					response.setState("success");
					response.setValue(Collections.emptyMap());

					try {
						// The anonymous class's superclass is AppiumCommandExecutor, and that
						// one's superclass is HttpCommandExecutor, which declares the fields set
						// below. Moving this code to another class depth breaks the lookup.
						Class<?> httpCommandExecutorClass = getClass().getSuperclass().getSuperclass();

						// A real newSession sets the W3C codecs and registers the additional
						// commands on the executor. Skipping that step here would leave later
						// commands unable to encode. The fields are filled by hand so the rejoined
						// executor behaves like a fresh one.
						Field commandCodec = httpCommandExecutorClass.getDeclaredField("commandCodec");
						commandCodec.setAccessible(true);
						commandCodec.set(this, new AppiumW3CHttpCommandCodec());

						Field responseCodec = httpCommandExecutorClass.getDeclaredField("responseCodec");
						responseCodec.setAccessible(true);
						responseCodec.set(this, new W3CHttpResponseCodec());

						Field additionalCommands = httpCommandExecutorClass.getDeclaredField("additionalCommands");
						additionalCommands.setAccessible(true);

						Map<String, CommandInfo> actualAdditionalCommands = (Map<String, CommandInfo>) additionalCommands.get(this);
						for (Map.Entry<String, CommandInfo> entry : actualAdditionalCommands.entrySet()) {
							String key = entry.getKey();
							defineCommand(key, entry.getValue());
						}

					} catch (Exception e) {
						// A reflection failure is only logged, and the fake success response is
						// still returned. The driver is then built but later commands may fail.
						log.error("Failed to connect to session {} , {}", remoteServerURL, remoteSessionId, e);
					}

					return response;
				} else {
					return super.execute(command);
				}
			}
		};

		// The tunnel proxy must be injected before the driver is built on this executor.
		injectTunnelProxyIfEnabled(executor);

		boolean isAndroid = (this instanceof AndroidDriver) || (this instanceof AndroidWebDriver);
		RemoteWebDriver driver = MobileDriverFactory.createDriverForRejoin(executor, isAndroid);

		DriverManager.getDriverManager().getDriver().setRemoteWebDriver(driver);
		// The switched id is cleared so that the next createSession makes a new session instead of
		// rejoining again.
		TestDeviceRunner.getRunnerEnvironmentEntity().setSwitchedSessionId(null);

		log.debug("Re-joined to existing agent session {}", remoteSessionId);
		return driver;
	}

	protected AutomationName getAutomationName(AutomationName defaultAutomationName) {
		Map<String, Object> options = new HashMap<>();
		for (WebDriverCapability capability : capabilities) {
			// The first appium:options capability is used. If automationName is missing from it,
			// the default is returned.
			if ("appium:options".equals(capability.getCapabilityName())) {
				options = (Map<String, Object>) capability.getCapabilityValue();
				break;
			}
		}
		if (MapUtils.isNotEmpty(options) && options.containsKey("automationName")) {
			return AutomationName.fromValue((String) options.get("automationName"));
		}
		return defaultAutomationName;
	}

	private void injectTunnelProxyIfEnabled(HttpCommandExecutor executor) {
		if (!shouldUseTunnelProxy()) {
			return;
		}

		MobileDriverFactory.injectTunnelProxy(executor, settings.getConnectTunnelHostname(), settings.getConnectTunnelPort(), remoteServerURL.toString());
	}
}
