/*
 * Launches an addon in a separate JVM and waits for it to exit. run gets its command from
 * createProcessBuilder, which adds JVM flags and optional proxy settings from the runner
 * environment. The classpath is the runner jar plus the addon jar, and checkAndDownloadJar
 * downloads the addon jar into a per-hash directory when it is absent. The serialized RunRequest
 * travels in the TS_RUN_REQUEST environment variable, and the child shares this process's console.
 * The caller gets the pid and exit code, which are not interpreted here.
 */
package com.draralio.testengine.runners.executor.kibbutz;

import com.draralio.kibbutzrunner.request.PluginDetailsRequest;
import com.draralio.kibbutzrunner.request.RunRequest;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.utilities.PathUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

@Log4j2
public class KibbutzProcessRunner {

  /**
   * Blocks the calling thread in waitFor until the child exits. The pid is stored before waiting,
   * so it is set even for a long run.
   */
  @Metric(type = MetricEventType.KIBBUTZ_PROCESS_RUNNER)
  public KibbutzRunnerProcessResult run(RunRequest runRequest) throws Exception {
    log.debug("Running kibbutz runner");
    KibbutzRunnerProcessResult result = new KibbutzRunnerProcessResult();
    result.setRunRequest(runRequest);
    ProcessBuilder processBuilder = createProcessBuilder(runRequest);
    Process process = startProcess(processBuilder);
    result.setProcessId(process.pid());
    int exitCode = process.waitFor();
    result.setExitCode(exitCode);
    log.debug("Kibbutz runner process exited with code: {}", exitCode);
    return result;
  }

  /**
   * Order matters: java binary, -D flags, -cp and its value, then the main class. Anything placed
   * after the main class reaches the child as a program argument, not a JVM option.
   */
  private ProcessBuilder createProcessBuilder(RunRequest runRequest) throws Exception {
    log.debug("Creating command to run kibbutz runner");
    List<String> command = new ArrayList<>();
    String javaExecutable = PathUtil.getInstance().getJrePath() + "/bin/java";
    command.add(javaExecutable);
    command.add("-DTS_ROOT_DIR=" + PathUtil.getInstance().getRootPath());
    command.add("-DTS_DATA_DIR=" + PathUtil.getInstance().getDraralioDataPath());
    command.add("-DTS_APP_SERVER_URL=" + TestEngineConfig.getInstance().getCloudServerUrl());
    includeProxy(command);
    // Resolving the jar before building the process means a failed download or a rejected path
    // aborts the run before any child starts.
    File addonJarFile = checkAndDownloadJar(runRequest.getPluginDetails());
    String addonJarFilePath = addonJarFile.getAbsolutePath();
    log.debug("Addon jar file path: {}", addonJarFilePath);
    String kibbutzRunnerJar = getKibbutzRunnerJarFilePath();
    log.debug("Kibbutz jar file path: {}", kibbutzRunnerJar);
    // The runner jar is listed first, so its classes win over same-named classes in the addon jar.
    String classpath = kibbutzRunnerJar + ":" + addonJarFilePath;
    command.add("-cp");
    command.add(classpath);
    command.add("com.draralio.kibbutzrunner.KibbutzRunnerApplication");
    String runRequestJson = new ObjectMapperService().convertToJson(runRequest);
    ProcessBuilder processBuilder = new ProcessBuilder(command);
    processBuilder.environment().put("TS_RUN_REQUEST", runRequestJson);
    // The child writes straight to this process's streams, so no pipe must be drained for waitFor
    // to return.
    processBuilder.inheritIO();
    return processBuilder;
  }

  /**
   * Prefers the jar in the lib directory and falls back to the bundled class-path resource. If
   * neither exists it throws, and no process is built.
   */
  private String getKibbutzRunnerJarFilePath() {
    String jarPath = PathUtil.getInstance().getLibPath() + "/kibbutz-runner.jar";
    if(new File(jarPath).exists()){
      log.debug("Kibbutz runner jar file found at {}", jarPath);
      return jarPath;
    }
    URL jarFileUrl = getClass().getClassLoader().getResource("lib/kibbutz-runner.jar");
    if (jarFileUrl == null) {
      throw new RuntimeException("Kibbutz-runner jar file not found in resources/lib");
    }
    log.debug("Kibbutz runner jar file found at {}", jarFileUrl);
    return jarFileUrl.getFile();
  }

  /**
   * Flags are added only when both tunnel host and port are set. One host and port serve HTTP,
   * HTTPS and SOCKS.
   */
  private void includeProxy(List<String> command) {
    log.debug("Including proxy details to kibbutz runner command");
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    String proxyHost = envSettings.getConnectTunnelHostname();
    Integer proxyPort = envSettings.getConnectTunnelPort();
    if (proxyHost == null || proxyPort == null) {
      log.debug("Proxy host and proxy port are not set");
      return;
    }
    command.add("-Dhttp.proxyHost=" + proxyHost);
    command.add("-Dhttp.proxyPort=" + proxyPort);
    command.add("-Dhttps.proxyHost=" + proxyHost);
    command.add("-Dhttps.proxyPort=" + proxyPort);
    command.add("-DsocksProxyHost=" + proxyHost);
    command.add("-DsocksProxyPort=" + proxyPort);
    // The cloud server host bypasses the proxy. The JDK applies http.nonProxyHosts to HTTPS
    // connections too.
    String nonProxyHosts = getCloudServerHostName();
    command.add("-Dhttp.nonProxyHosts=" + nonProxyHosts);
    command.add("-DsocksNonProxyHosts=" + nonProxyHosts);
  }

  private String getCloudServerHostName() {
    String cloudServerUrl = TestEngineConfig.getInstance().getCloudServerUrl();
    return URI.create(cloudServerUrl).getHost();
  }

  private Process startProcess(ProcessBuilder processBuilder) throws IOException {
    // The run request, which may carry an auth header, is handed over in the environment, not the command
    log.debug("Kibbutz runner process command {}", processBuilder.command());
    return processBuilder.start();
  }

  /**
   * Caches the jar at customClassesPath/modifiedHash/fileName and downloads only when that file is
   * missing. A new hash therefore fetches into a new directory, and an unchanged hash reuses the
   * file.
   */
  private File checkAndDownloadJar(PluginDetailsRequest pluginDetails) throws Exception {
    log.debug("Downloading Kibbutz addon jar if not exists {}", pluginDetails);
    String classPath = pluginDetails.getClassPath();
    String modifiedHash = pluginDetails.getModifiedHash();
    String customClassesPath = pluginDetails.getCustomClassesPath();
    String fileName = FilenameUtils.getName(classPath);
    // Strips a query string, turning "addon.jar?t=x" into "addon.jar". A '?' at index 0 stays,
    // since the test needs a positive index.
    if(fileName.indexOf("?") > 0){
      fileName = fileName.substring(0, fileName.indexOf("?"));
    }
    log.debug("Classpath {}, modifiedHash {}, fileName {}", classPath, modifiedHash, fileName);
    Path basePath = Paths.get(customClassesPath).toAbsolutePath().normalize();
    Path jarPath = Paths.get(customClassesPath, modifiedHash, fileName).toAbsolutePath().normalize();
    // Paths are normalized first, so a hash or name with ".." that escapes the base, or that
    // resolves to the base itself, is rejected. Base /data/custom, hash abc and name addon.jar
    // give /data/custom/abc/addon.jar, which passes.
    if (!jarPath.startsWith(basePath) || jarPath.equals(basePath)) {
      throw new IOException("Addon jar path is outside of custom classes path: " + jarPath);
    }
    String jarFilePath = jarPath.toFile().getAbsolutePath();
    File jarFile = new File(jarFilePath);
    if (!jarFile.exists()) {
      log.debug("Jar file does not exist, downloading from url {}", classPath);
      FileUtils.copyURLToFile(new URI(classPath).toURL(), jarFile);
    }
    log.debug("Jar file is downloaded at {}", jarFilePath);
    return jarFile;
  }

}
