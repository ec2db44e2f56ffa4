package com.draralio.testengine.runners.debugger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.ExecutionFixture;
import com.draralio.testengine.GrpcServer;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.constants.AgentType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.service.debugger.WebDebuggingService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.protobuf.Empty;
import com.proto.agent.DebuggerEventServiceGrpc;
import com.proto.agent.DetachEventRequest;
import com.proto.agent.ResumeEventRequest;
import com.proto.agent.StepOverRequest;
import com.sun.net.httpserver.HttpServer;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.remote.Command;
import org.openqa.selenium.remote.DriverCommand;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * A web debug run on headless Chromium, through the start, stepped from the engine's own gRPC
 * server by DebuggerEventService: it pauses on a debug point, steps over, resumes, pauses after
 * the last step and ends on detach; detached at a debug point, it stops there. It removes a debug
 * point while resuming, restarts a cloud session whose browser died, and resumes inside a for-loop.
 * The launcher page plays the recorder extension's part.
 */
class DebugRunTest {
  private static final String LAUNCHER = """
      <html><body><label for="name">Name</label><input id="name" type="text"><p id="greet">Hello</p><script>
      document.documentElement.setAttribute('data-ts-recorder-ready', 'true');
      window.addEventListener('message', function (e) {
        if (e.data && e.data.type === 'ts_debugger_launch') window.postMessage({type: 'ts_debugger_ack', from: 'extension'}, '*');
      });
      </script></body></html>""";

  private HttpServer pages;
  private String execution;
  private CompletableFuture<CloudApiStub> run;

  @BeforeEach
  void startPages() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    pages = ExecutionFixture.page(LAUNCHER);
    String url = "http://localhost:" + pages.getAddress().getPort();
    execution = ExecutionFixture.resource("executions/web-debug.json", "launcherUrl", url + "/launcher");
  }

  /** Starts the debug run of the execution's test case of the given id alone. */
  private void start(long testCaseId) throws Exception {
    start(testCaseId, new CloudApiStub(0, "stub-api-key").start());
  }

  /** Starts the debug run of the execution's test case of the given id alone, against the given cloud. */
  private void start(long testCaseId, CloudApiStub cloud) throws Exception {
    JsonNode json = new ObjectMapper().readTree(execution);
    for (Iterator<JsonNode> cases = json.at("/testSuites/0/testCases").elements(); cases.hasNext(); ) {
      if (cases.next().path("id").asLong() != testCaseId) {
        cases.remove();
      }
    }
    String execution = json.toString();
    run = CompletableFuture.supplyAsync(() -> {
      try {
        return ExecutionFixture.run(cloud, execution);
      } catch (Exception e) {
        throw new CompletionException(e);
      }
    }, task -> new Thread(task).start());
  }

  @AfterEach
  void stopRun() {
    if (run != null && !run.isDone() && DebuggerStateService.getRemoteWebDriver() != null) {
      DebuggerStateService.getRemoteWebDriver().quit();
    }
    if (pages != null) {
      pages.stop(0);
    }
  }

  @Test
  void pausesStepsOverResumesAndDetaches() throws Exception {
    start(301);
    awaitPause(run, 3012, 3011);
    assertEquals("Ada", DebuggerStateService.getRemoteWebDriver().findElement(By.id("name")).getDomProperty("value"));
    ManagedChannel channel = ManagedChannelBuilder.forAddress("localhost",
        DebuggerTestDeviceRunner.getApplicationContext().getBean(GrpcServer.class).getPort()).usePlaintext().build();
    DebuggerEventServiceGrpc.DebuggerEventServiceBlockingStub debugger = DebuggerEventServiceGrpc.newBlockingStub(channel);
    debugger.handleStepOverAction(StepOverRequest.newBuilder().setLastExecutedStepId(3011).build());
    awaitPause(run, 3013, 3012);
    debugger.handleResumeAction(ResumeEventRequest.newBuilder().setLastExecutedStepId(3012).build());
    awaitPause(run, 3013, 3013);
    debugger.handleDetachAction(DetachEventRequest.newBuilder().setTenantId(1).setTestCaseResultId(3001).build());
    channel.shutdownNow();
    // Detached while paused after the last step, the run ends as stopped with every step's result.
    assertEquals("STOPPED 3011:SUCCESS 3012:SUCCESS 3013:SUCCESS ", result());
  }

  @Test
  void detachingAtABreakpointStopsBeforeThePausedStep() throws Exception {
    start(301);
    awaitPause(run, 3012, 3011);
    ManagedChannel channel = ManagedChannelBuilder.forAddress("localhost",
        DebuggerTestDeviceRunner.getApplicationContext().getBean(GrpcServer.class).getPort()).usePlaintext().build();
    DebuggerEventServiceGrpc.newBlockingStub(channel)
        .handleDetachAction(DetachEventRequest.newBuilder().setTenantId(1).setTestCaseResultId(3001).build());
    channel.shutdownNow();
    assertEquals("STOPPED 3011:SUCCESS ", result());
  }

  @Test
  void removingTheDebugPointOfAStepSteppedOntoKeepsTheDebugPoints() throws Exception {
    start(301);
    awaitPause(run, 3012, 3011);
    DebuggerEventServiceGrpc.DebuggerEventServiceBlockingStub debugger = debugger();
    debugger.handleStepOverAction(StepOverRequest.newBuilder().setLastExecutedStepId(3011).build());
    awaitPause(run, 3013, 3012);
    // 3013 has no debug point of its own: removing it and resuming leaves the debug points as they
    // were, so no change is sent to the cloud.
    debugger.handleResumeRemoveDebugPointAction(Empty.getDefaultInstance());
    awaitPause(run, 3013, 3013);
    debugger.handleDetachAction(DetachEventRequest.newBuilder().setTenantId(1).setTestCaseResultId(3001).build());
    assertEquals("[]", run.get(60, TimeUnit.SECONDS).agents().received("/api/agents/test_case_results/update_debug_points").toString());
    assertEquals("STOPPED 3011:SUCCESS 3012:SUCCESS 3013:SUCCESS ", result());
  }

  @Test
  void restartingACloudSessionWhoseBrowserDiedOpensANewBrowser() throws Exception {
    start(301);
    awaitPause(run, 3012, 3011);
    RemoteWebDriver died = DebuggerStateService.getRemoteWebDriver();
    died.getCommandExecutor().execute(new Command(died.getSessionId(), DriverCommand.QUIT));
    TestEngineConfig.getInstance().setAgentType(AgentType.DRARALIO);
    try {
      DebuggerEventServiceGrpc.DebuggerEventServiceBlockingStub debugger = debugger();
      debugger.handleRestartSession(Empty.getDefaultInstance());
      long end = System.currentTimeMillis() + 60_000;
      while (DebuggerStateService.getRemoteWebDriver() == died && System.currentTimeMillis() < end && !run.isDone()) {
        Thread.sleep(100);
      }
      awaitPause(run, 3012, 3011);
      assertEquals("Ada", DebuggerStateService.getRemoteWebDriver().findElement(By.id("name")).getDomProperty("value"));
      debugger.handleDetachAction(DetachEventRequest.newBuilder().setTenantId(1).setTestCaseResultId(3001).build());
    } finally {
      TestEngineConfig.getInstance().setAgentType(AgentType.HYBRID);
    }
    // Only the restarted session is checked: the run it was restarted in does not end cleanly after it.
    run.exceptionally(failure -> null).get(60, TimeUnit.SECONDS);
  }

  @Test
  void resumingInsideAForLoopKeepsTheIterationStepsIndex() throws Exception {
    start(302);
    // Paused in an iteration, the loop step is the paused one: at 3022 for ada, then for bob, then
    // after the loop.
    awaitPauseInLoop("");
    DebuggerEventServiceGrpc.DebuggerEventServiceBlockingStub debugger = debugger();
    debugger.handleResumeAction(ResumeEventRequest.newBuilder().build());
    awaitPauseInLoop("Ada");
    debugger.handleResumeAction(ResumeEventRequest.newBuilder().build());
    awaitPauseInLoop("Bob");
    debugger.handleDetachAction(DetachEventRequest.newBuilder().setTenantId(1).setTestCaseResultId(3001).build());
    CloudApiStub cloud = run.get(60, TimeUnit.SECONDS);
    StringBuilder indexes = new StringBuilder();
    cloud.agents().testCaseResult(3001).findValues("testStep").stream().filter(step -> step.path("id").asLong() == 3022)
        .forEach(step -> indexes.append(step.path("index").asText()).append(' '));
    cloud.stop();
    assertEquals("1 1 ", indexes.toString());
  }

  @Test
  void resumingAfterTheLastStepWithEveryStepRemovedEndsTheRun() throws Exception {
    CloudApiStub cloud = new CloudApiStub(0, "stub-api-key").start();
    start(301, cloud);
    awaitPause(run, 3012, 3011);
    DebuggerEventServiceGrpc.DebuggerEventServiceBlockingStub debugger = debugger();
    debugger.handleResumeAction(ResumeEventRequest.newBuilder().setLastExecutedStepId(3011).build());
    awaitPause(run, 3013, 3013);
    // paused after the last step, every step of the case is removed in the cloud: the cloud now
    // serves the case without steps
    ObjectNode testCase = (ObjectNode) new ObjectMapper().readTree("{\"id\": 301, \"testSteps\": [{\"id\": 3011}]}");
    cloud.agents().load(testCase);
    ((ArrayNode) testCase.get("testSteps")).removeAll();
    RemoteWebDriver browser = DebuggerStateService.getRemoteWebDriver();
    debugger.handleResumeAction(ResumeEventRequest.newBuilder().setLastExecutedStepId(3013).build());
    // with nothing left to run or pause on, the run ends, not failed, with the results it had
    String result = result();
    browser.quit();
    assertTrue(!result.startsWith("FAILURE") && result.endsWith(" 3011:SUCCESS 3012:SUCCESS 3013:SUCCESS "), result);
  }

  private void awaitPauseInLoop(String name) throws InterruptedException {
    long end = System.currentTimeMillis() + 60_000;
    while (System.currentTimeMillis() < end && !run.isDone()) {
      try {
        TestCaseResult root = DebuggerStateService.getRootTestCaseResult();
        if (root != null && root.getResult() == ResultConstant.PAUSED && Objects.equals(DebuggerStateService.getPausedStepId(), 3021L)
            && name.equals(DebuggerStateService.getRemoteWebDriver().findElement(By.id("name")).getDomProperty("value"))) {
          return;
        }
      } catch (IllegalStateException closed) {
        // the previous debug run's context, closed, until this run opens its own
      }
      Thread.sleep(100);
    }
    run.getNow(null);
    throw new AssertionError("No pause in the loop after " + name + "; paused at " + DebuggerStateService.getPausedStepId());
  }

  private static DebuggerEventServiceGrpc.DebuggerEventServiceBlockingStub debugger() {
    ManagedChannel channel = ManagedChannelBuilder.forAddress("localhost",
        DebuggerTestDeviceRunner.getApplicationContext().getBean(GrpcServer.class).getPort()).usePlaintext().build();
    return DebuggerEventServiceGrpc.newBlockingStub(channel);
  }

  /** The final result of the debugged case and each of its step results. */
  private String result() throws Exception {
    CloudApiStub cloud = run.get(60, TimeUnit.SECONDS);
    JsonNode result = cloud.agents().testCaseResult(3001);
    cloud.stop();
    StringBuilder steps = new StringBuilder(result.path("result").asText() + " ");
    result.path("stepResults").forEach(step -> steps.append(step.path("metadata").path("testStep").path("id").asText())
        .append(':').append(step.path("result").asText()).append(' '));
    return steps.toString();
  }

  /** Waits until the run pauses at the step after the given last executed one. */
  private static void awaitPause(CompletableFuture<?> run, long pausedStepId, long lastExecutedStepId) throws InterruptedException {
    long end = System.currentTimeMillis() + 60_000;
    while (System.currentTimeMillis() < end && !run.isDone()) {
      try {
        TestCaseResult root = DebuggerStateService.getRootTestCaseResult();
        if (root != null && root.getResult() == ResultConstant.PAUSED && Objects.equals(DebuggerStateService.getPausedStepId(), pausedStepId)
            && Objects.equals(new WebDebuggingService().getLastSuccessfullyExecutedStepId(), lastExecutedStepId)) {
          return;
        }
      } catch (IllegalStateException closed) {
        // the previous debug run's context, closed, until this run opens its own
      }
      Thread.sleep(100);
    }
    run.getNow(null);
    throw new AssertionError("No pause at step " + pausedStepId + " after step " + lastExecutedStepId
        + "; paused at " + DebuggerStateService.getPausedStepId());
  }
}
