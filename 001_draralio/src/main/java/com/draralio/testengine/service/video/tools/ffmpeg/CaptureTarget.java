package com.draralio.testengine.service.video.tools.ffmpeg;

/**
 * A screen capture: the grabber {@code -f} value, an optional input pixel format, an optional
 * window size, and the {@code -i} value.
 */
public record CaptureTarget(String grabber, String inputPixelFormat, String videoSize, String input) {

  /**
   * No pixel format or size, so ffmpeg captures the whole input at its native settings.
   */
  public static CaptureTarget fullScreen(String grabber, String input) {
    return new CaptureTarget(grabber, null, null, input);
  }

  public static CaptureTarget screenDevice(String grabber, String inputPixelFormat, String input) {
    return new CaptureTarget(grabber, inputPixelFormat, null, input);
  }

  /**
   * geometry.videoSize() supplies -video_size, and geometry.displayInput(display) supplies the -i
   * value.
   */
  public static CaptureTarget window(String grabber, WindowGeometry geometry, String display) {
    return new CaptureTarget(grabber, null, geometry.videoSize(), geometry.displayInput(display));
  }

  public boolean hasInputPixelFormat() {
    return inputPixelFormat != null;
  }

  public boolean hasVideoSize() {
    return videoSize != null;
  }
}
