/*
 * Runs whole executions against a loopback HTTP server and checks what the run sent to the cloud
 * API stub or to that server. On a GET the server returns the fixed HTML page; for any other
 * method it stores the request body in a shared map keyed by path. The server starts once for the
 * class, and its URL is passed as pageUrl into each execution resource through ExecutionFixture.
 * Every test is skipped unless chromedriver is executable, and the video test also needs ffmpeg.
 * The uploads map is never cleared, so entries build up across the tests in the class.
 */
package com.draralio.testengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What a run uploads besides its results, through the program's start: a failed step's page source,
 * a step-level accessibility test's page and screenshot, and its driver session's video.
 */
class StepUploadsRunTest {
  private static final String PAGE = "<html><head></head><body><p id=\"greet\">Hello</p></body></html>";
  /** What was PUT or POSTed to the page server (standing in for the presigned storage), by path. */
  private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
  private static HttpServer page;
  private static String url;

  @BeforeAll
  static void serve() throws Exception {
    // Port 0 lets the system pick a free port, which the server later reports. Binding to the
    // loopback address keeps the server local, and a backlog of 0 means the system default.
    page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    page.createContext("/", ex -> {
      // Any method other than GET gets an empty reply body, and that empty body is also the signal
      // to record an upload, so serving the page never writes to the map.
      byte[] body = ex.getRequestMethod().equals("GET") ? PAGE.getBytes(StandardCharsets.UTF_8) : new byte[0];
      if (body.length == 0) {
        uploads.put(ex.getRequestURI().getPath(), ex.getRequestBody().readAllBytes());
      }
      // A length of -1 tells HttpServer that no body follows. A length of 0 would instead switch
      // the response to chunked encoding.
      ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    page.start();
    // The trailing slash matters because the page is served at the root context.
    url = "http://localhost:" + page.getAddress().getPort() + "/";
  }

  @AfterAll
  static void stop() {
    page.stop(0);
  }

  @BeforeEach
  void needsChromium() {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
  }

  @Test
  void sendsOnlyTheFailedStepsPageSource() throws Exception {
    CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-two-cases.json", "pageUrl", url));
    List<JsonNode> sent = cloud.agents().received("/api/agents/locator_tree/failed_step_locator_tree");
    // This is the second step result (index 1) of test case result 1002. The single locator-tree
    // post must carry its uuid.
    JsonNode failedStep = cloud.agents().testCaseResult(1002).path("stepResults").get(1);
    // The whole list goes into the failure message, so an extra or missing post shows what was
    // actually sent.
    assertEquals(1, sent.size(), sent.toString());
    assertEquals(failedStep.path("uuid").asText(), sent.get(0).path("stepResultUuid").asText());
    assertEquals(PAGE, sent.get(0).path("pageSource").asText());
    cloud.stop();
  }

  @Test
  void uploadsAStepLevelAccessibilityTestsPageAndScreenshot() throws Exception {
    CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-step-accessibility.json", "pageUrl", url));
    // If nothing was uploaded to this path, get returns null and the String constructor throws, so
    // the test errors out instead of failing an assertion.
    String pageSource = new String(uploads.get("/a11y/1031.html"), StandardCharsets.UTF_8);
    assertTrue(pageSource.contains("element-width=") && pageSource.contains("Hello</p>"), pageSource);
    // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
    // identify the format.
    assertEquals("PNG", new String(uploads.get("/a11y/1031.png"), 1, 3, StandardCharsets.US_ASCII));
    // The key set goes into the failure message to show which paths did receive uploads.
    assertTrue(uploads.containsKey("/a11y/api/accessibility/enqueue"), uploads.keySet().toString());
    cloud.stop();
  }

  @Test
  void uploadsTheDriverSessionsVideo() throws Exception {
    assumeTrue(new File("/usr/bin/ffmpeg").canExecute(), "needs Debian's ffmpeg");
    CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/web-two-cases.json", "pageUrl", url));
    byte[] video = cloud.agents().stored("videos/ENVIRONMENT_RESULT-41.mp4");
    // An MP4 file starts with a 4-byte box size, and the box type ftyp sits at offset 4.
    assertEquals("ftyp", new String(video, 4, 4, StandardCharsets.US_ASCII));
    cloud.stop();
  }
}
