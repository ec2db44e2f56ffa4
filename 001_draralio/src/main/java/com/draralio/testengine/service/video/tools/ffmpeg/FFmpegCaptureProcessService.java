/*
 * Runs a single ffmpeg capture process and reduces its end to whether a non-empty video was
 * written. start launches the given command with stdout discarded and stderr sent to a log file
 * next to the output. finish asks ffmpeg to quit and escalates when it does not exit, then checks
 * the output file, logging ffmpeg's errors when nothing was recorded. abort kills the process and
 * deletes both files. The process, output file and error log are instance state set by start, so
 * each capture needs its own instance, and start must come before finish or abort.
 */
package com.draralio.testengine.service.video.tools.ffmpeg;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Runs one ffmpeg capture. Not thread safe: needs its own instance, not a shared singleton.
 */
@Log4j2
@Service
@Scope("prototype")
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class FFmpegCaptureProcessService {

  private static final String ERROR_LOG_SUFFIX = ".log";
  /**
   * Error logs over 8 KiB are not read into memory or logged.
   */
  private static final long ERROR_LOG_MAX_BYTES = 8 * 1024;
  /**
   * Writing q to ffmpeg's standard input asks it to stop and finalize the output file.
   */
  private static final byte[] QUIT_COMMAND = "q".getBytes(StandardCharsets.US_ASCII);
  private static final int STOP_TIMEOUT_SECONDS = 15;

  private final ProcessTerminatorService processTerminatorService;

  private Process process;
  private Path outputFile;
  private Path errorLog;

  public boolean start(List<String> command, Path file) {
    // A second start is refused while a process is held; finish or abort clears it.
    if (process != null) {
      log.warn("ffmpeg capture already started, ignoring duplicate start for {}", file);
      return false;
    }
    outputFile = file;
    // For example, video.mp4 gives an error log at video.mp4.log.
    errorLog = Paths.get(file + ERROR_LOG_SUFFIX);
    try {
      process = new ProcessBuilder(command)
          .redirectOutput(ProcessBuilder.Redirect.DISCARD)
          .redirectError(errorLog.toFile())
          .start();
      log.info("Started execution video capture, pid {} file {}",
          process.pid(), outputFile);
      return true;
    } catch (IOException e) {
      log.error("Failed to start ffmpeg for execution video capture", e);
      process = null;
      return false;
    }
  }

  public boolean isRunning() {
    return process != null;
  }

  public boolean finish() {
    if (process == null) {
      return false;
    }
    terminateGracefully();
    // Cleared before the output is checked, so isRunning turns false even when no video was
    // recorded.
    process = null;
    boolean recorded = hasContent();
    if (!recorded) {
      String errors = readErrors();
      if (!errors.isEmpty()) {
        log.error("ffmpeg produced no video, it reported: {}", errors);
      }
    }
    // The error log is removed either way; when it mattered, its contents were already logged
    // above.
    deleteErrorLog();
    return recorded;
  }

  public void abort() {
    if (process == null) {
      return;
    }
    // No graceful quit here, because the partial output is deleted right after.
    process.destroyForcibly();
    process = null;
    deleteQuietly(outputFile);
    deleteErrorLog();
  }

  public String readErrors() {
    if (errorLog == null || !Files.exists(errorLog)) {
      return "";
    }
    try {
      if (Files.size(errorLog) > ERROR_LOG_MAX_BYTES) {
        log.error("ffmpeg wrote an oversized error log at {}", errorLog);
        return "";
      }
      return Files.readString(errorLog).trim();
    } catch (IOException e) {
      log.warn("Failed to read ffmpeg error log {}", errorLog, e);
      return "";
    }
  }

  private void terminateGracefully() {
    requestQuit();
    try {
      // Escalates from the quit request to interrupt to a forced kill, with up to 15 seconds of
      // waiting after each of the first two, so a stop can take about 30 seconds.
      if (process.waitFor(STOP_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
        log.info("Execution video capture stopped cleanly for {}", outputFile);
        return;
      }
      log.warn("ffmpeg ignored the quit request after {}s, signalling it, video may be truncated",
          STOP_TIMEOUT_SECONDS);
      processTerminatorService.interrupt(process);
      if (process.waitFor(STOP_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
        return;
      }
      log.warn("ffmpeg did not exit within {}s, killing it, video may be truncated",
          STOP_TIMEOUT_SECONDS);
      process.destroyForcibly();
    } catch (InterruptedException e) {
      // Restores the interrupt flag for the caller and still kills ffmpeg before returning.
      Thread.currentThread().interrupt();
      process.destroyForcibly();
      log.warn("Interrupted while waiting for ffmpeg to exit");
    }
  }

  private void requestQuit() {
    try (OutputStream input = process.getOutputStream()) {
      input.write(QUIT_COMMAND);
      input.flush();
    } catch (IOException e) {
      log.warn("Could not ask ffmpeg to quit, falling back to signalling it: {}", e.getMessage());
    }
  }

  private boolean hasContent() {
    if (outputFile == null) {
      return false;
    }
    try {
      // A missing file and an empty file both count as no recording.
      return Files.exists(outputFile) && Files.size(outputFile) > 0;
    } catch (IOException e) {
      log.error("Failed to stat execution video file {}", outputFile, e);
      return false;
    }
  }

  private void deleteErrorLog() {
    deleteQuietly(errorLog);
    errorLog = null;
  }

  private void deleteQuietly(Path file) {
    if (file == null) {
      return;
    }
    try {
      Files.deleteIfExists(file);
    } catch (IOException e) {
      log.warn("Failed to delete execution video artifact {}", file, e);
    }
  }
}
