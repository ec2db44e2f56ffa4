/*
 * Resolves an Android app location to a local file path for installation. handleAppDownload first
 * asks the presigned-URL service for a fresh URL for the runner's environment, then downloads it
 * through the runner's shared HTTP client. Neither step throws: a refresh failure keeps the
 * original URL, and a download failure hands back the URL string.
 */
package com.draralio.testengine.mobile.installer.android;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.enums.PreSignedUrlRegenerationType;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.mobile.installer.downloader.AppDownloader;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.PresignedUrlRegenerationService;

import java.io.File;
import java.io.IOException;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class AndroidAppInstaller {
    private final HttpClient httpClient;

    /**
     * Takes the HTTP client from TestDeviceRunner at construction, so the runner must have one set
     * up before this object is created.
     */
    public AndroidAppInstaller() {
        this.httpClient = TestDeviceRunner.getHttpClient();
    }

    public String handleAppDownload(String appUrl) {
        try {
            // First check if URL needs refresh
            appUrl = refreshPresignedUrlIfExpired(appUrl);
            File app = AppDownloader.download(appUrl, httpClient);
            return app.getAbsolutePath();
        } catch (IOException e) {
            log.error("Failed to download android app {}", e.getMessage(), e);
            return appUrl; // Return the URL itself if download fails
        }
    }

    /**
     * Any exception is caught and logged, including one from a null environment or settings, and
     * the URL is then returned unchanged.
     */
    private String refreshPresignedUrlIfExpired(String appUrl) {
        try {
            EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
            PresignedUrlRegenerationService presignedUrlRegenerationService = new PresignedUrlRegenerationService();
            return presignedUrlRegenerationService.refreshPresignedUrlIfExpired(
                appUrl,
                PreSignedUrlRegenerationType.APP,
                environment.getEnvironmentResultId(),
                httpClient,
                    "Bearer " + environment.getEnvSettings().getJwtApiKey()
            );
        } catch (Exception e) {
            log.warn("Failed to refresh presigned URL, using original URL: {}", e.getMessage());
            return appUrl;
        }
    }
}
