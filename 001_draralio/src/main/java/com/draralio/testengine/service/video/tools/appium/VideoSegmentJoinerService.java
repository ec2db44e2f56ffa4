package com.draralio.testengine.service.video.tools.appium;

import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegLocatorService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Joins recorded video segments into a single artifact, for the case when
 * more than one segment has to be combined.
 *
 * Segments are joined with the ffmpeg concat demuxer, without re-encoding,
 * so the join is a fast, lossless stream copy. With a single segment there
 * is nothing to join and the segment is moved straight to the target path.
 */
@Service
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class VideoSegmentJoinerService {

  private static final String CONCAT_LIST_SUFFIX = ".txt";
  private static final String CONCAT_ENTRY = "file '%s'";

  private final FFmpegLocatorService ffmpegLocatorService;

  /**
   * Joins the recorded segments into target, deleting nothing but the join
   * helper list.
   *
   * @return true if the single artifact at target is in place
   */
  public boolean join(List<Path> segments, Path target) {
    // With no segments there is nothing to place, so no artifact is produced.
    if (segments.isEmpty()) {
      return false;
    }
    if (segments.size() == 1) {
      // A single segment is moved rather than run through ffmpeg, so ffmpeg is not needed for
      // short recordings.
      return move(segments.get(0), target);
    }
    return concat(segments, target);
  }

  private boolean move(Path segment, Path target) {
    try {
      Files.move(segment, target, StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (IOException e) {
      log.error("Failed to move the recorded segment into place", e);
      return false;
    }
  }

  private boolean concat(List<Path> segments, Path target) {
    Path ffmpeg = ffmpegLocatorService.locate();
    if (ffmpeg == null) {
      log.error("ffmpeg is unavailable, cannot join {} recorded segments", segments.size());
      return false;
    }
    // The list file sits next to the target, for example out.mp4.txt, and is always deleted in the
    // finally block.
    Path concatList = Path.of(target + CONCAT_LIST_SUFFIX);
    try {
      Files.write(concatList, segments.stream()
          .map(segment -> String.format(CONCAT_ENTRY, segment.toAbsolutePath()))
          .toList());
      return runConcat(ffmpeg, concatList, target);
    } catch (IOException e) {
      log.error("Failed to write the segment list for joining", e);
      return false;
    } finally {
      deleteQuietly(concatList);
    }
  }

  private boolean runConcat(Path ffmpeg, Path concatList, Path target) {
    List<String> command = List.of(
        ffmpeg.toString(), "-loglevel", "error",
        "-f", "concat", "-safe", "0", "-i", concatList.toString(),
        "-c", "copy", "-y", target.toString());
    try {
      Process process = new ProcessBuilder(command)
          .redirectOutput(ProcessBuilder.Redirect.DISCARD)
          .redirectErrorStream(true)
          .start();
      // A join taking longer than 15 seconds is killed and counted as a failure.
      if (!process.waitFor(15, TimeUnit.SECONDS)) {
        process.destroyForcibly();
        log.error("Joining recorded segments timed out");
        return false;
      }
      return process.exitValue() == 0;
    } catch (IOException e) {
      log.error("Failed to run the segment join", e);
      return false;
    } catch (InterruptedException e) {
      // Restores the interrupt flag so the caller can still see the interruption.
      Thread.currentThread().interrupt();
      return false;
    }
  }

  private void deleteQuietly(Path file) {
    try {
      Files.deleteIfExists(file);
    } catch (IOException e) {
      log.debug("Failed to delete the segment list {}", file);
    }
  }
}
