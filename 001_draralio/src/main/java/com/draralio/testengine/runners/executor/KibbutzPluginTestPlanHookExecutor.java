/*
 * Runs a post-plan hook through the Kibbutz plugin, either in a separate Java process or in the
 * current one. The caller supplies both the hook entity and a TestPlanHookResult, which this class
 * fills in with the result, a message and optionally a CI/CD integration id. A FAILED or FAILURE
 * result stores the error message first and then raises HookException.
 */
package com.draralio.testengine.runners.executor;

import com.draralio.kibbutzrunner.request.RunRequest;
import com.draralio.testengine.constants.HookResult;
import com.draralio.testengine.entity.KibbutzPluginTestPlanHookEntity;
import com.draralio.testengine.entity.TestPlanHookResult;
import com.draralio.testengine.hooks.KibbutzPostPlanHook;
import com.draralio.testengine.nlpsnippets.exceptions.HookException;
import com.draralio.testengine.runners.executor.kibbutz.KibbutzOutputReader;
import com.draralio.testengine.runners.executor.kibbutz.KibbutzProcessRunner;
import com.draralio.testengine.runners.executor.kibbutz.PostPlanHookRunRequestBuilder;
import com.draralio.testengine.service.KibbutzService;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class KibbutzPluginTestPlanHookExecutor {

  private final KibbutzPluginTestPlanHookEntity testPlanHookEntity;
  private final TestPlanHookResult hookExecutionResult;

  public KibbutzPluginTestPlanHookExecutor(KibbutzPluginTestPlanHookEntity testPlanHookEntity, TestPlanHookResult hookExecutionResult) {
    this.testPlanHookEntity = testPlanHookEntity;
    this.hookExecutionResult = hookExecutionResult;
  }

  /**
   * KibbutzService.canExecuteAsSeparateProcess selects the path. The in-process KibbutzService is
   * closed by try-with-resources even if the hook throws.
   */
  public void execute() throws HookException, IOException, ClassNotFoundException, InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
    if (KibbutzService.canExecuteAsSeparateProcess()) {
      executeAsNewJavaProcess();
    } else {
      try (KibbutzService kibbutzService = new KibbutzService()) {
        executeInCurrentProcess(kibbutzService);
      }
    }
  }

  /**
   * The child process reports through named entries in the request's output file, which are read
   * here and then deleted.
   */
  private void executeAsNewJavaProcess() throws HookException {
    log.debug("Executing post plan hook in a separate process");
    PostPlanHookRunRequestBuilder builder = new PostPlanHookRunRequestBuilder(testPlanHookEntity);
    RunRequest runRequest = builder.build();
    try {
      KibbutzProcessRunner processRunner = new KibbutzProcessRunner();
      processRunner.run(runRequest);
    } catch (Exception e) {
      log.error("Failed to run post plan hook", e);
      // Launch or run errors surface as unchecked RuntimeException, not HookException, and no
      // output file is read.
      throw new RuntimeException(e);
    }
    KibbutzOutputReader outputReader = new KibbutzOutputReader();
    String outputFilePath = runRequest.getOutputFilePath();
    String result = outputReader.readFromFile(outputFilePath, "result");
    // Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException if
    // the "result" entry is missing.
    HookResult hookResult = HookResult.valueOf(result);
    hookExecutionResult.setResult(hookResult);
    String integrationId = outputReader.readFromFile(outputFilePath, "integrationId");
    if (integrationId != null) {
      // Integer.valueOf throws NumberFormatException if the entry is not a decimal integer. A
      // missing entry leaves the id unset.
      hookExecutionResult.setCicdIntegrationId(Integer.valueOf(integrationId));
    }
    // On failure only the error entry is read. The file is deleted before the throw so it is not
    // left behind.
    if (hookResult == HookResult.FAILED || hookResult == HookResult.FAILURE) {
      String errorMessage = outputReader.readFromFile(outputFilePath, "error");
      outputReader.deleteFile(outputFilePath);
      hookExecutionResult.setMessage(errorMessage);
      throw new HookException(errorMessage);
    }
    String successMessage = outputReader.readFromFile(outputFilePath, "success");
    hookExecutionResult.setMessage(successMessage);
    outputReader.deleteFile(outputFilePath);
    log.debug("Completed executing post plan hook in a separate process");
  }

  /**
   * Runs KibbutzPostPlanHook with the open service and the same result object, so the hook can
   * write to it directly as well.
   */
  private void executeInCurrentProcess(KibbutzService kibbutzService) throws IOException, ClassNotFoundException, InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException, HookException {
    log.debug("Executing post plan hook in same process");
    KibbutzPostPlanHook postPlanHook = new KibbutzPostPlanHook(kibbutzService, testPlanHookEntity,
      hookExecutionResult);
    HookResult hookResult = postPlanHook.run();
    // The result is stored before the failure check, so it is recorded even when HookException is
    // thrown.
    hookExecutionResult.setResult(hookResult);
    if (hookResult == HookResult.FAILED || hookResult == HookResult.FAILURE) {
      log.error("Test plan hook FAILED....");
      HookException hookException;
      // The cause and numeric error code are attached only when the hook captured an exception.
      // Otherwise the exception carries just the message.
      if (postPlanHook.getException() != null) {
        int errorCode = postPlanHook.getErrorCode().getErrorCode();
        hookException = new HookException(postPlanHook.getErrorMessage(), postPlanHook.getException(), errorCode);
      } else {
        hookException = new HookException(postPlanHook.getErrorMessage());
      }
      hookExecutionResult.setMessage(postPlanHook.getErrorMessage());
      throw hookException;
    }
    hookExecutionResult.setMessage(postPlanHook.getSuccessMessage());
    log.debug("Completed executing post plan hook in a same process");
  }
}
