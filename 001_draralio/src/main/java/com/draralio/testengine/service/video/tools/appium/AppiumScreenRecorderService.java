package com.draralio.testengine.service.video.tools.appium;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.enums.ScreenRecorderType;
import com.draralio.testengine.service.video.tools.ScreenRecorder;

import io.appium.java_client.screenrecording.CanRecordScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Records execution video with the Appium driver native device
 * recording.
 *
 * Appiums start/stop recording API records a single flow only, a recording
 * started needs to be stopped before one started again, so the video is
 * delivered as single encoded chunk. To cover a whole execution event, the
 * recorder starts a recording, stops it every {@link #SEGMENT_LENGTH} seconds
 * (storing the encoded chunk locally) and immediately starts the next segment.
 * On stop the last segment is taken, every segment is joined into the final
 * artifact through {@link VideoSegmentJoinerService} and the segment files are
 * deleted.
 *
 * Used for drivers that implement Appium {@link CanRecordScreen}.
 */
@Service
@Log4j2
@Scope("prototype")
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class AppiumScreenRecorderService implements ScreenRecorder {

  private static final String SEGMENT_SUFFIX = "_segment";
  private static final String TIMER_THREAD = "execution-video-segment";
  /**
   * In seconds; kept equal to the options time limit so each segment is taken before the device
   * cuts the recording.
   */
  private static final long SEGMENT_LENGTH = 30;

  private final AppiumRecordingOptionsFactory appiumRecordingOptionsFactory;
  private final VideoSegmentJoinerService videoSegmentJoinerService;

  /**
   * Files in capture order; index i is stored as name_segment<i>.mp4 next to the output file.
   */
  private final List<Path> segments = new ArrayList<>();
  private ScheduledExecutorService segmentTimer;
  private Path outputFile;

  @Override
  public ScreenRecorderType getType() {
    return ScreenRecorderType.APPIUM;
  }

  @Override
  public boolean isSupported() {
    return screenRecorder() != null;
  }

  @Override
  public boolean start(Path target) {
    // A non-null timer marks the recorder as started, so a second start is refused rather than
    // replacing the running timer.
    if (segmentTimer != null) {
      log.warn("Appium recorder already started, ignoring duplicate start for {}", target);
      return false;
    }
    // The first segment is started before the timer exists, so a failed start leaves the recorder
    // unstarted and abort does nothing.
    if (!startSegment()) {
      return false;
    }
    outputFile = target;
    segmentTimer = Executors.newSingleThreadScheduledExecutor(this::newTimerThread);
    // With a 30 second period, the first rotation happens at 30s, the next at 60s, and so on.
    segmentTimer.scheduleAtFixedRate(this::rotateSegment,
        SEGMENT_LENGTH, SEGMENT_LENGTH, TimeUnit.SECONDS);
    log.info("Started Appium screen recording into {}", target);
    return true;
  }

  @Override
  public boolean stop() {
    if (segmentTimer == null) {
      return false;
    }
    // The timer is shut down before the last capture so a rotation cannot start a new segment
    // after the final stop.
    stopTimer();
    // Failures here are only logged; the segments already written can still be joined.
    captureSegment();
    boolean joined = videoSegmentJoinerService.join(segments, outputFile);
    if (!joined) {
      log.warn("No Appium recording segments could be joined for {}, {} segment(s) available",
          outputFile, segments.size());
    }
    // The segments are deleted even when the join fails, so a failed stop leaves no segment files
    // behind.
    deleteSegments();
    return joined;
  }

  @Override
  public void abort() {
    if (segmentTimer == null) {
      return;
    }
    stopTimer();
    discardDeviceRecording();
    deleteSegments();
    // Removes any partial artifact at the target path; outputFile may still be null.
    deleteQuietly(outputFile);
  }

  /**
   * Synchronized with startSegment and captureSegment, so a timer rotation does not interleave
   * with the final capture in stop.
   */
  private synchronized void rotateSegment() {
    captureSegment();
    startSegment();
  }

  private synchronized boolean startSegment() {
    CanRecordScreen recorder = screenRecorder();
    if (recorder == null) {
      return false;
    }
    try {
      recorder.startRecordingScreen(appiumRecordingOptionsFactory
          .startOptions(remoteWebDriver()));
      return true;
    } catch (Exception e) {
      log.error("Failed to start Appium screen recording", e);
      return false;
    }
  }

  private synchronized void captureSegment() {
    CanRecordScreen recorder = screenRecorder();
    if (recorder == null) {
      return;
    }
    try {
      String base64 = recorder.stopRecordingScreen();
      // An empty or missing recording adds no segment, so the numbering stays contiguous.
      if (base64 == null || base64.isEmpty()) {
        return;
      }
      writeSegment(base64);
    } catch (NoSuchSessionException e) {
      log.warn("Driver session gone before the recording segment could be taken,"
          + " keeping {} segment(s)", segments.size());
    } catch (Exception e) {
      log.error("Failed to capture an Appium recording segment", e);
    }
  }

  private void writeSegment(String base64) {
    // The path index comes from the current count, so segment 0 is named name_segment0.mp4.
    Path segment = segmentPath(segments.size());
    try {
      Files.write(segment, Base64.getDecoder().decode(base64));
      // A segment is added only after a successful write, so join never sees a file that failed to
      // store.
      segments.add(segment);
    } catch (IOException | IllegalArgumentException e) {
      log.error("Failed to store an Appium recording segment", e);
    }
  }

  /**
   * Stops the device recording and drops its result, so the device does not keep recording after
   * abort.
   */
  private void discardDeviceRecording() {
    CanRecordScreen recorder = screenRecorder();
    if (recorder == null) {
      return;
    }
    try {
      recorder.stopRecordingScreen();
    } catch (Exception e) {
      log.debug("Failed to stop the device recording during abort: {}", e.getMessage());
    }
  }

  private void stopTimer() {
    segmentTimer.shutdownNow();
    segmentTimer = null;
  }

  private Path segmentPath(int index) {
    // Strips every ".mp4" in the name, so report.mp4 becomes report_segment0.mp4.
    String name = outputFile.getFileName().toString().replace(".mp4", "")
        + SEGMENT_SUFFIX + index + ".mp4";
    return outputFile.resolveSibling(name);
  }

  private void deleteSegments() {
    segments.forEach(this::deleteQuietly);
    segments.clear();
  }

  private CanRecordScreen screenRecorder() {
    RemoteWebDriver remoteWebDriver = remoteWebDriver();
    return remoteWebDriver instanceof CanRecordScreen recorder ? recorder : null;
  }

  private RemoteWebDriver remoteWebDriver() {
    return DriverManager.getRemoteWebDriver();
  }

  private java.lang.Thread newTimerThread(Runnable runnable) {
    java.lang.Thread timerThread = new java.lang.Thread(runnable, TIMER_THREAD);
    // A daemon thread cannot keep the JVM alive if stop or abort is never called.
    timerThread.setDaemon(true);
    return timerThread;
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
