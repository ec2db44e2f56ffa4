package com.draralio.testengine;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Assertions;
import org.springframework.boot.SpringApplication;

/**
 * Runs an execution (an EnvironmentEntity as the cloud API sends it, JSON) through the program's
 * start, as `java -jar ... execution.json` does, against an in-process cloud API stand-in that was
 * loaded with the same JSON. Returns the stand-in, still serving, to read the results back from
 * (e.g. agents().testCaseResult(id)); stop it when done. Also makes what a run is handed: a page to
 * drive, a jar of the user's code and an encrypted test data value.
 */
public final class ExecutionFixture {

  private ExecutionFixture() {
  }

  /** A JSON file under src/test/resources with each "${name}" replaced by the value after it. */
  public static String resource(String name, String... nameValues) throws Exception {
    String json = new String(ExecutionFixture.class.getResourceAsStream("/" + name).readAllBytes(), StandardCharsets.UTF_8);
    for (int i = 0; i < nameValues.length; i += 2) {
      json = json.replace("${" + nameValues[i] + "}", nameValues[i + 1]);
    }
    return json;
  }

  /** A started loopback server answering every GET with the given page; stop it when done. */
  public static HttpServer page(String html) throws Exception {
    HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    page.createContext("/", ex -> {
      byte[] body = html.getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(200, body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    page.start();
    return page;
  }

  /**
   * Compiles the sources (class name to source) against the test classpath into dir/name.jar, as a
   * custom function's or add-on's jar; returns the jar's URL.
   */
  public static String jar(Path dir, String name, Map<String, String> sources) throws Exception {
    Path src = Files.createDirectories(dir.resolve("src-" + name));
    Path classes = Files.createDirectories(dir.resolve("classes-" + name));
    List<String> arguments = new ArrayList<>(List.of("-cp", System.getProperty("java.class.path"), "-d", classes.toString()));
    for (Map.Entry<String, String> source : sources.entrySet()) {
      arguments.add(Files.writeString(src.resolve(source.getKey() + ".java"), source.getValue()).toString());
    }
    Assertions.assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(String[]::new)));
    Path jar = dir.resolve(name + ".jar");
    Assertions.assertEquals(0, java.util.spi.ToolProvider.findFirst("jar").orElseThrow()
        .run(System.out, System.err, "cf", jar.toString(), "-C", classes.toString(), "."));
    return jar.toUri().toString();
  }

  /** The value as the cloud encrypts test data: Base64 of AES (ECB, PKCS5 padding) with the key's UTF-8 bytes. */
  public static String encrypt(String key, String value) throws Exception {
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
    return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
  }

  public static CloudApiStub run(String executionJson) throws Exception {
    return run(new CloudApiStub(0, "stub-api-key").start(), executionJson);
  }

  /** Loads the execution into the given, running stand-in (e.g. for a second run) and runs it there. */
  public static CloudApiStub run(CloudApiStub cloud, String executionJson) throws Exception {
    cloud.agents().load(new ObjectMapper().readTree(executionJson));
    TestEngineConfig.getInstance().setCloudServerUrl(cloud.url());
    Path file = Files.writeString(Files.createTempFile("execution", ".json"), executionJson);
    try {
      SpringApplication.run(TestEngineApplication.class, file.toString()).close();
    } finally {
      Files.delete(file);
    }
    return cloud;
  }
}
