/*
 * Finds which avfoundation video device is the screen by running ffmpeg's device listing once and
 * scanning its output, then caches the answer for the life of the bean. getScreenDeviceIndex is
 * synchronized and marks the result resolved before probing, so the probe runs at most once, even
 * when it falls back. When ffmpeg is missing, or no screen line appears before the audio section,
 * the index "1" is used.
 */
package com.draralio.testengine.service.video.tools.ffmpeg;

import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Resolves the avfoundation "capture screen" device index from ffmpeg's device listing, falling
 * back to index 1 when it cannot be found.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class AvFoundationDeviceService {

  private static final String AUDIO_SECTION = "avfoundation audio devices";
  private static final String SCREEN_DEVICE = "capture screen";
  /**
   * Matches only brackets that hold digits, so in "[AVFoundation indev @ 0x7f] [2] Capture screen
   * 0" the first bracket is skipped and group 1 is "2".
   */
  private static final Pattern DEVICE_INDEX = Pattern.compile("\\[(\\d+)\\]");

  private final FFmpegLocatorService ffmpegLocatorService;
  private final CommandOutputService commandOutputService;

  private String screenIndex;
  private boolean resolved;

  public synchronized String getScreenDeviceIndex() {
    if (resolved) {
      return screenIndex;
    }
    // Set before probing, so a failed or fallback probe is not retried on later calls.
    resolved = true;
    screenIndex = probeScreenIndex();
    log.info("Using avfoundation screen device index {}", screenIndex);
    return screenIndex;
  }

  private String probeScreenIndex() {
    Path ffmpeg = ffmpegLocatorService.locate();
    if (ffmpeg == null) {
      return "1";
    }
    List<String> output = commandOutputService.run(List.of(
        ffmpeg.toString(), "-f", "avfoundation", "-list_devices", "true", "-i", ""));
    String index = findScreenIndex(output);
    if (index == null) {
      log.warn("No avfoundation screen device found, falling back to index {}",
          "1");
      return "1";
    }
    return index;
  }

  private String findScreenIndex(List<String> output) {
    for (String line : output) {
      String lower = line.toLowerCase(Locale.ROOT);
      // Video devices are listed before audio ones, so reaching the audio header ends the search,
      // and an audio device is never taken as the screen.
      if (lower.contains(AUDIO_SECTION)) {
        return null;
      }
      if (!lower.contains(SCREEN_DEVICE)) {
        continue;
      }
      Matcher matcher = DEVICE_INDEX.matcher(line);
      if (matcher.find()) {
        return matcher.group(1);
      }
    }
    return null;
  }
}
