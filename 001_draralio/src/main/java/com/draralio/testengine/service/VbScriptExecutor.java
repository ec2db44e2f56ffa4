package com.draralio.testengine.service;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.exceptions.VbScriptExecutionFailedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.Uncheck;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.SystemUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs VBScript files through CSCRIPT on Windows only; every run reads and logs the process's
 * combined output while it runs and then waits for it.
 */
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class VbScriptExecutor {
    /**
     * Execute VbScript from {@link InputStream}
     */
    public void run(InputStream is, String fileName, String... params) throws TestEngineException {
        File file = null;
        try {
            file = extractFileFromJar(is, fileName);
        } catch (IOException e) {
            throw new VbScriptExecutionFailedException("Error while executing VBScript - ", e);
        }
        Process process = runCommand(file, params, 20);
        // The process has already exited with code zero here, and runCommand has read and logged
        // its output, so this read finds both streams at their end.
        getProcessStreamResponse(process);
    }

    /**
     * Extract a file from the jar into the temp directory
     */
    private File extractFileFromJar(InputStream is, String fileName) throws IOException {
        if (is == null)
            throw new FileNotFoundException("File " + fileName + " not found in JAR");

        // The file is written under the JVM temp directory with the given name, overwriting any
        // earlier copy of the same name.
        Path destination = Paths.get(
                System.getProperty("java.io.tmpdir"), fileName);

        // Write the InputStream content to a file
        Files.copy(is, destination, StandardCopyOption.REPLACE_EXISTING);
        // The caller's stream is closed here once copied, so it cannot be reused after this call.
        is.close();
        System.out.println("Extracted " + fileName + " to " + destination.toString());
        return destination.toFile();
    }

    /**
     * Execute VbScript from {@link File}
     */
    public void run(File file) throws TestEngineException {
        Process process = runCommand(file, null, 20);
        getProcessStreamResponse(process);
    }

    /**
     * Execute VbScript from {@link File} with parameters
     */
    public void run(File file, String... params) throws TestEngineException {
        Process process = runCommand(file, params, 20);
        getProcessStreamResponse(process);
    }

    /**
     * Execute VbScript file path
     */
    public void run(String filePath, String... params) throws TestEngineException {
        File file = new File(filePath);
        // Checked before running so a missing path fails with its own message rather than a
        // CSCRIPT error.
        if (!file.exists()) {
            log.error("VBScript file doesn't exist");
            throw new VbScriptExecutionFailedException("Error while executing VBScript - File not found at - " + filePath);
        }
        Process process = runCommand(file, params, 20);
        getProcessStreamResponse(process);
    }

    /**
     * Throws on non-Windows machines before building any command; interrupts and IO failures are
     * rethrown as TestEngineException.
     */
    private Process runCommand(File file, String[] params, int timeoutInSeconds) throws TestEngineException {
        if (!SystemUtils.IS_OS_WINDOWS) {
            log.error("Machine is not windows, Cannot run VBScript.");
            throw new VbScriptExecutionFailedException("Machine is not windows, Cannot run VBScript.");
        }
        try {
            String fileName = "\"%s\"";
            // The script path is wrapped in double quotes so a path containing spaces reaches
            // CSCRIPT as one argument; params are appended after it unchanged, and a null params
            // array adds nothing.
            String[] command = ArrayUtils.addAll(new String[]{"CSCRIPT", String.format(fileName, file.getPath())}, params);
            log.debug("Running VB Script - " + Arrays.toString(command));
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            Process process = processBuilder.start();
            // The output is read while CSCRIPT runs, so a script that prints more than a pipe holds
            // is not left blocked.
            String output = getProcessStreamResponse(process);
            // Blocks until CSCRIPT exits; the timeoutInSeconds argument is not applied here, so a
            // script that never ends blocks the caller indefinitely.
            process.waitFor();

            // A non-zero exit puts both output streams into the exception message, so the failure
            // text carries whatever the script printed.
            if (process.exitValue() != 0) {
                throw new VbScriptExecutionFailedException("VB Script Execution Failed with exit code - " + process.exitValue() + ", Command Output - " + output);
            }
            return process;
        } catch (IOException | InterruptedException ex) {
            throw new TestEngineException("Error while Running VB Script Command - " + ex.getMessage(), ex);
        }
    }

    private String getProcessStreamResponse(Process p) throws TestEngineException {
        return getProcessStreamResponse(p, true);
    }

    private String getProcessStreamResponse(Process p, boolean logOutput) throws TestEngineException {
        try {
            // Standard error is read beside standard output, so a script that fills either pipe is
            // not left blocked; both are decoded as UTF-8 and concatenated, standard output first,
            // with no separator.
            CompletableFuture<String> stdError = CompletableFuture.supplyAsync(
                    () -> Uncheck.get(() -> IOUtils.toString(p.getErrorStream(), StandardCharsets.UTF_8)));
            String stdOut = IOUtils.toString(p.getInputStream(), StandardCharsets.UTF_8);

            StringBuilder sb = new StringBuilder();
            sb.append(stdOut);
            sb.append(stdError.join());

            if (logOutput) log.debug("command output - {}", sb);

            return sb.toString();
        } catch (Exception e) {
            throw new TestEngineException(e.getMessage());
        }
    }
}
