package com.draralio.testengine.runners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.ExecutionFixture;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;

/**
 * A REST execution run through the start: the wait step waits without a driver and rejects a word;
 * markers in a raw value reach the step; an API step's data generator needs no flags; steps find
 * the test data profiles of enclosing step groups and loops.
 */
class RestWaitAndTestDataTest {

  @Test
  void waitsResolvesMarkersAndGeneratesAQueryValue() throws Exception {
    StringBuilder queries = new StringBuilder();
    HttpServer api = api(queries);
    try {
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/rest-wait-and-data.json",
          "apiUrl", "http://localhost:" + api.getAddress().getPort() + "/"));
      JsonNode waited = cloud.agents().testCaseResult(5001).path("stepResults");
      assertEquals("SUCCESS Waited for 2 seconds successfully", result(waited.get(0)));
      assertTrue(waited.get(0).path("endTime").asLong() - waited.get(0).path("startTime").asLong() >= 1990);
      assertEquals("SUCCESS  \"ada at example.org == ada at example.org\" is evaluated as true", result(waited.get(1)));
      assertEquals("FAILURE Please provide a valid number in test data. Given test data <b>soon</b> is not a number.",
          result(cloud.agents().testCaseResult(5002).path("stepResults").get(0)));
      assertEquals("SUCCESS", cloud.agents().testCaseResult(5003).path("result").asText());
      assertEquals("name=WIDGET", queries.toString());
      cloud.stop();
    } finally {
      api.stop(0);
    }
  }

  @Test
  void findsTheProfilesOfEnclosingStepGroupsAndLoopsAndMasksAGeneratedPassword() throws Exception {
    StringBuilder queries = new StringBuilder();
    HttpServer api = api(queries);
    try {
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/rest-test-data-profiles.json",
          "apiUrl", "http://localhost:" + api.getAddress().getPort() + "/"));
      // The inner step group has no profile; its caller, the outer step group, has one.
      JsonNode inner = cloud.agents().testCaseResults().stream().filter(r -> r.path("testCaseId").asLong() == 702)
          .findFirst().orElseThrow().path("stepResults");
      assertEquals("SUCCESS Successfully <b>group users</b> is saved into run time variable<br><b>profile</b>", result(inner.get(0)));
      assertEquals("SUCCESS  \"Ada == Ada\" is evaluated as true", result(inner.get(1)));
      // An API step in a loop under an IF in an outer loop reads both loops' profiles.
      assertEquals("SUCCESS", cloud.agents().testCaseResult(6002).path("result").asText());
      assertEquals("city=Oslo&user=Ada", queries.toString());
      assertEquals("SUCCESS  \"******** == 1234\" is evaluated as true",
          result(cloud.agents().testCaseResult(6003).path("stepResults").get(0)));
      cloud.stop();
    } finally {
      api.stop(0);
    }
  }

  private static String result(JsonNode step) {
    return step.path("result").asText() + " " + step.path("message").asText();
  }

  private static HttpServer api(StringBuilder queries) throws Exception {
    HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    api.createContext("/", ex -> {
      queries.append(ex.getRequestURI().getQuery());
      ex.sendResponseHeaders(200, -1);
      ex.close();
    });
    api.start();
    return api;
  }
}
