package com.draralio.testengine.utilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

/**
 * Unpacks app archives for the iOS simulator, keeping the executable bits the bundles need.
 */
public class ZipUtil {

  /**
   * Extracts the archive into targetDir and returns the folder holding the .app bundles: the
   * "Payload" folder of an .ipa, else targetDir itself.
   */
  public static File unzipSimulatorIPAFile(File zipFile, File targetDir) throws IOException {
    Path root = targetDir.toPath().toAbsolutePath().normalize();
    try (ZipFile zip = ZipFile.builder().setFile(zipFile).get()) {
      Enumeration<ZipArchiveEntry> entries = zip.getEntries();
      while (entries.hasMoreElements()) {
        ZipArchiveEntry entry = entries.nextElement();
        Path target = root.resolve(entry.getName()).normalize();
        if (!target.startsWith(root)) {
          throw new IOException("Archive entry outside the target folder: " + entry.getName());
        }
        if (entry.isDirectory()) {
          Files.createDirectories(target);
          continue;
        }
        Files.createDirectories(target.getParent());
        try (InputStream in = zip.getInputStream(entry)) {
          Files.copy(in, target);
        }
        // Owner-executable in the archive's unix mode (0100) keeps the file executable.
        if ((entry.getUnixMode() & 0100) != 0) {
          target.toFile().setExecutable(true, false);
        }
      }
    }
    File payload = new File(targetDir, "Payload");
    return payload.isDirectory() ? payload : targetDir;
  }
}
