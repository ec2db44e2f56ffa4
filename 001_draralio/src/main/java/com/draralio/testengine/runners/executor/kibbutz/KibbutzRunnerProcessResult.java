/*
 * Holds one child run's request, process id and exit code.
 */
package com.draralio.testengine.runners.executor.kibbutz;

import com.draralio.kibbutzrunner.request.RunRequest;

import lombok.Data;

@Data
public class KibbutzRunnerProcessResult {
  private RunRequest runRequest;
  private Long processId;
  private int exitCode;
}
