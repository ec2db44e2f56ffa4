package com.draralio.testengine.mobile.ios;

import com.draralio.testengine.constants.TestEngineMessges;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.ProcessService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.Uncheck;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Base for iOS tool wrappers. Subclasses supply the executable prefix and argument lists, while
 * output capture and timeout handling live here.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor = @__(@Autowired))
public abstract class IosDeviceCommandExecutor {

    public static final String WDA_BUNDLE_ID = "com.facebook.WebDriverAgentRunner.xctrunner";
    public static final String DEVICE_ENV_PORT = "USE_PORT";
    /**
     * Short polling interval used while waiting for a command to complete. Instead of
     * blocking for the full timeout we poll each iteration, draining the process output
     * in between so the process does not stall on a full pipe.
     */
    private static final int PROCESS_POLL_INTERVAL_MILLIS = 200;
    /** Buffer size for draining output without blocking. */
    private static final int STREAM_BUFFER_SIZE = 4096;
    /**
     * Lower-case substrings in command output that indicate the target device is
     * passcode-protected or has not been trusted.
     */
    private static final List<String> DEVICE_LOCKED_MARKERS = List.of(
            "passwordprotected",
            "device is locked",
            "device locked",
            "please unlock"
    );

    public Process runDeviceCommand(String[] subCommand) throws TestEngineException {
        // Defaults to a 10 second timeout and no extra environment. Whether these are applied is
        // up to the subclass.
        return this.runDeviceCommand(subCommand, 10, Collections.emptyMap());
    }

    public abstract String[] getExecutablePath() throws TestEngineException;

    public abstract Process runDeviceCommand(String[] subCommand, int timeout, Map<String, String> environment) throws TestEngineException;

    public String getProcessStreamResponse(Process process) throws TestEngineException {
        return getProcessStreamResponse(process, true);
    }

    /**
     * Waits for a command to finish, reading its output as it is produced. If the command
     * does not complete within {@code timeoutSeconds}, the process tree is killed and a
     * descriptive {@link TestEngineException} is raised.
     *
     * @param process        launched process
     * @param timeoutSeconds maximum number of seconds to wait for the command to complete
     * @param operation      human readable description of the command, used in error messages
     * @return captured command output
     */
    public String awaitCommandOutput(Process process, int timeoutSeconds, String operation) throws TestEngineException {
        ByteArrayOutputStream collected = new ByteArrayOutputStream();
        // Example: timeoutSeconds 30 puts the deadline 30000 ms out, about 150 polls of 200 ms.
        // With 0 or a negative value the loop never runs, and the process is killed at once.
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(timeoutSeconds);
        try {
            while (System.currentTimeMillis() < deadline) {
                // Draining before each wait keeps the child from blocking on a full pipe while it
                // is still running.
                drainBufferedOutput(process, collected);
                if (process.waitFor(PROCESS_POLL_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)) {
                    // Exit was seen within this poll, so what is left on both streams can be read
                    // to EOF without waiting.
                    return readRemainingOutput(process, collected, operation);
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for callers before the process is killed.
            Thread.currentThread().interrupt();
            terminate(process, operation);
            throw new TestEngineException("Interrupted while waiting for " + operation, e);
        }

        // Reached only when the deadline passed without the process exiting.
        terminate(process, operation);
        throw new TestEngineException(TestEngineMessges.getMessage(
                "?1 did not complete within ?2 seconds. The device is most likely locked or not " +
                        "trusted. Unlock the device using its passcode, tap Trust if prompted, and " +
                        "start the execution again.",
                operation, timeoutSeconds));
    }

    /**
     * Returns {@code true} when the captured output indicates that the target device is
     * locked or was not trusted.
     */
    public static boolean indicatesLockedDevice(String output) {
        if (output == null || output.isBlank()) {
            return false;
        }
        // The markers are lower-case, so the output is lowered before matching.
        String normalizedOutput = output.toLowerCase();
        return DEVICE_LOCKED_MARKERS.stream().anyMatch(normalizedOutput::contains);
    }

    private String readRemainingOutput(Process process, ByteArrayOutputStream collected, String operation)
            throws TestEngineException {
        try {
            // After exit, stdout is appended before stderr. Chunks drained earlier may already mix
            // both streams in poll order.
            collected.write(IOUtils.toByteArray(process.getInputStream()));
            collected.write(IOUtils.toByteArray(process.getErrorStream()));
        } catch (IOException e) {
            throw new TestEngineException("Failed to read the output of " + operation, e);
        }
        String output = collected.toString(StandardCharsets.UTF_8);
        log.debug("Output of {} - {}", operation, output);
        return output;
    }

    /** Reads whatever output is currently buffered on the process streams without blocking. */
    private void drainBufferedOutput(Process process, ByteArrayOutputStream collected) {
        drainStream(process.getInputStream(), collected);
        drainStream(process.getErrorStream(), collected);
    }

    private void drainStream(InputStream stream, ByteArrayOutputStream collected) {
        byte[] buffer = new byte[STREAM_BUFFER_SIZE];
        try {
            // Reads only what available() reports, so the poll loop never blocks here. Each read
            // takes at most 4096 bytes.
            while (stream.available() > 0) {
                int bytesRead = stream.read(buffer, 0, Math.min(buffer.length, stream.available()));
                if (bytesRead < 0) {
                    return;
                }
                collected.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            // Drain errors are only logged so polling can go on. Read failures after exit are
            // reported by readRemainingOutput.
            log.debug("Failed to drain process stream - {}", e.getMessage());
        }
    }

    private void terminate(Process process, String operation) {
        log.error("{} did not finish within the allowed time, killing process tree {}", operation, process.pid());
        ProcessService.terminateProcessTree(process.pid());
    }

    public String getProcessStreamResponse(Process process, boolean logOutput) throws TestEngineException {
        try {
            // stderr is read beside stdout, so a command that fills the stderr pipe is not left
            // blocked; this returns once the process closes both. The result is stdout followed by
            // stderr.
            CompletableFuture<String> stdError = CompletableFuture.supplyAsync(
                    () -> Uncheck.get(() -> IOUtils.toString(process.getErrorStream(), StandardCharsets.UTF_8)));
            String stdOut = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder sb = new StringBuilder();
            sb.append(stdOut);
            sb.append(stdError.join());
            if (logOutput) {
                log.debug("command output - {}", sb);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new TestEngineException(e.getMessage());
        }
    }

    public boolean xcodeSimToolsInstalled() {
        try {
            ProcessBuilder processBuilder = new ProcessBuilder("which", "xcrun");
            Process process = processBuilder.start();
            process.waitFor(10, TimeUnit.SECONDS);
            // If the lookup is still running after 10 seconds, exitValue throws, which lands in
            // the catch and yields false.
            return process.exitValue() == 0;
        } catch (Exception e) {
            log.debug("Error checking for xcrun", e);
            return false;
        }
    }

    public abstract String[] getMountDevImageCommand(String deviceId, String developerImageDirectory);

    public abstract String[] getInstallAppCommand(String deviceId, String appInstallPath);

    public abstract String[] getDeviceInfoCommand(String deviceId);

    public abstract String[] getStartWDACommand(String deviceId, String wdaPort);

    public abstract String[] getForwardPortCommand(String deviceId, String sourcePort, String targetPort);

    public abstract String[] getInstalledAppListCommand(String deviceId);

    public abstract String[] getDeviceListCommand();

    public abstract String[] getInstallWDACommand(String deviceId, String wdaInstallPath) throws IOException;

    // Default ignores the tunnel parameters and falls back to the two-argument command.
    public String[] getStartWDACommand(String deviceId, String wdaPort, String tunnelAddress, String rsdPort) {
        return getStartWDACommand(deviceId, wdaPort);
    }

    public String[] getTunnelStartCommand(String deviceId) {
        // Empty array. Executors with tunnel support override this, as does the stop-agent command
        // below.
        return new String[0];
    }

    public String[] getTunnelStopAgentCommand() {
        return new String[0];
    }
}
