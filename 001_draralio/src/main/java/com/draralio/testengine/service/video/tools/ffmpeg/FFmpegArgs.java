package com.draralio.testengine.service.video.tools.ffmpeg;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * A fluent builder for ffmpeg command lines, ended by {@link #outputTo}.
 */
public class FFmpegArgs {

  private final List<String> args = new ArrayList<>();

  /** Starts a command line with the ffmpeg executable as its first element. */
  public static FFmpegArgs command(Path executable) {
    FFmpegArgs builder = new FFmpegArgs();
    builder.args.add(executable.toString());
    return builder;
  }

  /** Appends an option followed by its value, returning this for chaining. */
  public FFmpegArgs option(String flag, String value) {
    args.add(flag);
    args.add(value);
    return this;
  }

  /** Appends an option followed by an integer value, returning this for chaining. */
  public FFmpegArgs option(String flag, int value) {
    return option(flag, String.valueOf(value));
  }

  /** Appends a bare flag without a value, returning this for chaining. */
  public FFmpegArgs flag(String flag) {
    args.add(flag);
    return this;
  }

  /** Appends the output path and returns the completed, immutable argument list. */
  public List<String> outputTo(Path outputFile) {
    args.add(outputFile.toString());
    // Returns an immutable copy, so later calls on the builder cannot change a command already
    // handed out.
    return List.copyOf(args);
  }
}
