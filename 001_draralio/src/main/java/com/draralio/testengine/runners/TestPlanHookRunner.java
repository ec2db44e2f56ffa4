/*
 * Runs one test plan hook for a test plan result. It loads the hook entity from the cloud API by
 * result id, builds a TestPlanHookResult from the entity's execution result id, data and id, and
 * passes both to the plugin hook executor. It then posts the result, with up to three attempts.
 * The HTTP client and hook entity live in thread-locals so the static getters can reach them.
 * Because the constructor sets the client on the calling thread, run must be called on that same
 * thread, and it clears both thread-locals when it finishes.
 */
package com.draralio.testengine.runners;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.KibbutzPluginTestPlanHookEntity;
import com.draralio.testengine.entity.TestPlanHookResult;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.nlpsnippets.exceptions.HookException;
import com.draralio.testengine.runners.executor.KibbutzPluginTestPlanHookExecutor;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class TestPlanHookRunner {


  /**
   * Holds one entry per thread; the static getter returns null on a thread that never constructed
   * a runner.
   */
  private static final ThreadLocal<HttpClient> _httpClient = new ThreadLocal<>();
  protected static final ThreadLocal<KibbutzPluginTestPlanHookEntity> _runnerTestPlanHookEntity = new ThreadLocal<>();

  private final Long testPlanResultId;
  private KibbutzPluginTestPlanHookEntity testPlanHookEntity;
  private TestPlanHookResult hookResult;


  public TestPlanHookRunner(Long testPlanResultId, HttpClient httpClient) {
    this.testPlanResultId = testPlanResultId;
    _httpClient.set(httpClient);
  }

  public static HttpClient getHttpClient() {
    return _httpClient.get();
  }

  public static KibbutzPluginTestPlanHookEntity getRunnerTestPlanHookEntity() {
    return _runnerTestPlanHookEntity.get();
  }

  public static void setRunnerTestPlanHookEntity(KibbutzPluginTestPlanHookEntity testPlanHookEntity) {
    _runnerTestPlanHookEntity.set(testPlanHookEntity);
  }

  /**
   * A load failure surfaces as a RuntimeException and skips both the executor and the post. A
   * HookException from the executor is only logged, and the result is still posted.
   */
  public void run() throws Exception {
    try {
      beforeExecute();
      callExecutor();
      // 3 is the total number of POST attempts, not the number of retries after the first.
      postExecutionResult(3);
    } finally {
      clearAllThreadLocals();
    }
  }

  protected void callExecutor() throws Exception {
    try {
      KibbutzPluginTestPlanHookExecutor kibbutzPluginTestPlanHookExecutor = new KibbutzPluginTestPlanHookExecutor(testPlanHookEntity, hookResult);
      kibbutzPluginTestPlanHookExecutor.execute();
    } catch (HookException e) {
      log.error("Failed to execute post plan hook runner {}", e.getMessage(), e);
    }
  }

  private void beforeExecute() {
    log.debug("Executing before execute plan hook runner for test plan result {}", testPlanResultId);
    KibbutzPluginTestPlanHookEntity hookEntity = loadTestPlanHookEntity();
    testPlanHookEntity = hookEntity;
    // Published to the thread-local before the executor runs, so code on this thread can read it
    // through getRunnerTestPlanHookEntity.
    setRunnerTestPlanHookEntity(testPlanHookEntity);
    TestPlanHookResult hookExecutionResult = new TestPlanHookResult();
    hookExecutionResult.setExecutionResultId(hookEntity.getExecutionResultId());
    hookExecutionResult.setData(hookEntity.getData());
    hookExecutionResult.setHookId(hookEntity.getId());
    hookResult = hookExecutionResult;
    log.debug("Completed executing before execute plan hook for test plan result {}", testPlanResultId);
  }

  @TimeIt(key = "(API) Load test plan hook entity")
  private KibbutzPluginTestPlanHookEntity loadTestPlanHookEntity() {
    String url = CloudApiUrlBuilder.testPlanHookDataLoadURL(testPlanResultId);
    try {
      log.debug("Loading test plan hook entity at {}", url);
      HttpResponse response = getHttpClient()
          .get(url, new TypeReference<KibbutzPluginTestPlanHookEntity>() {
          }, getAuthHeader());
      log.debug("Loaded test plan hook entity, status code: {}", response.getStatusCode());
      return (KibbutzPluginTestPlanHookEntity) response.getResponseEntity();
    } catch (Exception e) {
      log.error("Failed to load test plan hook entity at {}", url, e);
      throw new RuntimeException(e);
    }
  }

  // Posts the hook result, retrying on failure until retriesLeft runs out
  @TimeIt(key = "(API) Post test plan hook execution result")
  private void postExecutionResult(int retriesLeft) {
    // Each failure recurses with one fewer attempt: 3, then 2, then 1, then 0, which returns. That
    // makes three attempts with no pause between them. The last failure is only logged and never
    // thrown.
    if (retriesLeft <= 0) {
      return;
    }
    String url = CloudApiUrlBuilder.testPlanHookResultURL();
    try {
      log.info("Posting post plan hook result {}", hookResult);
      HttpResponse response = getHttpClient().post(url, hookResult, null, getAuthHeader());
      // Any status of 300 or above counts as a failure, so redirects are retried as well.
      if (response.getStatusCode() >= 300) {
        log.error("Could not post test plan hook results. Status={}", response.getStatusCode());
        postExecutionResult(retriesLeft - 1);
      }
    } catch (Exception exception) {
      log.error("exception occurred while posting hook result - {}", exception.getMessage(), exception);
      postExecutionResult(retriesLeft - 1);
    }
  }

  private String getAuthHeader() {
    // The JWT API key comes from the environment entity that TestDeviceRunner returns.
    return "Bearer "
        + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();

  }

  private void clearAllThreadLocals() {
    log.debug("Clearing all ThreadLocal and InheritableThreadLocal variables in " +
        "TestPlanHookRunner.");

    // remove() rather than set(null), so a pooled thread keeps no entry for either value.
    _httpClient.remove();
    _runnerTestPlanHookEntity.remove();
  }
}
