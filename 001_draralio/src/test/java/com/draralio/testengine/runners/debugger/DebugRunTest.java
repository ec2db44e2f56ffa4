package com.draralio.testengine.runners.debugger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.ExecutionFixture;
import com.draralio.testengine.GrpcServer;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.service.debugger.WebDebuggingService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.fasterxml.jackson.databind.JsonNode;
import com.proto.agent.DebuggerEventServiceGrpc;
import com.proto.agent.DetachEventRequest;
import com.proto.agent.ResumeEventRequest;
import com.proto.agent.StepOverRequest;
import com.sun.net.httpserver.HttpServer;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;

/**
 * A web debug run on headless Chromium, through the start, stepped from the engine's own gRPC
 * server by DebuggerEventService: it pauses on a debug point, steps over, resumes, pauses after
 * the last step and ends on detach; detached at a debug point, it stops there. The launcher page
 * plays the recorder extension's part.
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
  private CompletableFuture<CloudApiStub> run;

  @BeforeEach
  void startRun() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    pages = ExecutionFixture.page(LAUNCHER);
    String url = "http://localhost:" + pages.getAddress().getPort();
    String execution = ExecutionFixture.resource("executions/web-debug.json", "launcherUrl", url + "/launcher");
    run = CompletableFuture.supplyAsync(() -> {
      try {
        return ExecutionFixture.run(execution);
      } catch (Exception e) {
        throw new CompletionException(e);
      }
    });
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
    awaitPause(run, 3012, 3011);
    ManagedChannel channel = ManagedChannelBuilder.forAddress("localhost",
        DebuggerTestDeviceRunner.getApplicationContext().getBean(GrpcServer.class).getPort()).usePlaintext().build();
    DebuggerEventServiceGrpc.newBlockingStub(channel)
        .handleDetachAction(DetachEventRequest.newBuilder().setTenantId(1).setTestCaseResultId(3001).build());
    channel.shutdownNow();
    assertEquals("STOPPED 3011:SUCCESS ", result());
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
