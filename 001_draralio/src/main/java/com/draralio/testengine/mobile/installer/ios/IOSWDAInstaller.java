/*
 * Installs a WDA package on an iOS simulator or real device. handleWDAInstallation downloads the
 * package, and the isEmulator flag then selects both the install routine and the command executor.
 * Each routine builds an install command, runs it, waits up to the fixed timeout and passes the
 * output and exit code to one shared check. Unlike app installation, the URL is not refreshed and
 * no bundle ID is read.
 */
package com.draralio.testengine.mobile.installer.ios;

import com.draralio.testengine.constants.TestEngineMessges;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.mobile.installer.downloader.AppDownloader;
import com.draralio.testengine.mobile.ios.GideviceService;
import com.draralio.testengine.mobile.ios.IosDeviceCommandExecutor;
import com.draralio.testengine.mobile.ios.XcrunDeviceService;
import com.draralio.testengine.utilities.ZipUtil;

import java.io.File;
import java.nio.file.Files;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class IOSWDAInstaller {
    private final boolean isEmulator;
    private final HttpClient httpClient;
    /**
     * Wait limit in seconds for either install command.
     */
    private static final int WDA_INSTALL_TIMEOUT_SECONDS = 180;

    public IOSWDAInstaller(HttpClient httpClient, boolean isEmulator) {
        this.httpClient = httpClient;
        this.isEmulator = isEmulator;
    }

    public void handleWDAInstallation(String wdaUrl, String deviceUniqueId) throws TestEngineException {
        try {
            log.debug("Installing iOS wda from URL: {}", wdaUrl);
            // The URL is used as given, and a string not starting with http is taken as a local
            // path.
            File wdaFile = AppDownloader.download(wdaUrl, httpClient);
            if (isEmulator) {
                installWDAOnEmulator(wdaFile, deviceUniqueId);
            } else {
                installWDAOnRealDevice(wdaFile, deviceUniqueId);
            }
        } catch (Exception e) {
            log.error("Failed to install wda {}", e.getMessage(), e);
            // Any failure, including those raised by handleWdaInstallationResponse, is rethrown as
            // a new TestEngineException with the original as its cause.
            throw new TestEngineException(e.getMessage(), e);
        }
    }

    private void installWDAOnRealDevice(File wdaFile, String deviceUniqueId) throws Exception {
        IosDeviceCommandExecutor commandExecutor = getIosDeviceCommandExecutor();
        String[] command = commandExecutor.getInstallWDACommand(deviceUniqueId, wdaFile.getAbsolutePath());
        String operation = "WDA installation on device " + deviceUniqueId;
        log.info("Installing wda {} with command {}", wdaFile.getAbsolutePath(), command[0]);
        Process process = commandExecutor.runDeviceCommand(command);
        log.info("Waiting up to {} seconds for the wda installation to finish - {}", WDA_INSTALL_TIMEOUT_SECONDS, operation);
        String response = commandExecutor.awaitCommandOutput(process, WDA_INSTALL_TIMEOUT_SECONDS, operation);
        // exitValue is read only after awaitCommandOutput returns, because Process.exitValue
        // throws IllegalThreadStateException while the process is still running.
        handleWdaInstallationResponse(operation, response, process.exitValue());
        log.info("WDA installation process finished");
    }

    /**
     * The simulator install expects the unzipped archive to hold wda_simulator.app at its top
     * level, and that fixed path is passed to the command without an existence check.
     */
    private void installWDAOnEmulator(File wdaFile, String deviceUniqueId) throws Exception {
        File targetDir = Files.createTempDirectory("wda_ipa").toFile();
        File unzippedFolder = ZipUtil.unzipSimulatorIPAFile(wdaFile, targetDir);
        File wdaAppFile = new File(unzippedFolder.getAbsolutePath() + "/wda_simulator.app");
        IosDeviceCommandExecutor commandExecutor = getIosDeviceCommandExecutor();
        String[] command = commandExecutor.getInstallWDACommand(deviceUniqueId, wdaAppFile.getAbsolutePath());
        String operation = "WDA installation on simulator " + deviceUniqueId;
        log.info("Installing simulator app {} with command {}", wdaAppFile.getAbsolutePath(), command[0]);
        Process process = commandExecutor.runDeviceCommand(command);
        log.info("Waiting up to {} seconds for the simulator wda installation to finish - {}", WDA_INSTALL_TIMEOUT_SECONDS, operation);
        String response = commandExecutor.awaitCommandOutput(process, WDA_INSTALL_TIMEOUT_SECONDS, operation);
        handleWdaInstallationResponse(operation, response, process.exitValue());
        log.info("WDA installation process on simulator finished");
    }

    /**
     * Same choice as in the app installer: XcrunDeviceService for simulators and GideviceService
     * for real devices.
     */
    private IosDeviceCommandExecutor getIosDeviceCommandExecutor() {
        if (isEmulator) {
            return new XcrunDeviceService();
        } else {
            return new GideviceService();
        }
    }

    /**
     * Checks run in order: a locked-device response comes first so its specific message wins, then
     * an ApplicationVerificationFailed marker or exit code 1. Other exit codes with no marker pass
     * as success.
     */
    private void handleWdaInstallationResponse(String operation, String response, int exitCode) throws TestEngineException {
        log.info("Output from installing WDA file on the device - {}", response);
        if (IosDeviceCommandExecutor.indicatesLockedDevice(response)) {
            throw new TestEngineException(TestEngineMessges.getMessage(
                    "?1 failed because the device is locked. Unlock the device using its passcode, tap Trust if prompted, and start the execution again.",
                    operation));
        } else if (response.contains("ApplicationVerificationFailed") || exitCode == 1) {
            throw new TestEngineException("Failed to install WDA on device");
        }
    }
}
