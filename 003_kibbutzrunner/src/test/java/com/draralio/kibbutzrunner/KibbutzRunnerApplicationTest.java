/*
 * Compiles a one-class add-on with the system Java compiler, packs it into a jar, and runs
 * KibbutzRunnerApplication in a child JVM whose classpath is the test classpath plus that jar. The
 * run request is passed as the first program argument or, in the second test, through the
 * TS_RUN_REQUEST environment variable. Each run writes JSON to the request's outputFilePath, which
 * the test reads back as a Map.
 */
package com.draralio.kibbutzrunner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.ObjectMapper;

/** Runs the runner program as its own process on a small add-on jar built here. */
class KibbutzRunnerApplicationTest {

  /**
   * This mapper quotes file paths into the request JSON and parses each output file.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper();

  @TempDir
  Path dir;

  @Test
  void runsTestDataFunctionAndReportsAMissingField() throws Exception {
    // Greet has a private TestData field called name, which the runner should fill from the
    // testDataFunctionArguments entry with the same key before it calls generate.
    Path jar = addonJar("""
        package addon;
        import com.draralio.sdk.*;
        public class Greet {
          private TestData name;
          public TestData generate() { return new TestData("gen-" + name.getValue()); }
        }""");
    String plugin = "\"pluginDetails\":{\"fullyQualifiedName\":\"addon.Greet\"}";

    // With name set to x, generate returns gen-x, and the output holds the TestData as its single
    // value property.
    Map<?, ?> tdf = run(jar, "{\"classType\":\"TEST_DATA_FUNCTION\"," + plugin + ",\"testDataFunctionArguments\":{\"name\":\"x\"}");
    assertEquals(Map.of("value", "gen-x"), tdf);

    // An argument with no matching field still ends with exit code 0, because run asserts that.
    // The failure shows only in the output file.
    Map<?, ?> missing = run(jar, "{\"classType\":\"TEST_DATA_FUNCTION\"," + plugin + ",\"testDataFunctionArguments\":{\"nope\":\"x\"}");
    assertEquals(Map.of("result", "FAILED", "error", "Add-on addon.Greet has no field \"nope\""), missing);
  }

  @Test
  void readsTheRunRequestFromItsEnvironment() throws Exception {
    Path jar = addonJar("""
        package addon;
        import com.draralio.sdk.*;
        public class Greet {
          public TestData generate() { return new TestData("hi"); }
        }""");
    File out = dir.resolve("out.json").toFile();
    ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
        System.getProperty("java.class.path") + File.pathSeparator + jar, KibbutzRunnerApplication.class.getName()).inheritIO();
    // No program argument is given here, so the request can come only from the environment.
    builder.environment().put("TS_RUN_REQUEST", "{\"classType\":\"TEST_DATA_FUNCTION\",\"pluginDetails\":{\"fullyQualifiedName\":"
        + "\"addon.Greet\"},\"outputFilePath\":" + MAPPER.writeValueAsString(out.getPath()) + "}");
    assertEquals(0, builder.start().waitFor());
    assertEquals(Map.of("value", "hi"), MAPPER.readValue(out, Map.class));
  }

  private Map<?, ?> run(Path jar, String requestStart) throws Exception {
    File out = dir.resolve("out.json").toFile();
    // requestStart leaves the JSON object open; this appends outputFilePath and closes it.
    // writeValueAsString quotes the path and escapes any backslashes in it.
    String request = requestStart + ",\"outputFilePath\":" + MAPPER.writeValueAsString(out.getPath()) + "}";
    Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
        System.getProperty("java.class.path") + File.pathSeparator + jar, KibbutzRunnerApplication.class.getName(), request)
        .inheritIO().start();
    // The exit code is checked first, so a crashed runner fails here and not while the output is
    // read.
    assertEquals(0, process.waitFor());
    return MAPPER.readValue(out, Map.class);
  }

  private Path addonJar(String source) throws Exception {
    Path src = Files.writeString(Files.createDirectories(dir.resolve("src/addon")).resolve("Greet.java"), source);
    Path classes = Files.createDirectories(dir.resolve("classes"));
    // The compiler returns 0 on success. Compiling against the test classpath lets
    // com.draralio.sdk.TestData resolve.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
        "-d", classes.toString(), src.toString()));
    Path jar = dir.resolve("addon.jar");
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()))) {
      // Only Greet.class goes into the jar, so every other class Greet needs must come from the
      // test classpath.
      out.putNextEntry(new JarEntry("addon/Greet.class"));
      out.write(Files.readAllBytes(classes.resolve("addon/Greet.class")));
    }
    return jar;
  }
}
