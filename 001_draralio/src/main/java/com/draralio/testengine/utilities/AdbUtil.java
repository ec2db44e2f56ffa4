package com.draralio.testengine.utilities;

import java.io.File;

import lombok.experimental.UtilityClass;

import org.apache.commons.lang3.SystemUtils;

/**
 * Finds the adb binary of the local Android SDK (ANDROID_HOME, then ANDROID_SDK_ROOT); without an
 * SDK, plain "adb" is run from the PATH.
 */
@UtilityClass
public class AdbUtil {

  public static File getAdbFile() {
    String adbName = SystemUtils.IS_OS_WINDOWS ? "adb.exe" : "adb";
    for (String variable : new String[]{"ANDROID_HOME", "ANDROID_SDK_ROOT"}) {
      String sdkPath = System.getenv(variable);
      if (sdkPath != null) {
        File adb = new File(new File(sdkPath, "platform-tools"), adbName);
        if (adb.isFile()) {
          return adb;
        }
      }
    }
    return new File(adbName);
  }
}
