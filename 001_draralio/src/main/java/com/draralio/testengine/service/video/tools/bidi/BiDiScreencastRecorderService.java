/*
 * Implements the ScreenRecorder lifecycle with three parts: a BiDi browsing context for the
 * current driver, a frame capture loop and a piped ffmpeg encoder. start needs a located ffmpeg
 * binary and an open context before it launches the encoder. It then wires captureFrame in as the
 * loop's source and the encoder's write as its sink. stop and abort both stop the loop before they
 * touch the encoder. Prototype scope gives each lookup a new instance, so the mutable context and
 * loop fields belong to that one instance.
 */
package com.draralio.testengine.service.video.tools.bidi;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.enums.ScreenRecorderType;
import com.draralio.testengine.service.video.tools.ScreenRecorder;
import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegLocatorService;
import com.draralio.testengine.service.video.tools.screencast.PipedEncoderService;

import java.nio.file.Path;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.bidi.HasBiDi;
import org.openqa.selenium.bidi.browsingcontext.BrowsingContext;
import org.openqa.selenium.bidi.browsingcontext.CaptureScreenshotParameters;
import org.openqa.selenium.remote.Augmenter;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Records execution video from WebDriver BiDi screencast, by taking
 * browser screenshots through the BiDi browsingContext.captureScreenshot
 * command and streaming them into ffmpeg.
 *
 * Screenshots are taken as fast as the BiDi round trip allows and stamped onto
 * a constant output frame rate, so the encoded video keeps the configured fps
 * even when individual captures are slower.
 * The availability is decided from the Selenium WebDriver BiDi binding at
 * runtime, not from browser channels.
 *
 * Frames are piped into ffmpeg stdin through {@link PipedEncoderService}.
 */
@Service
@Scope("prototype")
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class BiDiScreencastRecorderService implements ScreenRecorder {

  /**
   * Passed to both the encoder and the loop, so the loop writes one frame every 1000 / 5 = 200 ms.
   */
  private static final int FRAMERATE = 5;
  private static final String IMAGE_FORMAT = "image/jpeg";
  /**
   * JPEG quality for the BiDi screenshot, on the 0 to 1 scale the command takes.
   */
  private static final double IMAGE_QUALITY = 0.6;

  private final FFmpegLocatorService ffmpegLocatorService;
  private final PipedEncoderService pipedEncoderService;

  /**
   * Set by start and cleared by stopCaptureLoop or a failed encoder start; while it is null,
   * captureFrame returns null and the loop skips that frame.
   */
  private BrowsingContext browsingContext;
  private BiDiFrameCaptureLoop captureLoop;

  @Override
  public ScreenRecorderType getType() {
    return ScreenRecorderType.BIDI_SCREENCAST;
  }

  @Override
  public boolean isSupported() {
    // ffmpeg is checked first, so the driver is not augmented when encoding could not run anyway.
    if (ffmpegLocatorService.locate() == null) {
      return false;
    }
    return hasBiDi();
  }

  @Override
  public boolean start(Path target) {
    Path binary = ffmpegLocatorService.locate();
    // The context is opened before the encoder, so a missing BiDi channel fails without launching
    // ffmpeg.
    if (binary == null || !openBrowsingContext()) {
      return false;
    }
    if (!pipedEncoderService.start(binary, target, FRAMERATE)) {
      browsingContext = null;
      return false;
    }
    captureLoop = new BiDiFrameCaptureLoop(this::captureFrame,
        pipedEncoderService::write, FRAMERATE);
    captureLoop.start();
    log.info("Started BiDi screencast capture at {} fps for {}", FRAMERATE, target);
    return true;
  }

  @Override
  public boolean stop() {
    // Without a running encoder, for example after a failed start, stop reports false.
    if (!pipedEncoderService.isRunning()) {
      return false;
    }
    // The loop has to stop before finish, so that no write reaches the encoder while it closes.
    stopCaptureLoop();
    return pipedEncoderService.finish();
  }

  @Override
  public void abort() {
    // Can be called before start, because stopCaptureLoop skips a null loop.
    stopCaptureLoop();
    pipedEncoderService.abort();
  }

  private boolean hasBiDi() {
    try {
      WebDriver driver = augmentedDriver();
      if (driver == null) {
        return false;
      }
      // The cast relies on the augmented driver implementing HasBiDi; any failure, a failed cast
      // included, lands in the catch and reports unsupported.
      boolean present = ((HasBiDi) driver).maybeGetBiDi().isPresent();
      if (!present) {
        log.debug("Browser exposes no BiDi websocket, screencast capture is unavailable");
      }
      return present;
    } catch (Exception e) {
      log.warn("Failed to check BiDi support for execution video: {}", e.getMessage());
      return false;
    }
  }

  private boolean openBrowsingContext() {
    try {
      WebDriver driver = augmentedDriver();
      if (driver == null) {
        return false;
      }
      // The context id is the window handle current at start, so every capture targets that
      // window.
      browsingContext = new BrowsingContext(driver, driver.getWindowHandle());
      return true;
    } catch (Exception e) {
      log.warn("Failed to open a BiDi browsing context for execution video: {}", e.getMessage());
      return false;
    }
  }

  private WebDriver augmentedDriver() {
    // A null driver here makes both the support check and start report failure.
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    if (driver == null) {
      return null;
    }
    return new Augmenter().augment(driver);
  }

  private String captureFrame() {
    if (browsingContext == null) {
      return null;
    }
    CaptureScreenshotParameters parameters = new CaptureScreenshotParameters()
        .imageFormat(IMAGE_FORMAT, IMAGE_QUALITY);
    // Exceptions propagate to the loop, which logs them and skips the frame.
    return browsingContext.captureScreenshot(parameters);
  }

  private void stopCaptureLoop() {
    if (captureLoop != null) {
      captureLoop.stop();
      captureLoop = null;
    }
    // Cleared only after the loop has stopped, so the capture thread is no longer reading it.
    browsingContext = null;
  }
}
