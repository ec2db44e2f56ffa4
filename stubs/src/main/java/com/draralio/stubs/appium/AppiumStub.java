package com.draralio.stubs.appium;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for an Appium server with one Android (UiAutomator2) or iOS (XCUITest) device. It
 * answers the W3C WebDriver and Appium endpoints the engine's mobile drivers and steps call,
 * over a device screen held in memory as an XML page source: elements are found, tapped, typed
 * into, scrolled and navigated on that document. Serves "/" and "/wd/hub" alike. A session that
 * asks for a browser (browserName) is handed on to Debian's chromium-driver (/usr/bin/chromedriver,
 * headless Chromium) without the device capabilities, as Appium hands mobile web to a browser driver.
 * Start it with {@code AppiumStub 4723} on the stubs module's classpath (README, Stand-ins).
 */
public class AppiumStub {
  static final ObjectMapper JSON = new ObjectMapper();

  private final HttpServer server;
  private final Map<String, DeviceSession> sessions = new ConcurrentHashMap<>();
  /** Screens a new session starts from, by platform ("android"/"ios") and then by screen name. */
  private final Map<String, Map<String, String>> screens = new HashMap<>();
  /** Ids of the sessions handed on to chromedriver, which is started at the first of them. */
  private final Set<String> browserSessions = ConcurrentHashMap.newKeySet();
  private final HttpClient http = HttpClient.newHttpClient();
  private Process chromedriver;
  private String chromedriverUrl;

  public AppiumStub(int port) throws IOException {
    screens.put("android", new LinkedHashMap<>(DeviceScreens.ANDROID));
    screens.put("ios", new LinkedHashMap<>(DeviceScreens.IOS));
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
  }

  public static void main(String[] args) throws IOException {
    AppiumStub stub = new AppiumStub(args.length > 0 ? Integer.parseInt(args[0]) : 4723).start();
    System.out.println("Appium stand-in listening on " + stub.url());
  }

  public AppiumStub start() {
    server.start();
    return this;
  }

  public synchronized void stop() {
    server.stop(0);
    if (chromedriver != null) {
      chromedriver.destroy();
    }
  }

  public String url() {
    return "http://localhost:" + server.getAddress().getPort();
  }

  /** Sets the XML of a screen new sessions of the platform get; "home" is the first screen. */
  public AppiumStub screen(String platform, String name, String xml) {
    screens.get(platform.toLowerCase()).put(name, xml);
    return this;
  }

  /** The live session, so a caller can look at its screen and what was done on it. */
  public DeviceSession session(String id) {
    return sessions.get(id);
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath().replaceFirst("^/wd/hub", "").replaceAll("/+$", "");
      String method = ex.getRequestMethod();
      String[] p = path.split("/");
      if (p.length > 2 && browserSessions.contains(p[2])) {
        HttpResponse<byte[]> answer = toBrowser(method, path, ex.getRequestBody().readAllBytes());
        if (p.length == 3 && method.equals("DELETE")) {
          browserSessions.remove(p[2]);
        }
        send(ex, answer.statusCode(), answer.body());
        return;
      }
      Map<String, Object> body = "POST".equals(method) ? readBody(ex) : Map.of();
      Map<String, Object> response = new HashMap<>();
      response.put("value", route(method, path, body));
      send(ex, 200, response);
    } catch (WebDriverError e) {
      Map<String, Object> error = new LinkedHashMap<>();
      error.put("error", e.error);
      error.put("message", e.getMessage());
      error.put("stacktrace", "");
      send(ex, e.status, Map.of("value", error));
    } catch (RuntimeException e) {
      send(ex, 500, Map.of("value", Map.of("error", "unknown error", "message", String.valueOf(e), "stacktrace", "")));
    }
  }

  private Object route(String method, String path, Map<String, Object> body) {
    String[] p = path.split("/");
    if (path.equals("/status")) {
      return Map.of("ready", true, "message", "Appium stand-in ready", "build", Map.of("version", "2.0-stand-in"));
    }
    if (p.length < 2 || !p[1].equals("session")) {
      throw new WebDriverError(404, "unknown command", "Unknown command " + method + " " + path);
    }
    if (p.length == 2 && method.equals("POST")) {
      return newSession(body);
    }
    DeviceSession session = sessions.get(p[2]);
    if (session == null) {
      throw new WebDriverError(404, "invalid session id", "No session " + p[2]);
    }
    String rest = String.join("/", List.of(p).subList(3, p.length));
    if (rest.isEmpty() && method.equals("DELETE")) {
      sessions.remove(p[2]);
      return null;
    }
    return session.command(method, rest, body);
  }

  @SuppressWarnings("unchecked")
  private Object newSession(Map<String, Object> body) {
    Map<String, Object> caps = new LinkedHashMap<>();
    Map<String, Object> requested = (Map<String, Object>) body.getOrDefault("capabilities", Map.of());
    caps.putAll((Map<String, Object>) requested.getOrDefault("alwaysMatch", Map.of()));
    List<Map<String, Object>> first = (List<Map<String, Object>>) requested.getOrDefault("firstMatch", List.of());
    if (!first.isEmpty()) {
      caps.putAll(first.get(0));
    }
    if (caps.get("browserName") != null && !String.valueOf(caps.get("browserName")).isBlank()) {
      return browserSession();
    }
    String platform = String.valueOf(caps.getOrDefault("platformName", "android")).toLowerCase();
    if (!screens.containsKey(platform)) {
      throw new WebDriverError(500, "session not created", "This stand-in has an Android and an iOS device, not " + platform);
    }
    String id = UUID.randomUUID().toString();
    DeviceSession session = new DeviceSession(id, platform, caps, screens.get(platform));
    sessions.put(id, session);
    return Map.of("sessionId", id, "capabilities", session.capabilities());
  }

  /** A chromedriver session on headless Chromium; its id is the stand-in's session id. */
  @SuppressWarnings("unchecked")
  private synchronized Object browserSession() {
    try {
      if (chromedriver == null) {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
          port = socket.getLocalPort();
        }
        chromedriver = new ProcessBuilder("/usr/bin/chromedriver", "--port=" + port)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(chromedriver::destroy));
        chromedriverUrl = "http://localhost:" + port;
        for (int i = 0; i < 100 && !chromedriverReady(); i++) {
          Thread.sleep(100);
        }
      }
      Map<String, Object> chrome = Map.of("browserName", "chrome",
          "goog:chromeOptions", Map.of("args", List.of("--headless=new", "--no-sandbox", "--disable-dev-shm-usage")));
      HttpResponse<byte[]> answer = toBrowser("POST", "/session", JSON.writeValueAsBytes(Map.of("capabilities", Map.of("alwaysMatch", chrome))));
      Map<String, Object> value = (Map<String, Object>) JSON.readValue(answer.body(), Map.class).get("value");
      if (answer.statusCode() != 200) {
        throw new WebDriverError(answer.statusCode(), String.valueOf(value.get("error")), String.valueOf(value.get("message")));
      }
      browserSessions.add((String) value.get("sessionId"));
      return value;
    } catch (IOException | InterruptedException e) {
      throw new WebDriverError(500, "session not created", "chromedriver: " + e);
    }
  }

  private boolean chromedriverReady() {
    try {
      return toBrowser("GET", "/status", new byte[0]).statusCode() == 200;
    } catch (IOException e) {
      return false;
    }
  }

  private HttpResponse<byte[]> toBrowser(String method, String path, byte[] body) throws IOException {
    try {
      return http.send(HttpRequest.newBuilder(URI.create(chromedriverUrl + path)).header("Content-Type", "application/json; charset=utf-8")
          .method(method, body.length == 0 ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body)).build(),
          HttpResponse.BodyHandlers.ofByteArray());
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IOException(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> readBody(HttpExchange ex) throws IOException {
    byte[] bytes = ex.getRequestBody().readAllBytes();
    return bytes.length == 0 ? Map.of() : JSON.readValue(bytes, Map.class);
  }

  private static void send(HttpExchange ex, int status, Object body) throws IOException {
    byte[] bytes = body instanceof byte[] raw ? raw : JSON.writeValueAsBytes(body);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** A W3C error: HTTP status, error code and message. */
  static class WebDriverError extends RuntimeException {
    final int status;
    final String error;

    WebDriverError(int status, String error, String message) {
      super(message);
      this.status = status;
      this.error = error;
    }
  }
}
