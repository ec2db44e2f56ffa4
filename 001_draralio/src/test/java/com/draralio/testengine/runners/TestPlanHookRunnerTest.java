package com.draralio.testengine.runners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.http.DraralioHttpClient;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A post-plan hook loaded from the cloud API stand-in and run by the add-on runner program on an
 * add-on jar compiled here; the hook reads the plan's results and its result is posted back.
 */
class TestPlanHookRunnerTest {
  @TempDir
  Path dir;

  @Test
  void postPlanHookGetsItsDataAndThePlanResults() throws Exception {
    CloudApiStub cloud = new CloudApiStub(0, "jwt").start();
    try {
      System.setProperty("TS_APP_SERVER_URL", cloud.url());
      TestEngineConfig.getInstance().setCloudServerUrl(cloud.url());
      Path root = Files.createDirectories(dir.resolve("root"));
      Files.createSymbolicLink(root.resolve("jre"), Path.of(System.getProperty("java.home")));
      System.setProperty("TS_ROOT_DIR", root.toString());
      System.setProperty("TS_DATA_DIR", dir.resolve("data").toString());
      EnvironmentSettings settings = new EnvironmentSettings();
      settings.setJwtApiKey("jwt");
      EnvironmentEntity environment = new EnvironmentEntity();
      environment.setEnvSettings(settings);
      environment.setExecutionRunId(9L);
      TestDeviceRunner.setRunnerEnvironmentEntity(environment);
      HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(cloud.url() + "/api/agents/v2/test_case_results/5"))
          .header("Authorization", "Bearer jwt")
          .PUT(HttpRequest.BodyPublishers.ofString("{\"id\":5,\"executionResultId\":9,\"result\":\"SUCCESS\"}")).build(),
          HttpResponse.BodyHandlers.discarding());

      cloud.agents().load(new ObjectMapper().readTree("""
          {"testPlanHooks": {"9": {"id": 3, "executionResultId": 9, "fullyQualifiedName": "Notify", "modifiedHash": "v1",
            "classPath": "%s", "data": [{"value": "qa-team", "parameter": {"name": "channel", "type": "TEST_DATA"}}]}}}
          """.formatted(addonJar())));

      new TestPlanHookRunner(9L, new DraralioHttpClient()).run();

      JsonNode posted = cloud.agents().received("/api/agents/test_plan_hook_result").get(0);
      assertEquals(3, posted.path("hookId").asInt());
      assertEquals("SUCCESS", posted.path("result").asText());
      assertEquals("qa-team: 1 SUCCESS", posted.path("message").asText());
    } finally {
      cloud.stop();
      System.clearProperty("TS_APP_SERVER_URL");
      System.clearProperty("TS_ROOT_DIR");
      System.clearProperty("TS_DATA_DIR");
    }
  }

  private String addonJar() throws Exception {
    Path src = Files.writeString(dir.resolve("Notify.java"), """
        import com.draralio.sdk.*;
        import com.draralio.sdk.annotation.RunResult;
        import java.util.List;
        public class Notify {
          private TestData channel;
          @RunResult
          private List<TestCaseResult> results;
          private String successMessage, errorMessage;
          public Result execute() {
            successMessage = channel.getValue() + ": " + results.size() + " " + results.get(0).getResult();
            return Result.SUCCESS;
          }
        }""");
    Path classes = Files.createDirectories(dir.resolve("classes"));
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
        System.getProperty("java.class.path"), "-d", classes.toString(), src.toString()));
    Path jar = dir.resolve("notify.jar");
    assertEquals(0, java.util.spi.ToolProvider.findFirst("jar").orElseThrow()
        .run(System.out, System.err, "cf", jar.toString(), "-C", classes.toString(), "."));
    return jar.toUri().toString();
  }
}
