package com.draralio.testengine.service.video.tools.bidi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import lombok.extern.log4j.Log4j2;

/**
 * Captures browser screenshots over WebDriver BiDi and writes them to the
 * output at a constant frame rate.
 *
 * Screenshots are taken as fast as the BiDi round trip allows. The output rate
 * is held steady by a scheduler that writes the most recent captured frame on
 * every tick, so the encoded video keeps the configured fps even when the
 * capture itself is slower. On stop the loop is fully torn down, no capture or
 * write runs afterwards.
 */
@Log4j2
public class BiDiFrameCaptureLoop {

  private static final String CAPTURE_THREAD = "execution-video-bidi-capture";
  private static final String WRITE_THREAD = "execution-video-bidi-write";
  private static final long SHUTDOWN_WAIT_SECONDS = 5;

  private final Supplier<String> capture;
  private final Consumer<String> sink;
  private final int framerate;

  private ExecutorService captureExecutor;
  private ScheduledExecutorService writeScheduler;
  /**
   * Volatile because the capture thread writes it and the write thread reads it; only the newest
   * frame is kept.
   */
  private volatile String lastFrame;
  private volatile boolean running;

  public BiDiFrameCaptureLoop(Supplier<String> capture, Consumer<String> sink, int framerate) {
    this.capture = capture;
    this.sink = sink;
    this.framerate = framerate;
  }

  public void start() {
    if (running) {
      log.warn("BiDi capture loop already started, ignoring duplicate start");
      return;
    }
    running = true;
    captureExecutor = Executors.newSingleThreadExecutor(runnable -> daemon(runnable, CAPTURE_THREAD));
    writeScheduler = Executors.newSingleThreadScheduledExecutor(runnable -> daemon(runnable, WRITE_THREAD));
    captureExecutor.submit(this::captureContinuously);
    // Integer division: at 5 fps the period is 200 ms. A framerate of 0 throws, and any rate above
    // 1000 gives a 0 ms period, which scheduleAtFixedRate rejects.
    long periodMillis = TimeUnit.SECONDS.toMillis(1) / framerate;
    writeScheduler.scheduleAtFixedRate(this::writeTick, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
  }

  public void stop() {
    if (!running) {
      return;
    }
    running = false;
    // The writer stops first so no tick writes a frame while capture is being shut down.
    shutdown(writeScheduler);
    shutdown(captureExecutor);
    writeScheduler = null;
    captureExecutor = null;
    lastFrame = null;
  }

  private void captureContinuously() {
    // Captures run back to back with no delay; the running flag is what ends the loop.
    while (running) {
      String frame = captureQuietly();
      if (frame != null) {
        lastFrame = frame;
      }
    }
  }

  private void writeTick() {
    // The same frame is written again on every tick until a newer capture arrives, which keeps the
    // output rate constant.
    String frame = lastFrame;
    // Nothing is written until the first successful capture.
    if (frame == null) {
      return;
    }
    try {
      sink.accept(frame);
    } catch (Exception e) {
      log.debug("Skipping a BiDi frame write: {}", e.getMessage());
    }
  }

  private String captureQuietly() {
    try {
      return capture.get();
    } catch (Exception e) {
      log.debug("Skipping a BiDi frame capture: {}", e.getMessage());
      return null;
    }
  }

  private void shutdown(ExecutorService executor) {
    if (executor == null) {
      return;
    }
    // shutdownNow interrupts the threads; the capture loop also exits on its next check of
    // running.
    executor.shutdownNow();
    try {
      if (!executor.awaitTermination(SHUTDOWN_WAIT_SECONDS, TimeUnit.SECONDS)) {
        log.warn("BiDi capture loop did not stop within {}s", SHUTDOWN_WAIT_SECONDS);
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private Thread daemon(Runnable runnable, String name) {
    Thread thread = new Thread(runnable, name);
    thread.setDaemon(true);
    return thread;
  }
}
