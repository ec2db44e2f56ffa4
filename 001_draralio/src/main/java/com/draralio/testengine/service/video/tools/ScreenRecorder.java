package com.draralio.testengine.service.video.tools;

import com.draralio.testengine.enums.ScreenRecorderType;

import java.nio.file.Path;

/**
 * One execution video recording technique.
 *
 * Instances must honor the lifecycle below:
 *  - {@link #isSupported()} never starts recording, it is a support check only.
 *  - {@link #start(Path)} begins the recording into the requested path.
 *  - {@link #stop()} finishes the recording and leaves the artifact at
 *    the requested path.
 *  - {@link #abort()} must be safe to call at any point, including before
 *    {@link #start(Path)} and after a failed {@link #start(Path)}.
 */
public interface ScreenRecorder {

  /**
   * Identifies which recorder implementation this is, so the caller can tell techniques apart.
   */
  ScreenRecorderType getType();

  boolean isSupported();

  /**
   * Returns false when recording could not begin; the caller should then not expect an artifact
   * from stop.
   */
  boolean start(Path target);

  /**
   * Returns true only when a finished artifact is in place at the path given to start.
   */
  boolean stop();

  void abort();
}
