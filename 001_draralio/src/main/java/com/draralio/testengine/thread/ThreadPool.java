/*
 * String keys for named thread pools, the kind of names ThreadPoolManager stores executors under
 * and looks them up by. Each constant's value equals its own identifier, so logs show the same
 * text as the code.
 */
package com.draralio.testengine.thread;

public class ThreadPool {

  public static final String STEP_RESULTS_UPLOAD = "STEP_RESULTS_UPLOAD";

  public static final String SCREENSHOT_UPLOAD = "SCREENSHOT_UPLOAD";

  public static final String EXECUTION_LOG_UPLOAD = "EXECUTION_LOG_UPLOAD";

  public static final String FAILED_STEP_PAGE_SOURCE_UPLOAD = "FAILED_STEP_PAGE_SOURCE_UPLOAD";

  public static final String ACCESSIBILITY_TESTING_UPLOADS = "ACCESSIBILITY_TESTING_UPLOADS";

  public static final String METRICS_UPLOADS = "METRICS_UPLOADS";

  public static final String AUTO_HEAL_RESULT_UPLOAD = "AUTO_HEAL_RESULT_UPLOAD";

  public static final String AI_HEAL_CONTEXT_UPLOAD = "AI_HEAL_CONTEXT_UPLOAD";

  public static final String VIDEO_UPLOAD = "VIDEO_UPLOAD";

}
