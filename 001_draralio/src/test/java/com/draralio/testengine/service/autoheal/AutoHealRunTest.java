/*
 * Each test serves a page with ExecutionFixture.page and runs the web-auto-heal execution resource
 * with the page URL filled in. It then reads what the returned CloudApiStub kept: the test case
 * results, the stored heal reports and the received mark-as-healed requests. Variants of the run
 * are made by string replacement on the resource JSON, such as renumbered result ids and renamed
 * flag keys. Every test is skipped, not failed, where chromedriver cannot run.
 */
package com.draralio.testengine.service.autoheal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.ExecutionFixture;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Auto-heal through the program's start, on headless Chromium against a page whose elements were
 * renamed: one case heals by attributes, by backup locators and by the saved locator; the other's
 * element is absent, and its retry after the failed heals keeps the step's wait time, in the classic
 * healers' order too. A second run against the same stand-in takes the heals the cloud saved; an
 * element without one falls to the next healer. An element whose upload storage refuses is not
 * flagged as healed. A backup locator whose type the step cannot run leaves the step's recorded
 * locator in its result.
 */
class AutoHealRunTest {

  @Test
  void healsRenamedElementsAndFailsOnAnAbsentOne() throws Exception {
    // assumeTrue aborts the test as skipped when no executable chromedriver exists at that path.
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    String html = "<html><body><p id=\"greeting\" class=\"salutation\">Hello</p><h2 id=\"heading\" class=\"title\">Welcome</h2>";
    HttpServer page = ExecutionFixture.page(html + "</body></html>");
    // Differs from the first page only by an extra farewell paragraph. It is used by the rerun
    // that sets hasHealedElement.
    HttpServer nextPage = ExecutionFixture.page(html + "<p id=\"farewell\" class=\"farewell\">Bye</p></body></html>");
    try {
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-auto-heal.json",
          "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/"));
      JsonNode healed = cloud.agents().testCaseResult(2001);
      assertEquals("SUCCESS", healed.path("result").asText(), healed.toString());
      // Three healed elements in the first case, matching the three heal types checked just below.
      assertEquals(3, healed.path("testCaseResultMetric").path("autoHealedCount").asInt(), healed.toString());
      JsonNode heal = heal(cloud, 2001);
      assertEquals(3, heal.path("successCount").asInt());
      // healTypes appends one heal type and a space per healed step, in healedStepResults order,
      // so three steps give three words each followed by a space.
      assertEquals("LEGACY_AUTOHEAL BACKUP_LOCATOR_HEAL SAVED_LOCATOR_HEAL ", healTypes(heal));
      // the element details the capture script read from the page
      JsonNode element = heal.at("/healedStepResults/1/healedElements/ui-identifier");
      // Four captured fields are joined so that one assertion compares the tag, the id attribute,
      // the text and the first parent's tag.
      assertEquals("h2 heading Welcome body", element.path("tagName").asText() + " " + element.at("/attributes/id").asText() + " "
          + element.path("textContent").asText() + " " + element.at("/parentHierarchy/0/tagName").asText());
      String marked = cloud.agents().received("/api/agents/auto-heal/mark-as-healed").toString();
      // The recorded request bodies are matched as text, so key order and spacing must match
      // exactly.
      assertTrue(marked.contains("{\"testCaseResultId\":2001,\"elementIds\":[3001,3002]}"), marked);
      JsonNode absent = cloud.agents().testCaseResult(2002);
      assertEquals("FAILURE", absent.path("result").asText(), absent.toString());
      assertTrue(absent.at("/stepResults/1/message").asText().contains("not found"), absent.toString());
      // asInt(-1) makes a missing waitTime read as -1, so this tells an absent field from a kept
      // wait time of 1.
      assertEquals(1, absent.at("/stepResults/2/metadata/testStep/waitTime").asInt(-1), absent.toString());
      // again, with the elements flagged as healed: 3001 and 3002 by the heals kept above, 3003 (none kept) by attributes
      ExecutionFixture.run(cloud, ExecutionFixture.resource("executions/web-auto-heal.json",
          "pageUrl", "http://localhost:" + nextPage.getAddress().getPort() + "/")
          .replace("\"testCaseResultId\": 200", "\"testCaseResultId\": 210")
          .replace("\"autoHealingEnabled\": true", "\"autoHealingEnabled\": true, \"hasHealedElement\": true"));
      // The replace above rewrote the prefix `"testCaseResultId": 200` to `210`, so 2001 and 2002
      // became 2101 and 2102. Reusing the same stub lets this run receive the heals the first run
      // stored.
      for (long id : new long[] {2101, 2102}) {
        JsonNode result = cloud.agents().testCaseResult(id);
        assertEquals("SUCCESS", result.path("result").asText(), result.toString());
      }
      assertEquals("SAVED_LOCATOR_HEAL SAVED_LOCATOR_HEAL SAVED_LOCATOR_HEAL ", healTypes(heal(cloud, 2101)));
      assertEquals("LEGACY_AUTOHEAL ", healTypes(heal(cloud, 2102)));
      // the classic healers' order, on the first page again
      ExecutionFixture.run(cloud, ExecutionFixture.resource("executions/web-auto-heal.json",
          "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/")
          .replace("\"testCaseResultId\": 200", "\"testCaseResultId\": 220")
          .replace("\"isLegacyAutohealFeatureEnabled\"", "\"isLocatorAnalyserClassicEnabled\""));
      // Ids are rebased to 220x. Renaming the legacy flag key to isLocatorAnalyserClassicEnabled
      // switches to the classic healers' order while keeping the flag's value.
      JsonNode classic = cloud.agents().testCaseResult(2202);
      assertEquals(1, classic.at("/stepResults/2/metadata/testStep/waitTime").asInt(-1), classic.toString());
      cloud.stop();
    } finally {
      page.stop(0);
      nextPage.stop(0);
    }
  }

  @Test
  void aBackupLocatorThatCannotRunLeavesTheRecordedLocatorOnTheStep() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    HttpServer page = ExecutionFixture.page("<html><body><p id=\"greeting\" class=\"salutation\">Hello</p>"
        + "<h2 id=\"heading\" class=\"title\">Welcome</h2></body></html>");
    try {
      // the classic healers' order, whose best backup locator is of type "id", which the page's
      // validation takes and the step's locator types lack
      CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-auto-heal.json",
          "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/")
          .replace("\"isLegacyAutohealFeatureEnabled\"", "\"isLocatorAnalyserClassicEnabled\"")
          .replace("{\"3002\": [{", "{\"3002\": [{\"locatorType\": \"id\", \"value\": \"heading\", "
              + "\"codeNavQuality\": \"OK\", \"verificationConsecutivePassCount\": 5}, {\"codeNavQuality\": \"OK\", ")
          .replace("{\"locatorType\": \"csspath\"", "{\"codeNavQuality\": \"OK\", \"locatorType\": \"csspath\""));
      // The replacements put an id-type backup locator with five consecutive passes at the head of
      // element 3002's list and mark the csspath locator OK. The step result must still carry the
      // recorded XPath.
      JsonNode title = cloud.agents().testCaseResult(2001).at("/stepResults/2");
      assertEquals("//h2[@id='title']",
          title.at("/fieldDefinitionDetails/ui-identifier/uiIdentifierDefinition").asText(), title.toString());
      cloud.stop();
    } finally {
      page.stop(0);
    }
  }

  @Test
  void flagsOnlyTheHealedElementsItStored() throws Exception {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    HttpServer page = ExecutionFixture.page("<html><body><p id=\"greeting\" class=\"salutation\">Hello</p>"
        + "<h2 id=\"heading\" class=\"title\">Welcome</h2></body></html>");
    // in front of the stand-in, whose storage refuses the upload of element 3002
    HttpServer front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // url() reports the front server's port, so the engine's requests pass through the front.
    // standInUrl reaches the stub's own address through super.url().
    var cloud = new CloudApiStub(0, "stub-api-key") {
      @Override
      public String url() {
        return "http://localhost:" + front.getAddress().getPort();
      }

      String standInUrl() {
        return super.url();
      }
    };
    HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    front.createContext("/", ex -> {
      try (ex) {
        // The whole body is read first, both to forward it and so that the refused upload's body
        // is consumed before the 403 goes out.
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ex.getRequestURI().getPath().equals("/storage/auto-heal/elements/9/3002.json")) {
          // A length of -1 sends the 403 with no body. Only this one storage path is refused, and
          // every other request is forwarded to the stub.
          ex.sendResponseHeaders(403, -1);
          return;
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(cloud.standInUrl() + ex.getRequestURI()))
            .method(ex.getRequestMethod(), HttpRequest.BodyPublishers.ofByteArray(body));
        // Only these headers are copied. HttpClient sets others, such as Host and Content-Length,
        // itself and rejects them when set by hand.
        for (String header : List.of("Authorization", "Content-Type", "Content-Encoding")) {
          Optional.ofNullable(ex.getRequestHeaders().getFirst(header)).ifPresent(value -> request.header(header, value));
        }
        HttpResponse<byte[]> response = client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
        // In HttpServer a length of -1 means no body, while 0 would start a chunked body of
        // unknown length. An empty stub answer therefore maps to -1.
        ex.sendResponseHeaders(response.statusCode(), response.body().length == 0 ? -1 : response.body().length);
        ex.getResponseBody().write(response.body());
      } catch (InterruptedException e) {
        // HttpHandler.handle may only throw IOException, so an interruption from client.send is
        // wrapped.
        throw new IOException(e);
      }
    });
    front.start();
    cloud.start();
    try {
      ExecutionFixture.run(cloud, ExecutionFixture.resource("executions/web-auto-heal.json",
          "pageUrl", "http://localhost:" + page.getAddress().getPort() + "/"));
      // All three heals still succeed, but the mark request lists only 3001, dropping 3002, whose
      // element upload got the 403.
      assertEquals(3, heal(cloud, 2001).path("successCount").asInt());
      String marked = cloud.agents().received("/api/agents/auto-heal/mark-as-healed").toString();
      assertTrue(marked.contains("{\"testCaseResultId\":2001,\"elementIds\":[3001]}"), marked);
    } finally {
      cloud.stop();
      front.stop(0);
      page.stop(0);
    }
  }

  /**
   * Parses the heal report the stub stored under the test case result's id.
   */
  private static JsonNode heal(CloudApiStub cloud, long testCaseResultId) throws Exception {
    return new ObjectMapper().readTree(cloud.agents().stored("auto-heal/test-case-results/" + testCaseResultId + ".json"));
  }

  /**
   * A step with no heal type adds an empty string and a space, since asText of a missing node is
   * empty. Three healed steps give, for example, "LEGACY_AUTOHEAL BACKUP_LOCATOR_HEAL
   * SAVED_LOCATOR_HEAL ".
   */
  private static String healTypes(JsonNode heal) {
    StringBuilder types = new StringBuilder();
    heal.path("healedStepResults").forEach(step -> types.append(step.at("/healedElements/ui-identifier/healType").asText()).append(' '));
    return types.toString();
  }
}
