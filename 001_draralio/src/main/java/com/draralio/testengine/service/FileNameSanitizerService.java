package com.draralio.testengine.service;

/**
 * Makes a text safe as a file name on every platform the engine runs on.
 */
public class FileNameSanitizerService {

    /**
     * Characters no file system accepts (path separators, {@code :*?"<>|} and control characters)
     * become underscores; for example "u/1:2.png" gives "u_1_2.png".
     */
    public static String sanitizeFileName(String fileName) {
        return fileName == null ? null : fileName.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    }
}
