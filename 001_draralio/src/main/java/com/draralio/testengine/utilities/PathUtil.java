package com.draralio.testengine.utilities;

import com.draralio.testengine.entity.Browsers;
import com.draralio.testengine.entity.EnvironmentEntity;

import java.io.File;

/**
 * Local folders of the engine. The install folder comes from the TS_ROOT_DIR system property and
 * the data folder from TS_DATA_DIR (the system temp folder's "draralio" when unset); folders under
 * the install folder are null while TS_ROOT_DIR is unset.
 */
public final class PathUtil {
  private static final PathUtil INSTANCE = new PathUtil();

  private PathUtil() {
  }

  public static PathUtil getInstance() {
    return INSTANCE;
  }

  public String getRootPath() {
    return System.getProperty("TS_ROOT_DIR");
  }

  public String getDraralioDataPath() {
    return System.getProperty("TS_DATA_DIR", System.getProperty("java.io.tmpdir") + File.separator + "draralio");
  }

  private String underRoot(String folder) {
    String root = getRootPath();
    return root == null ? null : root + File.separator + folder;
  }

  private String underData(String folder) {
    return getDraralioDataPath() + File.separator + folder;
  }

  public String getJrePath() {
    return underRoot("jre");
  }

  public String getLibPath() {
    return underRoot("lib");
  }

  public String getIosPath() {
    return underRoot("ios");
  }

  public String getWinTestAutomationPath() {
    return underRoot("WinTestAutomation");
  }

  public String getCacheDirPath() {
    return underData("cache");
  }

  public String getCustomClassesPath() {
    return underData("custom-classes");
  }

  public String getUploadPath() {
    return underData("uploads");
  }

  public String getLogPath() {
    return underData("logs");
  }

  public String getScreenshotsPath() {
    return underData("screenshots");
  }

  public String getStepResultScreenShotsPath() {
    return underData("step-result-screenshots");
  }

  public String getElementScreenShotsPath() {
    return underData("element-screenshots");
  }

  public String getPageSourcesPath() {
    return underData("page-sources");
  }

  public String getExtensionsPath() {
    return underData("extensions");
  }

  public String getVideosPath() {
    return underData("videos");
  }

  public String getUserDataDirectory(Browsers browser) {
    return underData("user-data" + File.separator + browser.getKey());
  }

  /**
   * Ends with a separator: callers append the file name directly.
   */
  public String getUftDataFolderPath(EnvironmentEntity environment) {
    return underData("uft" + File.separator + environment.getExecutionRunId()) + File.separator;
  }
}
