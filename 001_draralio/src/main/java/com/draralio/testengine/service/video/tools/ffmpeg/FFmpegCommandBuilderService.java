/*
 * Assembles the ffmpeg capture command for the current OS. captureTarget picks the grabber and
 * input: gdigrab on the desktop on Windows, avfoundation with the probed screen index and no audio
 * on macOS, and otherwise x11grab on the DISPLAY, framed to the browser window when one is found.
 * build then adds quiet logging, the input options at 15 frames per second, the encode options and
 * the output path, and logs the full command.
 */
package com.draralio.testengine.service.video.tools.ffmpeg;

import java.nio.file.Path;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.SystemUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds the ffmpeg command for execution video capture. The platform decides how and what is
 * captured: Windows grabs the desktop, macOS the screen, and Linux frames the browser window over
 * {@code -f x11grab}, falling back to the full display when no browser window is found.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class FFmpegCommandBuilderService {

  private static final String GRABBER_WINDOWS = "gdigrab";
  private static final String GRABBER_MAC = "avfoundation";
  private static final String GRABBER_LINUX = "x11grab";
  private static final String INPUT_WINDOWS_DESKTOP = "desktop";
  private static final String MAC_INPUT_NO_AUDIO = ":none";
  private static final String MAC_INPUT_PIXEL_FORMAT = "bgr0";
  private static final String DISPLAY_ENV = "DISPLAY";
  private static final String DEFAULT_DISPLAY = ":99";

  private final AvFoundationDeviceService avFoundationDeviceService;
  private final BrowserWindowGeometryService browserWindowGeometryService;

  public List<String> build(Path ffmpeg, Path outputFile) {
    CaptureTarget target = captureTarget();

    FFmpegArgs args = FFmpegEncodeOptions.quietLogging(FFmpegArgs.command(ffmpeg))
        .option("-f", target.grabber());
    // These options come before -i, so ffmpeg applies them to the grabber's input, not to the
    // output.
    if (target.hasInputPixelFormat()) {
      args.option("-pixel_format", target.inputPixelFormat());
    }
    args.option("-framerate", 15);
    if (target.hasVideoSize()) {
      args.option("-video_size", target.videoSize());
    }

    List<String> command = FFmpegEncodeOptions.encode(args.option("-i", target.input()))
        .outputTo(outputFile);

    log.info("Execution video capture command: {}", String.join(" ", command));
    return command;
  }

  private CaptureTarget captureTarget() {
    if (SystemUtils.IS_OS_WINDOWS) {
      return CaptureTarget.fullScreen(GRABBER_WINDOWS, INPUT_WINDOWS_DESKTOP);
    }
    if (SystemUtils.IS_OS_MAC) {
      return macTarget();
    }
    return linuxTarget();
  }

  private CaptureTarget macTarget() {
    // For example, index 1 gives "1:none", which is video device 1 with no audio device.
    String screenInput = avFoundationDeviceService.getScreenDeviceIndex() + MAC_INPUT_NO_AUDIO;
    return CaptureTarget.screenDevice(GRABBER_MAC, MAC_INPUT_PIXEL_FORMAT, screenInput);
  }

  private CaptureTarget linuxTarget() {
    String display = display();
    WindowGeometry browserWindow = browserWindowGeometryService.findBrowserWindow();
    if (browserWindow == null) {
      log.debug("No browser window found, capturing the full display {}", display);
      return CaptureTarget.fullScreen(GRABBER_LINUX, display);
    }
    // For window capture, the size comes from the geometry and the input is built from the display
    // by the geometry itself.
    return CaptureTarget.window(GRABBER_LINUX, browserWindow, display);
  }

  private String display() {
    String display = System.getenv(DISPLAY_ENV);
    // Any value other than an unset or blank one is used exactly as given.
    return display == null || display.isBlank() ? DEFAULT_DISPLAY : display;
  }
}
