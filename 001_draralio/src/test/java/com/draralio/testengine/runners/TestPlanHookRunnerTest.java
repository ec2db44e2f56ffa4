/*
 * Runs the addons.json execution through ExecutionFixture. The TS_ROOT_DIR and TS_DATA_DIR system
 * properties point at the install folder and at a data folder inside the test's temporary
 * directory. The add-on jar is compiled by ExecutionFixture.jar from four sources held in a map.
 * The first test checks a Shout step fed by Stamp, a Shout step that fails, and the result that
 * Notify posts as the plan's hook. The second test runs add-ons in the engine and renames Shout
 * and Notify to Missing, whose execute throws an Error. The system properties are JVM-wide, so
 * each test clears them in finally.
 */
package com.draralio.testengine.runners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.ExecutionFixture;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An execution through the program's start with the build's install folder: an add-on step whose
 * test data an add-on test data function makes, an add-on step failing on purpose, and the plan's
 * post-plan hook, which runs once every case has its result and posts its failure message. Then
 * the same run inside the engine with an add-on whose execute throws an Error.
 */
class TestPlanHookRunnerTest {
  /**
   * JUnit gives each test a fresh directory, which holds both the data folder and the built jar.
   */
  @TempDir
  Path dir;

  @Test
  void addonsRunAndThePostPlanHookPostsItsResult() throws Exception {
    System.setProperty("TS_ROOT_DIR", "target/install");
    System.setProperty("TS_DATA_DIR", dir.resolve("data").toString());
    try {
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/addons.json", "addonJar", addonJar()));
      // Stamp appends "-stamped" to its word, and Shout upper-cases the result and adds "!": for
      // example, hello becomes hello-stamped and then HELLO-STAMPED!.
      assertEquals("SUCCESS HELLO-STAMPED!", stepResult(cloud.agents().testCaseResult(3001)));
      // Empty text makes Shout set "Nothing to shout" and return FAILURE.
      assertEquals("FAILURE Nothing to shout", stepResult(cloud.agents().testCaseResult(3002)));
      JsonNode posted = cloud.agents().received("/api/agents/test_plan_hook_result").get(0);
      assertEquals(3, posted.path("hookId").asInt());
      // Notify counts the results that are not SUCCESS (here 1 of the 2) and always returns
      // FAILURE with that count.
      assertEquals("FAILURE qa-team: 1 of 2 failed", posted.path("result").asText() + " " + posted.path("message").asText());
      cloud.stop();
    } finally {
      System.clearProperty("TS_ROOT_DIR");
      System.clearProperty("TS_DATA_DIR");
    }
  }

  @Test
  void addonsRunInTheEngineFailTheirStepAndHookOnAnError() throws Exception {
    System.setProperty("TS_ROOT_DIR", "target/install");
    System.setProperty("TS_DATA_DIR", dir.resolve("data").toString());
    // With this set to false, add-ons run inside the engine instead of in a separate process.
    System.setProperty("TS_ADDON_SEPARATE_PROCESS", "false");
    try {
      // The quoted names are replaced in the execution JSON, so both the step and the hook call
      // Missing.
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/addons.json", "addonJar", addonJar())
          .replace("\"Shout\"", "\"Missing\"").replace("\"Notify\"", "\"Missing\""));
      // The Error's message becomes the step's failure message.
      assertEquals("FAILURE com/acme/Mailer", stepResult(cloud.agents().testCaseResult(3002)));
      JsonNode posted = cloud.agents().received("/api/agents/test_plan_hook_result").get(0);
      // The hook reports FAILED, not FAILURE, when the add-on throws.
      assertEquals("FAILED com/acme/Mailer", posted.path("result").asText() + " " + posted.path("message").asText());
      cloud.stop();
    } finally {
      System.clearProperty("TS_ROOT_DIR");
      System.clearProperty("TS_DATA_DIR");
      System.clearProperty("TS_ADDON_SEPARATE_PROCESS");
    }
  }

  private static String stepResult(JsonNode testCaseResult) {
    // path(0) yields a missing node rather than null, so a case without steps gives " " instead of
    // throwing.
    JsonNode step = testCaseResult.path("stepResults").path(0);
    return step.path("result").asText() + " " + step.path("message").asText();
  }

  private String addonJar() throws Exception {
    // The map goes from class name to source; Notify's @RunResult field is filled with the run's
    // test case results before execute.
    return ExecutionFixture.jar(dir, "addons", Map.of(
        "Shout", """
            import com.draralio.sdk.*;
            public class Shout {
              private TestData text;
              private String successMessage, errorMessage;
              public Result execute() {
                if (text.getValue().toString().isEmpty()) {
                  errorMessage = "Nothing to shout";
                  return Result.FAILURE;
                }
                successMessage = text.getValue().toString().toUpperCase() + "!";
                return Result.SUCCESS;
              }
            }""",
        "Stamp", """
            import com.draralio.sdk.TestData;
            public class Stamp {
              private TestData word;
              public TestData generate() {
                return new TestData(word.getValue() + "-stamped");
              }
            }""",
        "Missing", """
            import com.draralio.sdk.*;
            public class Missing {
              private TestData text, channel;
              public Result execute() {
                throw new NoClassDefFoundError("com/acme/Mailer");
              }
            }""",
        "Notify", """
            import com.draralio.sdk.*;
            import com.draralio.sdk.annotation.RunResult;
            import java.util.List;
            public class Notify {
              private TestData channel;
              @RunResult
              private List<TestCaseResult> results;
              private String successMessage, errorMessage;
              public Result execute() {
                long failed = results.stream().filter(r -> r.getResult() != Result.SUCCESS).count();
                errorMessage = channel.getValue() + ": " + failed + " of " + results.size() + " failed";
                return Result.FAILURE;
              }
            }"""));
  }
}
