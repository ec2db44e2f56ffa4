package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.sdk.TestData;
import com.draralio.sdk.runners.CICDCredentials;
import com.draralio.testengine.entity.KibbutzClassType;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.TestPlanHookRunner;
import com.draralio.testengine.utilities.PathUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Runs add-on classes inside the engine: downloads the add-on jar, loads its class, and builds
 * the values the engine injects into add-on fields. Closing it closes the add-on's class loader.
 */
@Log4j2
public class KibbutzService implements AutoCloseable {
  private URLClassLoader classLoader;

  /**
   * Add-ons run in the separate runner program unless the setting TS_ADDON_SEPARATE_PROCESS
   * (system property or environment variable) is "false".
   */
  public static boolean canExecuteAsSeparateProcess() {
    String value = System.getProperty("TS_ADDON_SEPARATE_PROCESS", System.getenv("TS_ADDON_SEPARATE_PROCESS"));
    return !"false".equalsIgnoreCase(value);
  }

  /**
   * The add-on jar at customClasses/{modifiedHash}/{file name of classPath}, downloaded from
   * classPath when it is missing or when reuseDownloaded is false.
   */
  public String checkAndDownloadJar(String classPath, String modifiedHash, boolean reuseDownloaded) throws IOException {
    String fileName = FilenameUtils.getName(classPath);
    if (fileName.indexOf('?') > 0) {
      fileName = fileName.substring(0, fileName.indexOf('?'));
    }
    Path basePath = Paths.get(PathUtil.getInstance().getCustomClassesPath()).toAbsolutePath().normalize();
    Path jarPath = basePath.resolve(modifiedHash).resolve(fileName).normalize();
    if (!jarPath.startsWith(basePath) || jarPath.equals(basePath)) {
      throw new IOException("Addon jar path is outside of custom classes path: " + jarPath);
    }
    File jarFile = jarPath.toFile();
    if (!reuseDownloaded || !jarFile.exists()) {
      log.debug("Downloading addon jar from {}", classPath);
      FileUtils.copyURLToFile(URI.create(classPath).toURL(), jarFile);
    }
    return jarFile.getAbsolutePath();
  }

  public Class<?> loadJarClass(String jarFilePath, String fullyQualifiedName, KibbutzClassType classType)
      throws IOException, ClassNotFoundException {
    log.debug("Loading {} class {} from {}", classType, fullyQualifiedName, jarFilePath);
    close();
    classLoader = new URLClassLoader(new URL[] {new File(jarFilePath).toURI().toURL()}, getClass().getClassLoader());
    return classLoader.loadClass(fullyQualifiedName);
  }

  public Object getTestDataInstance(String value) {
    return new TestData(value);
  }

  /** Results of the run's test cases (GET execution_results/{id}/addon). */
  public List<com.draralio.sdk.TestCaseResult> getExecutionRunResultInstance(boolean isFromHook) throws IOException {
    String url = CloudApiUrlBuilder.resultsForAddonURI(getExecutionResultId(), isFromHook ? "HOOK" : "NLP");
    return httpClient().get(url, new TypeReference<List<com.draralio.sdk.TestCaseResult>>() {
    }, authHeader()).getResponseEntity();
  }

  /** The run's JUnit report, downloaded into the custom classes path. */
  public File getJunitReport() throws IOException {
    Long executionResultId = getExecutionResultId();
    File report = new File(PathUtil.getInstance().getCustomClassesPath(), "junit-report-" + executionResultId + ".xml");
    httpClient().downloadFile(CloudApiUrlBuilder.resultsForJunitReportURI(executionResultId), report.getAbsolutePath(), authHeader());
    return report;
  }

  public CICDCredentials getCICDCredentials() throws IOException {
    String url = CloudApiUrlBuilder.resultsForCICDCredentialsURI(getExecutionResultId());
    return httpClient().get(url, new TypeReference<CICDCredentials>() {
    }, authHeader()).getResponseEntity();
  }

  /** The hook's execution result when a test plan hook runs, else the device run's. */
  private Long getExecutionResultId() {
    if (TestPlanHookRunner.getRunnerTestPlanHookEntity() != null) {
      return TestPlanHookRunner.getRunnerTestPlanHookEntity().getExecutionResultId();
    }
    return TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId();
  }

  private HttpClient httpClient() {
    HttpClient httpClient = TestPlanHookRunner.getHttpClient();
    return httpClient != null ? httpClient : TestDeviceRunner.getHttpClient();
  }

  private String authHeader() {
    return "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
  }

  @Override
  public void close() throws IOException {
    if (classLoader != null) {
      classLoader.close();
      classLoader = null;
    }
  }
}
