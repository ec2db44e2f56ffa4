/*
 * Installs an iOS app on a simulator or a real device and reports its bundle identifier.
 * handleAppInstallation refreshes the app's presigned URL, downloads the app and reads the bundle
 * ID from the archive. It then runs an install command for the target platform and waits for it up
 * to a fixed timeout. The isEmulator flag, fixed at construction, picks both the install routine
 * and the command executor. handleBundleIdExtraction reuses the refresh and download steps without
 * installing.
 */
package com.draralio.testengine.mobile.installer.ios;

import com.draralio.testengine.constants.TestEngineMessges;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.enums.PreSignedUrlRegenerationType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.exceptions.DraralioException;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.mobile.installer.downloader.AppDownloader;
import com.draralio.testengine.mobile.ios.GideviceService;
import com.draralio.testengine.mobile.ios.IosDeviceCommandExecutor;
import com.draralio.testengine.mobile.ios.XcrunDeviceService;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.PresignedUrlRegenerationService;
import com.draralio.testengine.utilities.ZipUtil;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.Files;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.filefilter.WildcardFileFilter;

@Log4j2
public class IOSAppInstaller {
    private final HttpClient httpClient;
    private final boolean isEmulator;
    /**
     * Upper bound in seconds passed to awaitCommandOutput for both simulator and device installs.
     */
    private static final int APP_INSTALL_TIMEOUT_SECONDS = 300;

    public IOSAppInstaller(HttpClient httpClient, boolean isEmulator) {
        this.httpClient = httpClient;
        this.isEmulator = isEmulator;
    }

    /**
     * Uses the runner's shared HTTP client, so TestDeviceRunner must be set up before this
     * constructor runs.
     */
    public IOSAppInstaller(boolean isEmulator) {
        this.isEmulator = isEmulator;
        this.httpClient = TestDeviceRunner.getHttpClient();
    }

    public String handleAppInstallation(String appUrl, String deviceUniqueId) throws TestEngineException {
        try {
            log.debug("Installing iOS app from URL: {}", appUrl);
            appUrl = refreshPresignedUrlIfExpired(appUrl);
            File appFile = AppDownloader.download(appUrl, httpClient);
            // The bundle ID is read before installing, so an archive without a matching Info.plist
            // aborts before any device command runs.
            String bundleId = IOSBundleIDExtractor.getAppBundleId(appFile);
            if (bundleId == null) {
                log.error("Unable to fetch BundleIdentifier, aborting app installation");
                throw new DraralioException("Unable to fetch BundleIdentifier");
            }
            if (isEmulator) {
                installAppOnEmulator(appFile, deviceUniqueId);
            } else {
                installAppOnRealDevice(appFile, deviceUniqueId);
            }
            return bundleId;
        } catch (Exception e) {
            log.error("Failed to install app {}", e.getMessage(), e);
            throw new TestEngineException(e.getMessage(), e);
        }
    }

    /**
     * Real-device install: only output that signals a locked device is treated as failure, and
     * other output is not inspected.
     */
    private void installAppOnRealDevice(File appFile, String deviceUniqueId) throws Exception {
        IosDeviceCommandExecutor commandExecutor = getIosDeviceCommandExecutor();
        String[] command = commandExecutor.getInstallAppCommand(deviceUniqueId, appFile.getAbsolutePath());
        String operation = "App installation on device " + deviceUniqueId;
        log.info("Installing app {} with command {}", appFile.getAbsolutePath(), command[0]);
        Process process = commandExecutor.runDeviceCommand(command);
        log.info("Waiting up to {} seconds for the app installation to finish - {}", APP_INSTALL_TIMEOUT_SECONDS, operation);
        String response = commandExecutor.awaitCommandOutput(process, APP_INSTALL_TIMEOUT_SECONDS, operation);
        // Uses the output collected by awaitCommandOutput, so this check must come after the wait.
        failIfDeviceLocked(operation, response);
        log.info("App installation process finished");
    }

    /**
     * Simulators take the unpacked .app bundle rather than the archive. The archive is unzipped
     * into a fresh temp directory, and the first *.app entry in the unzipped folder is installed.
     */
    private void installAppOnEmulator(File appFile, String deviceUniqueId) throws Exception {
        File targetDir = Files.createTempDirectory("app_ipa").toFile();
        File unzippedFolder = ZipUtil.unzipSimulatorIPAFile(appFile, targetDir);
        File payloadDir = new File(unzippedFolder.getAbsolutePath());
        FileFilter fileFilter = WildcardFileFilter.builder().setWildcards("*.app").get();
        File[] files = payloadDir.listFiles(fileFilter);
        assert files != null;
        // If there is no *.app entry, this index throws, and handleAppInstallation reports the
        // error as a TestEngineException.
        File app = files[0];

        IosDeviceCommandExecutor commandExecutor = getIosDeviceCommandExecutor();
        String[] command = commandExecutor.getInstallAppCommand(deviceUniqueId, app.getAbsolutePath());
        String operation = "App installation on simulator " + deviceUniqueId;
        log.info("Installing simulator app {} with command {}", appFile.getAbsolutePath(), command[0]);
        Process process = commandExecutor.runDeviceCommand(command);
        log.info("Waiting up to {} seconds for the simulator app installation to finish - {}", APP_INSTALL_TIMEOUT_SECONDS, operation);
        String response = commandExecutor.awaitCommandOutput(process, APP_INSTALL_TIMEOUT_SECONDS, operation);
        log.debug("Output of installing app on the device - {}", response);
        // Incompatibility is detected only by substring matches on the tool output. An
        // architecture mismatch and a too-low OS version each map to their own message, and any
        // other output counts as success.
        if (response.contains("not in the bundles supported architectures")) {
            throw new TestEngineException("Incompatible app and device architecture");
        } else if (response.contains("The system version is lower than the minimum OS version specified for bundle")) {
            throw new TestEngineException("Incompatible app and device versions");
        }
        log.info("Simulator app installation process finished");
    }

    /**
     * Returns silently unless IosDeviceCommandExecutor recognizes a locked-device response. The ?1
     * in the template is filled with the operation text, giving for example "App installation on
     * device <id> failed because the device is locked...".
     */
    private void failIfDeviceLocked(String operation, String response) throws TestEngineException {
        if (!IosDeviceCommandExecutor.indicatesLockedDevice(response)) return;
        throw new TestEngineException(TestEngineMessges.getMessage(
                "?1 failed because the device is locked. Unlock the device using its passcode, tap Trust if prompted, and start the execution again.",
                operation));
    }

    /**
     * Simulators get XcrunDeviceService and real devices get GideviceService, with a new executor
     * created on each call.
     */
    private IosDeviceCommandExecutor getIosDeviceCommandExecutor() {
        if (isEmulator) {
            return new XcrunDeviceService();
        } else {
            return new GideviceService();
        }
    }

    /**
     * Returns the URL unchanged when TestDeviceRunner has no environment. Otherwise it calls the
     * regeneration service with the environment's result ID and its JWT as a Bearer token. Service
     * exceptions are not caught here, so they reach the caller's catch block.
     */
    private String refreshPresignedUrlIfExpired(String appUrl) {
        log.debug("Refreshing app Presigned URL if expired: {}", appUrl);
        EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
        if(environment == null){
            log.debug("No device runner environment entity found, skipping refresh app url");
            return appUrl;
        }
        String authHeader = "Bearer " + environment.getEnvSettings().getJwtApiKey();
        PresignedUrlRegenerationService presignedUrlRegenerationService = new PresignedUrlRegenerationService();
        return presignedUrlRegenerationService.refreshPresignedUrlIfExpired(
                appUrl,
                PreSignedUrlRegenerationType.APP,
                environment.getEnvironmentResultId(),
                TestDeviceRunner.getHttpClient(),
                authHeader
        );
    }

    /**
     * Downloads the app only to read its bundle ID. It returns null, not an exception, when no
     * Info.plist with a CFBundleIdentifier is found, and other failures become a
     * TestEngineException that carries only the message.
     */
    public String handleBundleIdExtraction(String appUrl) throws TestEngineException {
        try {
            log.debug("Extracting bundleID of iOS app from URL: {}", appUrl);
            appUrl = refreshPresignedUrlIfExpired(appUrl);
            File appFile = AppDownloader.download(appUrl, httpClient);
            return IOSBundleIDExtractor.getAppBundleId(appFile);
        } catch (Exception e) {
            throw new TestEngineException("Failed to extract bundle ID", e.getMessage());
        }
    }
}
