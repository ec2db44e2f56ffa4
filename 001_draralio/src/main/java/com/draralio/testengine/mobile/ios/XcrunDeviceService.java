/*
 * Builds xcrun simctl argument arrays for simulators and runs them as processes through the same
 * parent type as the device-tool class. Builders return only the arguments that follow simctl.
 * runDeviceCommand puts xcrun simctl in front, merges any extra environment entries and starts the
 * process. Several builders return empty arrays.
 */
package com.draralio.testengine.mobile.ios;

import com.draralio.testengine.exceptions.TestEngineException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.SystemUtils;
import org.springframework.stereotype.Component;

@Log4j2
@Component("xcrunDeviceService")
public class XcrunDeviceService extends IosDeviceCommandExecutor {
    private static final String XCRUN_EXECUTABLE = "xcrun";

    @Override
    public String[] getExecutablePath() throws TestEngineException {
        // Windows is rejected. Elsewhere the two tokens make simctl xcrun's first argument, so the
        // device list runs as xcrun simctl list devices available.
        if (SystemUtils.IS_OS_WINDOWS) {
            throw new TestEngineException("xcrun not supported for windows");
        } else {
            return new String[]{XCRUN_EXECUTABLE, "simctl"};
        }
    }

    @Override
    public Process runDeviceCommand(String[] subCommand, int timeout, Map<String, String> environment) throws TestEngineException {
        try {
            String[] iosDeviceExecutablePath = getExecutablePath();
            String[] command = (String[]) ArrayUtils.addAll(iosDeviceExecutablePath, subCommand);
            log.debug("Running a idevice command - " + Arrays.toString(command));
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            // Entries are added to the environment inherited from this JVM and replace variables
            // with the same name. A null or empty map leaves the environment unchanged.
            if (environment != null && !environment.isEmpty()) {
                processBuilder.environment().putAll(environment);
            }
            Process process = processBuilder.start();
            return process;
        } catch (Exception e) {
            // This also catches the Windows exception from getExecutablePath and rethrows it with
            // the same message.
            throw new TestEngineException(e.getMessage());
        }
    }


    @Override
    public String[] getMountDevImageCommand(String deviceId, String developerImageDirectory) {
        // An empty array adds no arguments, so running it would call bare xcrun simctl.
        return new String[]{};
    }

    @Override
    public String[] getInstallAppCommand(String deviceId, String appInstallPath) {
        // simctl install takes the device and then the app path as positional arguments.
        return new String[]{"install", deviceId, appInstallPath};
    }

    @Override
    public String[] getDeviceInfoCommand(String deviceId) {
        // Empty, as in getMountDevImageCommand.
        return new String[]{};
    }

    @Override
    public String[] getStartWDACommand(String deviceId, String xcTestPath) {
        // Here the second argument is a test path, not a port. After the device and bundle id,
        // -XCTest All and the path are passed as extra launch arguments.
        return new String[]{"launch", deviceId, WDA_BUNDLE_ID, "-XCTest", "All", xcTestPath};
    }

    @Override
    public String[] getForwardPortCommand(String deviceId, String sourcePort, String targetPort) {
        // Empty, as in getMountDevImageCommand.
        return new String[]{};
    }

    @Override
    public String[] getInstalledAppListCommand(String deviceId) {
        // Empty, as in getMountDevImageCommand.
        return new String[]{};
    }

    @Override
    public String[] getDeviceListCommand() {
        return new String[]{"list", "devices", "available"};
    }

    @Override
    public String[] getInstallWDACommand(String deviceId, String wdaInstallPath) throws IOException {
        // This has the same shape as getInstallAppCommand: the device and then the install path.
        return new String[]{"install", deviceId, wdaInstallPath};
    }
}
