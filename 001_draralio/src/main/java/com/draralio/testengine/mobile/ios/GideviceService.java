/*
 * Builds argument arrays for a command-line iOS device tool and starts that tool as an
 * operating-system process. Each get...Command method returns only the arguments that follow the
 * executable. runDeviceCommand puts the path from getExecutablePath in front of them and launches
 * the result, so callers pair a builder with runDeviceCommand. The class is a Spring component
 * named gideviceService and uses constants such as WDA_BUNDLE_ID and DEVICE_ENV_PORT from its
 * parent type.
 */
package com.draralio.testengine.mobile.ios;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.utilities.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.SystemUtils;
import org.springframework.stereotype.Component;

@Log4j2
@Component("gideviceService")
public class GideviceService extends IosDeviceCommandExecutor {

    @Override
    public String[] getExecutablePath() throws TestEngineException {
        // The binary lives in the directory given by PathUtil, and only the file name changes with
        // the platform: Windows needs the .exe suffix. It comes back as a one-element array so
        // runDeviceCommand can join it like any multi-token executable.
        if (SystemUtils.IS_OS_WINDOWS) {
            return new String[]{PathUtil.getInstance().getIosPath() + File.separator + "ios.exe"};
        }
        return new String[]{PathUtil.getInstance().getIosPath() + File.separator + "ios"};

    }

    @Override
    public Process runDeviceCommand(String[] subCommand, int timeout, Map<String, String> environment) throws TestEngineException {
        try {
            String[] iosDeviceExecutablePath = getExecutablePath();
            // The executable comes first and the sub-command follows, e.g.
            // getDeviceInfoCommand("abc") gives [<iosPath>/ios, --udid, abc, info].
            String[] command = (String[]) ArrayUtils.addAll(iosDeviceExecutablePath, subCommand);
            // Mask passwords before the command is written to the log
            String[] loggedCommand = command.clone();
            // Editing the copy keeps the real password in the command that is actually run. The
            // loop stops one short of the end so i + 1 stays in range, which leaves a trailing
            // --password with no value as it is. For getHttpProxyCommand output, the element after
            // --password is logged as ****.
            for (int i = 0; i < loggedCommand.length - 1; i++) {
                if ("--password".equals(loggedCommand[i])) {
                    loggedCommand[i + 1] = "****";
                }
            }
            log.debug("Running go-ios command - {}", Arrays.toString(loggedCommand));
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            // The process is returned while it may still be running, so reading its output and
            // waiting for it are up to the caller.
            return processBuilder.start();
        } catch (Exception e) {
            // Any failure, including a process that cannot start, is rethrown as
            // TestEngineException with only the original message.
            throw new TestEngineException(e.getMessage());
        }
    }

    @Override
    public String[] getMountDevImageCommand(String deviceId, String developerImageDirectory) {
        return new String[]{"--udid", deviceId, "image", "auto", "--basedir", developerImageDirectory};
    }

    @Override
    public String[] getInstallAppCommand(String deviceId, String appInstallPath) {
        return new String[]{"install", "--path", appInstallPath, "--udid", deviceId};
    }

    @Override
    public String[] getDeviceInfoCommand(String deviceId) {
        return new String[]{"--udid", deviceId, "info"};
    }

    public String[] getDisplayInfoCommand(String deviceId) {
        return new String[]{"--udid", deviceId, "info", "display"};
    }

    @Override
    public String[] getStartWDACommand(String deviceId, String wdaPort) {
        // The port reaches the launched runner as a name=value environment entry, e.g. wdaPort
        // 8100 gives DEVICE_ENV_PORT=8100.
        return new String[]{"runwda", "--bundleid", WDA_BUNDLE_ID,
                "--testrunnerbundleid", WDA_BUNDLE_ID, "--xctestconfig", "WebDriverAgentRunner.xctest",
                "--env", DEVICE_ENV_PORT + "=" + wdaPort, "--udid", deviceId};
    }

    @Override
    public String[] getStartWDACommand(String deviceId, String wdaPort,
                                       String tunnelAddress, String rsdPort) {
        // In this overload the device, tunnel address and rsd port come before runwda as global
        // options. The arguments after runwda match the two-argument overload.
        return new String[]{"--udid", deviceId, "--address", tunnelAddress,
                "--rsd-port", rsdPort, "runwda", "--bundleid", WDA_BUNDLE_ID,
                "--testrunnerbundleid", WDA_BUNDLE_ID, "--xctestconfig",
                "WebDriverAgentRunner.xctest", "--env", DEVICE_ENV_PORT + "=" + wdaPort};
    }

    @Override
    public String[] getForwardPortCommand(String deviceId, String sourcePort, String targetPort) {
        // The ports are positional, with the source port before the target port.
        return new String[]{"forward", sourcePort, targetPort, "--udid", deviceId};
    }

    @Override
    public String[] getInstalledAppListCommand(String deviceId) {
        return new String[]{"apps", "--list", "--udid", deviceId};
    }

    @Override
    public String[] getDeviceListCommand() {
        return new String[]{"list", "--details"};
    }

    @Override
    public String[] getInstallWDACommand(String deviceId, String wdaInstallPath) throws IOException {
        return new String[]{"install", "--path", wdaInstallPath, "--udid", deviceId};
    }

    public String[] getHttpProxyCommand(String deviceId, String host, int port,
                                        String p12Path, String p12Password) {
        // The int port is turned into text. The password goes right after --password, which is the
        // pattern runDeviceCommand masks before logging.
        return new String[]{"--udid", deviceId, "httpproxy", host, String.valueOf(port),
                "--p12file", p12Path, "--password", p12Password};
    }

    public String[] getHttpProxyRemoveCommand(String deviceId) {
        return new String[]{"--udid", deviceId, "httpproxy", "remove"};
    }

    public String[] getProfileListCommand(String deviceId) {
        return new String[]{"--udid", deviceId, "profile", "list"};
    }

    @Override
    public String[] getTunnelStartCommand(String deviceId) {
        return new String[]{"tunnel", "start", "--udid", deviceId};
    }

    @Override
    public String[] getTunnelStopAgentCommand() {
        return new String[]{"tunnel", "stopagent"};
    }

    public String[] getCrashLogListCommand(String deviceId) {
        return new String[]{"crash", "ls", "--udid", deviceId};
    }

    public String[] getCrashLogCopyCommand(String deviceId, String srcPattern, String targetDir) {
        // srcPattern selects which crash logs to copy and targetDir receives them, both given as
        // positional arguments in that order.
        return new String[]{"crash", "cp", srcPattern, targetDir, "--udid", deviceId};
    }

    public String[] getCrashLogRemoveCommand(String deviceId, String cwd, String pattern) {
        // cwd and pattern are passed as positional arguments in this order, ahead of the device
        // flag.
        return new String[]{"crash", "rm", cwd, pattern, "--udid", deviceId};
    }
}
