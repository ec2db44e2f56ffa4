/*
 * Turns an app location into a File: local paths pass straight through, and HTTP(S) URLs are
 * downloaded into a temp file named after the URL's file name.
 */
package com.draralio.testengine.mobile.installer.downloader;

import com.draralio.testengine.http.HttpClient;

import java.io.File;
import java.io.IOException;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FilenameUtils;

@Log4j2
public class AppDownloader {
    public static File download(String fileUrl, HttpClient httpClient) throws IOException {
        log.info("Downloading the file from URL {}", fileUrl);
        // Any string not starting with "http" (https included) is treated as a local path and
        // returned without checking that it exists.
        if (!fileUrl.startsWith("http")) {
            log.info("Returning path of the file, since the file does not start with http");
            return new File(fileUrl);
        }
        File file = createTempFile(fileUrl);
        log.info("Downloading the file to path {}", file.getAbsolutePath());
        httpClient.downloadFile(fileUrl, file.getAbsolutePath());
        log.info("File path {}", file.getAbsolutePath());
        return file;
    }

    /**
     * Drops the query first so the name comes from the path alone: ".../app.ipa?sig=x" gives base
     * "app" and extension "ipa", and so a file like app_12345.ipa in the system temp directory.
     */
    private static File createTempFile(String fileUrl) throws IOException {
        if(fileUrl.contains("?")) {
            fileUrl = fileUrl.substring(0, fileUrl.indexOf("?"));
        }
        String fileBaseName = FilenameUtils.getBaseName(fileUrl);
        String fileExtension = FilenameUtils.getExtension(fileUrl);
        if(fileExtension.contains("?")) {
            fileExtension = fileExtension.substring(0, fileExtension.indexOf("?"));
        }
        log.debug("Creating a temp file with base name {} and extension {}", fileBaseName, fileExtension);
        return File.createTempFile(fileBaseName + "_", "." + fileExtension);
    }
}
