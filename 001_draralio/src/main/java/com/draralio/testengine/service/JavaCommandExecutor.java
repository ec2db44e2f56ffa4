/*
 * Builds the command from the java or javac in java.home's bin folder plus the given arguments. It
 * runs the command with stderr merged into stdout, reads all of the output, and waits for the exit
 * code.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.constants.JavaExecutableType;
import com.draralio.testengine.exceptions.TestEngineException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Runs the running JDK's java or javac with the given arguments and waits for it; a non-zero exit
 * fails with the tool's combined output.
 */
@Log4j2
public class JavaCommandExecutor {

  public void executeJavaCommand(String[] params, JavaExecutableType executableType) throws IOException, TestEngineException {
    // Any type other than JAVAC selects the java launcher.
    String tool = Paths.get(System.getProperty("java.home"), "bin",
        executableType == JavaExecutableType.JAVAC ? "javac" : "java").toString();
    List<String> command = new ArrayList<>();
    command.add(tool);
    command.addAll(Arrays.asList(params));
    log.debug("Running Java command: {}", command);
    // Merging the error stream means the one read below captures both the tool's output and its
    // errors.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    // This read blocks until the process closes its output, which happens before waitFor is
    // called.
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    try {
      int exitCode = process.waitFor();
      log.debug("Java command exited with {}: {}", exitCode, output);
      if (exitCode != 0) {
        throw new TestEngineException("Java command failed with exit code " + exitCode + " - " + output);
      }
    } catch (InterruptedException e) {
      // The interrupt flag is restored before wrapping, so callers can still see the interruption.
      Thread.currentThread().interrupt();
      throw new TestEngineException("Interrupted while running " + tool, e);
    }
  }
}
