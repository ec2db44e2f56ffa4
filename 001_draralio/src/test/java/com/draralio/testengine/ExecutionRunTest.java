package com.draralio.testengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.logging.ExecutionLogContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Executions run through the program's start: two web test cases on headless Chromium, one passing
 * and one failing at its verify step; the same with a URL-based accessibility test, which waits
 * for the extension's answer; and one the cloud marked with an error code. Also the log context of
 * a thread started under a pushed context.
 */
class ExecutionRunTest {

  @Test
  void runsAnExecutionAndReportsBothResultsWithTheirSteps() throws Exception {
    // Skips rather than fails the test when the driver binary is not installed.
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    HttpServer page = ExecutionFixture.page("<html><body><p id=\"greet\">Hello</p></body></html>");
    try {
      // The run returns only after the Spring context closes, so the results below are read
      // afterwards.
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-two-cases.json",
          "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/"));
      JsonNode passed = cloud.agents().testCaseResult(1001);
      JsonNode failed = cloud.agents().testCaseResult(1002);
      assertEquals("SUCCESS", passed.path("result").asText(), passed.toString());
      assertEquals("FAILURE", failed.path("result").asText(), failed.toString());
      // Two SUCCESS step results; the failing case passes its first step and fails its second, the
      // verify step.
      assertEquals("SUCCESS,SUCCESS", results(passed));
      assertEquals("SUCCESS,FAILURE", results(failed));
      // each case's execution log (ExecutionLogger's lines, written by log4j2-spring.xml) is uploaded
      String executionLog = new String(cloud.agents().stored("execution-logs/1002.log"), StandardCharsets.UTF_8);
      assertTrue(executionLog.contains("Executing driver command"), executionLog);
      cloud.stop();
    } finally {
      page.stop(0);
    }
  }

  @Test
  void aUrlBasedAccessibilityTestWaitsForTheExtensionsQueueStatus() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    // the page answers each event a moment later, as the accessibility extension does
    HttpServer page = ExecutionFixture.page("<html><body><p id=\"greet\">Hello</p><script>"
        + "function answer(event, name, detail) { document.addEventListener(event, () => setTimeout(() =>"
        + " document.dispatchEvent(new CustomEvent(name, {detail: detail})), 300)); }"
        + "answer('configEvent', 'dataReceived', {dataReceived: true});"
        + "answer('queueStatusEvent', 'queueStatusResponseEvent', {isQueueEmpty: true});</script></body></html>");
    try {
      // The first replace adds createSessionAtCaseLevel next to backupDevices; the second turns on
      // the URL-based accessibility test with a termination grace period of 10000.
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-two-cases.json",
          "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/")
          .replace("\"backupDevices\"", "\"createSessionAtCaseLevel\": true, \"backupDevices\"")
          .replace("\"isAccessibilityTestEnabled\": false", "\"isAccessibilityTestEnabled\": true, "
              + "\"accessibilityType\": \"URL_BASED_APPROACH\", \"accessibilityTestTerminationGracePeriod\": 10000"));
      JsonNode passed = cloud.agents().testCaseResult(1001);
      // The page answers configEvent and queueStatusEvent only after 300 ms, so this flag holds
      // only if the engine waited for the queue status response.
      assertTrue(passed.at("/testCaseResultMetric/isAccessibilityTestCompleted").asBoolean(), passed.toString());
      cloud.stop();
    } finally {
      page.stop(0);
    }
  }

  @Test
  void anExecutionWithAnErrorCodeStopsBeforeItsCases() throws Exception {
    // replaceFirst on the first brace puts errorCode at the top of the root object; no message is
    // added, so the generic text asserted below is expected.
    CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-two-cases.json", "pageUrl", "about:blank")
        .replaceFirst("\\{", "{\"errorCode\": 4012, "));
    String end = "/api/agents/test_plan_result_sessions/end";
    // Polls for up to 50 × 100 ms, about 5 s; if no end request has arrived by then, get(0)
    // throws.
    for (int wait = 0; wait < 50 && cloud.agents().received(end).isEmpty(); wait++) {
      Thread.sleep(100);
    }
    JsonNode session = cloud.agents().received(end).get(0);
    assertEquals("NOT_EXECUTED", session.path("result").asText(), session.toString());
    assertEquals(4012, session.path("errorCode").asInt());
    assertEquals("Execution stopped with error code 4012", session.path("message").asText());
    // An empty list shows that no test case result was reported before the stop.
    assertEquals(List.of(), cloud.agents().testCaseResults());
    cloud.stop();
  }

  @Test
  void aThreadStartedUnderALogContextKeepsItsOwnContext() throws Exception {
    // "%s" placeholders are filled from the arguments, which gives the readable
    // "[TestCase1-Parent]" asserted below.
    ExecutionLogContext.push("TestCase%s-%s", 1, "Parent");
    // The child thread pushes "Step#3#Click" into its own context, which must not reach the parent
    // thread's.
    Thread child = new Thread(() -> ExecutionLogContext.push("Step#3#Click"));
    child.start();
    child.join();
    assertEquals("[TestCase1-Parent]", ExecutionLogContext.getReadableContext());
    // Clears this thread's contexts so later tests on the same thread start without one.
    ExecutionLogContext.clearAllThreadLocals();
  }

  @Test
  void aFailedAddOnStepUploadsThePageSource() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    HttpServer page = ExecutionFixture.page("<html><body><p id=\"greet\">Hello</p></body></html>");
    try {
      // the add-on's jar cannot be fetched, so its step fails before it runs
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-two-cases.json",
          "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/").replace("\"testDataValue\": \"Bye\"}}",
          "\"testDataValue\": \"Bye\"}}, \"screenshotPath\": \"screenshots/1022.png\", \"kibbutzPluginStepDetails\": {}, \"kibbutzPluginNlpEntity\": "
              + "{\"fullyQualifiedName\": \"Shout\", \"modifiedHash\": \"v1\", \"classPath\": \"file:///nonexistent/addon.jar\", \"pluginParameters\": [], \"useCustomScreenshot\": false}"));
      String pageSource = "/api/agents/locator_tree/failed_step_locator_tree";
      for (int wait = 0; wait < 50 && cloud.agents().received(pageSource).isEmpty(); wait++) {
        Thread.sleep(100);
      }
      assertEquals("SUCCESS,FAILURE", results(cloud.agents().testCaseResult(1002)));
      // Exactly one page source upload: the first case passes, so only the failed add-on step
      // sends one.
      assertEquals(1, cloud.agents().received(pageSource).size());
      cloud.stop();
    } finally {
      page.stop(0);
    }
  }

  @Test
  void aVisualStepInAStepGroupsLoopIsSentWithTheLoopsTestData() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    HttpServer page = ExecutionFixture.page("<html><body><p id=\"greet\">Hello</p></body></html>");
    try {
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-visual-step-group.json",
          "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/"));
      JsonNode request = cloud.agents().received("/api/agents/v2/test_case_results/1101/trigger_visual_testing").get(0);
      // findValuesAsText collects parentLoopTestDataId at every depth, so "[53]" means exactly one
      // such field, holding 53.
      assertEquals("[53]", request.findValuesAsText("parentLoopTestDataId").toString(), request.toString());
      cloud.stop();
    } finally {
      page.stop(0);
    }
  }

  /**
   * Joins the step results in order with commas, e.g. "SUCCESS,FAILURE"; gives "" when stepResults
   * is absent, since path then returns a missing node with no elements.
   */
  private static String results(JsonNode testCaseResult) {
    StringBuilder results = new StringBuilder();
    testCaseResult.path("stepResults").forEach(step -> results.append(results.isEmpty() ? "" : ",").append(step.path("result").asText()));
    return results.toString();
  }
}
